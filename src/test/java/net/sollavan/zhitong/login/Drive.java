package net.sollavan.zhitong.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;

import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives screens the way a user does, against the backend stand-in. */
final class Drive {

    static {
        TestApp.startBackend();
    }

    private Drive() {
    }

    /** A user who has accepted the agreement and seen the device-ID note on an earlier start. */
    static void agreed() {
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        SPUtils.getInstance().isPhoneState();
    }

    /** Signs a new person up through the sign-up screens; returns the first resume step that follows. */
    static net.sollavan.zhitong.register.ResumeStep1Activity signUp(String mobile) {
        RegisterLoginActivity first = open(RegisterLoginActivity.class);
        type(first, R.id.login_account, mobile);
        click(first, R.id.checkBox_agreement_registerLoginActivity);
        click(first, R.id.btn_action_submit);
        RegisterLoginSecondActivity second = follow(RegisterLoginSecondActivity.class);
        type(second, R.id.login_sms_code, waitFor(() -> BackendServer.smsCode(mobile)));
        click(second, R.id.btn_action_submit);
        return follow(net.sollavan.zhitong.register.ResumeStep1Activity.class);
    }

    /** Sets up a person account with a password on the stand-in: SMS sign-up, then the forgotten-password reset. */
    static void person(String mobile, String password) {
        call("GET", "verify/dynamic/login?mobile=" + mobile);
        call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile));
        call("GET", "verify/image", "uuid=drive", null);
        String find = JSON.parseObject(call("GET", "forget/per/step1?account=" + mobile + "&captcha=" + BackendServer.imageCode(), "uuid=drive", null))
                .getJSONObject("data").getString("findUserToken");
        call("GET", "verify/dynamic/forget?mobile=" + mobile);
        call("POST", "forget/per/password?newPwd=" + password + "&findUserToken=" + find + "&validCode=" + BackendServer.smsCode(mobile));
    }

    /** Registers a company on the stand-in as its sign-up screen does (SMS code to the mobile); returns its cookie. */
    static String company(String username, String password, String mobile) {
        call("GET", "verify/dynamic?mobile=" + mobile);
        call("POST", "com", null, "{\"comName\":\"" + username + "科技有限公司\",\"location\":14030100,\"userName\":\"" + username
                + "\",\"password\":\"" + password + "\",\"email\":\"" + username + "@mail.test\",\"captcha\":\""
                + BackendServer.smsCode(mobile) + "\",\"nickName\":\"王先生\",\"mobile\":\"" + mobile + "\"}");
        String login = call("POST", "session/com", null, "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
        return "com=" + JSON.parseObject(login).getJSONObject("data").getString("token");
    }

    /** Records a passed identity check for the company, as the app does once the face service says so. */
    static void identityChecked(String cookie, String idNo) {
        String order = JSON.parseObject(call("POST", "tencent/cloud/faceid", cookie, "{\"name\":\"王五\",\"idNo\":\"" + idNo + "\"}"))
                .getJSONObject("data").getString("orderNo");
        call("POST", "com/recruitment/security/identity/authentication", cookie, "{\"orderNo\":\"" + order
                + "\",\"idNo\":\"" + idNo + "\",\"name\":\"王五\",\"liveRate\":\"99\",\"similarity\":\"95\"}");
    }

    /** Signs a company user in on the company sign-in screen; returns the company home that follows. */
    static IndexComActivity comSignIn(String user, String password) {
        ComLoginActivity login = open(ComLoginActivity.class);
        type(login, R.id.login_account, user);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_action_submit);
        return follow(IndexComActivity.class);
    }

    static String call(String method, String path) {
        return call(method, path, null, null);
    }

    static String call(String method, String path, String cookie, String json) {
        return TestApp.call(method, path, cookie, json);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the app to start the next screen, checks it is cls and opens it. */
    static <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** Waits until the app starts a screen of class cls (earlier starts are passed over) and returns its intent. */
    static Intent started(Class<? extends Activity> cls) {
        return waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    static void click(Activity activity, int id) {
        TestApp.clickable();
        activity.findViewById(id).performClick();
        idle();
    }

    /** Lays out the window that holds view as a 1080-pixel-wide screen does and returns view, asserting that it shows. */
    static android.view.View shown(android.view.View view) {
        android.view.View root = view.getRootView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        org.junit.Assert.assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** Waits until a toast with this text shows. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    static <T> T waitFor(Supplier<T> value) {
        return TestApp.waitFor(value);
    }

    static void idle() {
        TestApp.idle();
    }
}
