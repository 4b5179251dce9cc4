package net.sollavan.zhitong.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the mine screens: accounts on the backend stand-in, and a user's taps. */
final class Mine {

    private Mine() {
    }

    static void startServer() {
        TestApp.startBackend();
        // As on the splash screen when the user agrees: the services held back until then start.
        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.EVENT_PRIVACY_AGREE));
        SPUtils.getInstance().saveIsShowAgreementTip(false);
    }

    private static final java.util.concurrent.atomic.AtomicLong NEXT_MOBILE = new java.util.concurrent.atomic.AtomicLong(
            13700000000L + System.nanoTime() % 90000000L);

    /** Signs a fresh person in by SMS on the stand-in (which gives a new person a resume); returns the token. */
    static String person() {
        String mobile = String.valueOf(NEXT_MOBILE.incrementAndGet());
        call("GET", "verify/dynamic/login?mobile=" + mobile, null, null);
        String json = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), null, null);
        LoginResult result = JSON.parseObject(json).getJSONObject("data").toJavaObject(LoginResult.class);
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        SPUtils.getInstance().saveLoginResult(result);
        return result.getToken();
    }

    /** Signs a seeded company in with its user name and password. */
    static void company(String username, String password) {
        String json = call("POST", "session/com?username=" + username + "&password=" + password, null, null);
        LoginResult result = JSON.parseObject(json).getJSONObject("data").toJavaObject(LoginResult.class);
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        SPUtils.getInstance().saveLoginResultCom(result);
    }

    static JSONObject data(String json) {
        return JSON.parseObject(json).getJSONObject("data");
    }

    /** A request made outside the app (setup), as the person with this token when one is given. */
    static String call(String method, String path, String perToken, String jsonBody) {
        return TestApp.call(method, path, perToken == null ? null : "per=" + perToken, jsonBody);
    }

    /** A complete resume for the person with this token: basic info, education, work and intent. */
    static void completeResume(String token, int resumeId, String name) {
        call("PUT", "per/resume/basicInfo?resumeId=" + resumeId, token,
                "{\"userName\":\"" + name + "\",\"gender\":1,\"jobyearType\":2,\"location\":14030100,\"birthday\":631152000000,\"email\":\"wang@example.test\"}");
        call("POST", "per/resume/" + resumeId + "/educationInfo", token, "{\"schoolName\":\"深圳大学\",\"degree\":5,\"speciality\":\"软件工程\",\"begin\":\"2014-09\",\"end\":\"2018-06\"}");
        call("POST", "per/resume/" + resumeId + "/workInfo", token, "{\"comName\":\"粤海软件科技有限公司\",\"jobName\":\"测试工程师\",\"begin\":\"2020-01\",\"end\":\"\",\"description\":\"负责接口测试\"}");
        call("POST", "per/resume/" + resumeId + "/intentInfo", token, "{\"jobCode\":\"1101\",\"jobTypeArr\":[1],\"jobLocation\":[14030100],\"salary\":3}");
    }

    /** The person home opened on its mine tab, as the app opens it on return from the resume screens. */
    static IndexActivity mineTab() {
        return open(IndexActivity.class, IndexActivity.newBundle(4));
    }

    /** My resume, reached from the mine tab's resume line (the resume must be complete). */
    static MyResumeActivity myResume() {
        IndexActivity home = mineTab();
        waitFor(() -> home.findViewById(R.id.mine_user_resume_percent_layout).isShown() ? true : null);
        click(home, R.id.mine_user_resume_percent_layout);
        MyResumeActivity resume = follow(MyResumeActivity.class);
        // the title shows once the screen has its resume (from the mine tab or the server)
        waitFor(() -> ((TextView) resume.findViewById(R.id.head_title_content)).getText().toString().endsWith("%") ? true : null);
        return resume;
    }

    /** A tap on a field of a resume editor, the text typed on the screen it opens and saved back into the editor. */
    static void type(Activity editor, int field, String text) {
        click(editor, field);
        Intent request = shadowOf(editor).peekNextStartedActivity();
        boolean plus = request.getComponent().getClassName().equals(ModifyPlusActivity.class.getName());
        Activity screen = plus ? follow(ModifyPlusActivity.class) : follow(ModifyActivity.class);
        ((TextView) screen.findViewById(plus ? R.id.et_content_modifyPlusActivity : R.id.et_content_modifyActivity)).setText(text);
        click(screen, plus ? R.id.tv_save_modifyPlusActivity : R.id.tv_save_modifyActivity);
        shadowOf(editor).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** A tap on a field that opens a wheel, and on the wheel's confirm button (its preset choice). */
    static void pick(FragmentActivity editor, int field) {
        click(editor, field);
        Dialog wheel = waitFor(() -> {
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
            }
            return null;
        });
        wheel.findViewById(R.id.superWheel_sure).performClick();
        idle();
    }

    /** Saves an editor opened from my resume, and hands its result back to my resume, which reloads. */
    static void save(MyResumeActivity resume, Activity editor, int save) {
        Intent request = editor.getIntent();
        click(editor, save);
        waitFor(() -> editor.isFinishing() ? true : null);
        shadowOf(resume).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The settings screen, reached from the mine tab's settings button. */
    static SettingActivity settings() {
        IndexActivity home = mineTab();
        click(home, R.id.iv_setting);
        return follow(SettingActivity.class);
    }

    /** Waits until the server has received a call starting with this text since the count of calls given. */
    static void received(int since, String call) {
        waitFor(() -> BackendServer.received().stream().skip(since).anyMatch(c -> c.startsWith(call)) ? true : null);
    }

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits until the app starts a screen, checks it is cls and opens it. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        TestApp.clickable();
        activity.findViewById(id).performClick();
        idle();
    }

    static <T> T waitFor(Supplier<T> value) {
        return TestApp.waitFor(value);
    }

    static void idle() {
        TestApp.idle();
    }
}
