package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the position screens the way a user does, against the backend stand-in. */
final class Screens {

    static {
        TestApp.startBackend();
    }

    private Screens() {
    }

    /** A person signed in by SMS code on the stand-in, whose resume has its basic info filled in. */
    static void person(String mobile, String name) {
        TestApp.startBackend();
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        call("GET", "verify/dynamic/login?mobile=" + mobile, null, null);
        String body = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), null, null);
        LoginResult login = JSON.parseObject(body).getJSONObject("data").toJavaObject(LoginResult.class);
        call("POST", "per/resume/basicInfo", "per=" + login.getToken(), "{\"userName\":\"" + name + "\",\"sex\":1,\"location\":14030100}");
        SPUtils.getInstance().saveLoginResult(login);
    }

    /** A seeded company account, signed in on the stand-in. */
    static void company(String username, String password) {
        TestApp.startBackend();
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        String body = call("POST", "session/com?username=" + username + "&password=" + password, null, null);
        SPUtils.getInstance().saveLoginResultCom(JSON.parseObject(body).getJSONObject("data").toJavaObject(LoginResult.class));
    }

    /** A new company registered by SMS code and signed in on the stand-in; returns its cookie. */
    static String newCompany() {
        String name = "com" + System.nanoTime(), mobile = String.format("135%08d", System.nanoTime() % 100000000);
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        call("GET", "verify/dynamic/reg?mobile=" + mobile, null, null);
        call("POST", "com", null, "{\"comName\":\"" + name + "公司\",\"username\":\"" + name + "\",\"password\":\"pw123456\",\"mobile\":\""
                + mobile + "\",\"captcha\":\"" + BackendServer.smsCode(mobile) + "\"}");
        company(name, "pw123456");
        return "com=" + SPUtils.getInstance().getLoginResultCom().getToken();
    }

    /** A job the company posts (JSON fields besides its name); returns its id. */
    static int post(String cookie, String name, String fields) {
        String body = call("POST", "com/pos", cookie, "{\"posName\":\"" + name + "\"," + fields + "}");
        return JSON.parseObject(body).getJSONObject("data").getJSONArray("succPosIds").getIntValue(0);
    }

    /** Ends the company's job, so that later tests' lists don't hold it. */
    static void end(String cookie, int posId) {
        call("PUT", "com/pos/end", cookie, "{\"posIds\":[" + posId + "]}");
    }

    private static String call(String method, String path, String cookie, String json) {
        return TestApp.call(method, path, cookie, json);
    }

    static <T extends Activity> T open(Class<T> cls, android.os.Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return open(cls, intent);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits until some screen is started, asserts it is cls and opens it. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T> T waitFor(Supplier<T> value) {
        return TestApp.waitFor(value);
    }

    static void idle() {
        TestApp.idle();
    }
}
