package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.bottomnavigation.BottomNavigationBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the company's mine screens: a fresh company of its own on the backend stand-in, and its home. */
final class ComMine {

    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 10000000L);

    /** The user name and password of the company made last. */
    static String lastUser, lastPassword;

    private ComMine() {
    }

    /**
     * A company just registered in Shanghai (where no other test looks), its profile filled in and signed in as the
     * sign-in screen leaves the app; returns its cookie.
     */
    static String company(String comName) {
        Mine.startServer();
        long n = NEXT.incrementAndGet();
        String user = "com" + n, password = "pw" + n, mobile = String.valueOf(13900000000L + n % 100000000L);
        lastUser = user;
        lastPassword = password;
        call("GET", "verify/dynamic/reg?mobile=" + mobile, null, null);
        call("POST", "com", null, JSON.toJSONString(obj("comName", comName + n, "username", user, "password", password,
                "email", user + "@mail.example", "nickName", "王经理", "mobile", mobile, "captcha", BackendServer.smsCode(mobile),
                "location", 31010100)));
        JSONObject login = call("POST", "session/com", null, "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
        String cookie = "com=" + login.getString("token");
        call("PUT", "com", cookie, JSON.toJSONString(obj("property", 1, "industry", 1, "employeeNumber", 3,
                "companyIntroduction", "软件研发与服务。", "contactPerson", "王经理",
                "addressVo", obj("code", 31010100, "addr", "世纪大道", "address", "上海市浦东新区世纪大道"))));
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        SPUtils.getInstance().saveLoginResultCom(login.toJavaObject(LoginResult.class));
        return cookie;
    }

    /** The company's home opened on its mine tab. */
    static ActivityController<IndexComActivity> mineTab() {
        int calls = BackendServer.received().size();
        ActivityController<IndexComActivity> home = Robolectric.buildActivity(IndexComActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class)).setup();
        Mine.idle();
        BottomNavigationBar bar = home.get().findViewById(R.id.index_bottom_bar);
        bar.selectTab(3);
        Mine.idle();
        Mine.waitFor(() -> home.get().<View>findViewById(R.id.tv_pos_manage));
        // A new company is first asked to verify its recruiter (FaceVerifyActivity): the user leaves that for later.
        Mine.waitFor(() -> BackendServer.received().stream().skip(calls)
                .anyMatch(c -> c.startsWith("GET com/recruitment/security/identity/authentication")) ? true : null);
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) {
            Mine.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith("FaceVerifyActivity")) break;
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            Mine.idle();
        }
        return home;
    }

    /** Waits until the app starts a screen, checks it is cls and opens it, keeping its controller. */
    static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        Intent next = Mine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        Mine.idle();
        return c;
    }

    /** A person who signed up by SMS and saved a resume (basic info and intent) under this name; returns {cookie, resumeId, login}. */
    static JSONObject person(String name) {
        String mobile = String.valueOf(13600000000L + NEXT.incrementAndGet() % 100000000L);
        call("GET", "verify/dynamic/login?mobile=" + mobile, null, null);
        JSONObject login = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), null, null);
        String cookie = "per=" + login.getString("token");
        JSONObject basic = call("POST", "per/resume/basicInfo", cookie,
                "{\"userName\":\"" + name + "\",\"gender\":1,\"birthday\":631152000000,\"location\":31010100,\"jobyearType\":3}");
        call("POST", "per/resume/" + basic.getIntValue("resumeId") + "/intentInfo", cookie,
                "{\"jobCode\":\"2101\",\"jobTypeArr\":[1],\"jobLocation\":[31010100],\"salary\":3}");
        return obj("cookie", cookie, "resumeId", basic.getIntValue("resumeId"), "login", login);
    }

    /** A position the company posts (in Shanghai, where no other test looks for jobs); returns its id. */
    static int post(String cookie, String posName) {
        JSONObject saved = call("POST", "com/pos", cookie, "{\"posName\":\"" + posName + "\",\"description\":\"负责软件开发。\","
                + "\"minSalary\":8000,\"maxSalary\":12000,\"posTypeList\":[2101],\"workLocationList\":[31010100],\"recruitmentNumber\":2}");
        return saved.getJSONArray("succPosIds").getIntValue(0);
    }

    /** Whether a view under root shows this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** One request to the stand-in; returns its data, failing the test on any other code than 200. */
    static JSONObject call(String method, String path, String cookie, String json) {
        JSONObject r = JSON.parseObject(TestApp.call(method, path, cookie, json));
        if (r.getIntValue("code") != 200) fail(path + ": " + r.getString("msg"));
        Object data = r.get("data");
        return data instanceof JSONObject ? (JSONObject) data : obj("value", data);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
