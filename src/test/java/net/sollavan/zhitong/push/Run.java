package net.sollavan.zhitong.push;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.RegisterLoginActivity;
import net.sollavan.zhitong.login.RegisterLoginSecondActivity;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.stub.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in, and screens driven the way a user drives them. */
final class Run {

    static {
        TestApp.startBackend();
    }

    private Run() {
    }

    /** The backend stand-in's URL; the first call starts it. */
    static String backend() {
        return System.getProperty(BackendServer.BASE_URL_PROPERTY);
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
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** A seeded company account, signed in on the stand-in, as the sign-in screen keeps it. */
    static void companySignIn(String user, String password) {
        SPUtils.getInstance().clear(); // SPUtils outlives the test's application: start from a clean phone
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        String body = call("POST", "session/com?username=" + user + "&password=" + password);
        SPUtils.getInstance().saveLoginResultCom(JSON.parseObject(body).getJSONObject("data").toJavaObject(LoginResult.class));
    }

    /** A person signed in by SMS code on the stand-in, kept as the sign-in screen keeps it. */
    static void personSignIn(String mobile) {
        SPUtils.getInstance().clear(); // SPUtils outlives the test's application: start from a clean phone
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        SPUtils.getInstance().isPhoneState(); // the device-ID note, seen on an earlier start
        call("GET", "verify/dynamic/login?mobile=" + mobile);
        String body = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile));
        SPUtils.getInstance().saveLoginResult(JSON.parseObject(body).getJSONObject("data").toJavaObject(LoginResult.class));
    }

    /** Signs a new person up through the sign-up screens; returns the first resume step that follows. */
    static ResumeStep1Activity personSignUp(String mobile) {
        SPUtils.getInstance().clear(); // SPUtils outlives the test's application: start from a clean phone
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        SPUtils.getInstance().isPhoneState(); // the device-ID note, seen on an earlier start
        RegisterLoginActivity first = open(RegisterLoginActivity.class);
        ((TextView) first.findViewById(R.id.login_account)).setText(mobile);
        first.findViewById(R.id.checkBox_agreement_registerLoginActivity).performClick();
        first.findViewById(R.id.btn_action_submit).performClick();
        RegisterLoginSecondActivity second = follow(RegisterLoginSecondActivity.class);
        ((TextView) second.findViewById(R.id.login_sms_code)).setText(waitFor(() -> BackendServer.smsCode(mobile)));
        second.findViewById(R.id.btn_action_submit).performClick();
        return follow(ResumeStep1Activity.class);
    }

    static String call(String method, String path) {
        String com = SPUtils.getInstance().getLoginResultCom() == null ? null : SPUtils.getInstance().getLoginResultCom().getToken();
        return TestApp.call(method, path, com == null ? null : "com=" + com, null);
    }

    static <T> T waitFor(Supplier<T> value) {
        return TestApp.waitFor(value);
    }

    static void idle() {
        TestApp.idle();
    }
}
