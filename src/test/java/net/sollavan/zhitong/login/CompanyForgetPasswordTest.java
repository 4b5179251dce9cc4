/*
 * Drives a company's forgotten-password screens in Robolectric against the test backend, with
 * BackendServer supplying the image and SMS codes. The first test registers a company straight on
 * the backend. It goes from the company sign-in screen to the e-mail reset page, then to the
 * mobile page, where it answers the image-code dialog and the SMS code. It sets a new password and
 * proves it with a direct sign-in call. The second test shows that an e-mail or mobile not
 * matching the user is refused, by a tip dialog and by a toast.
 */
package net.sollavan.zhitong.login;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** A company's forgotten password: the reset mail to its e-mail, or the mobile's SMS code and a new password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanyForgetPasswordTest {

    @Before
    public void setUp() {
        // Runs before each test so that no agreement tip is pending when the screens open.
        Drive.agreed();
    }

    @Test
    public void resetByMailOrByMobile() {
        // n is the last four digits of nanoTime, zero-padded: a value ending in 0042 gives user
        // "hrf_0042" and mobile "13600000042", eleven digits, so repeated runs on one backend
        // rarely collide.
        String n = String.format("%04d", System.nanoTime() % 10000), user = "hrf_" + n, mobile = "1360000" + n;
        Drive.company(user, "first123", mobile);
        ComLoginActivity login = Drive.open(ComLoginActivity.class);
        Drive.type(login, R.id.login_account, user);
        Drive.click(login, R.id.login_forget_pwd);
        ForgetPwdEmailActivity byMail = Drive.follow(ForgetPwdEmailActivity.class);
        Drive.type(byMail, R.id.forget_verify_email, user + "@mail.test");
        Drive.click(byMail, R.id.forget_verify_submit);
        VerifyEmailResultActivity sent = Drive.follow(VerifyEmailResultActivity.class);
        // The tip masks the address by cutting the last three characters of the user name:
        // "hrf_0042" becomes "hrf_0***@mail.test".
        assertEquals("请在24小时以内登录邮箱\n" + user.substring(0, user.length() - 3) + "***@mail.test激活并重置密码",
                ((TextView) sent.findViewById(R.id.verify_email_result_tips)).getText().toString());

        // The mobile route is taken from byMail, the e-mail page opened earlier; the result screen
        // did not finish it, so its link still works.
        Drive.click(byMail, R.id.forget_pwd_mobile);
        ForgetPwdMobileActivity byMobile = Drive.follow(ForgetPwdMobileActivity.class);
        Drive.type(byMobile, R.id.forget_verify_mobile, mobile);
        Drive.click(byMobile, R.id.register_mobile_send_smsCode);
        // The lambdas passed to waitFor return null for "not yet". Checking for the image-code
        // input skips any other dialog that happens to be the latest.
        Dialog captcha = Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.verify_dialog_input) != null ? ShadowDialog.getLatestDialog() : null);
        ((TextView) captcha.findViewById(R.id.verify_dialog_input)).setText(BackendServer.imageCode());
        captcha.findViewById(R.id.dialog_positive).performClick();
        // The SMS code exists on the backend only after the dialog's confirm has sent the request,
        // so it is polled for.
        Drive.type(byMobile, R.id.forget_captcha, Drive.waitFor(() -> BackendServer.smsCode(mobile)));
        Drive.click(byMobile, R.id.forget_verify_submit);

        ResetComPwdActivity reset = Drive.follow(ResetComPwdActivity.class);
        // The password is typed only after the reset screen shows user in its account field, that
        // is, after the screen has loaded the account it resets.
        Drive.waitFor(() -> user.equals(((TextView) reset.findViewById(R.id.forget_verify_account)).getText().toString()) ? user : null);
        Drive.type(reset, R.id.reset_pwd, "second456");
        Drive.type(reset, R.id.reset_pwd_confirm, "second456");
        Drive.click(reset, R.id.forget_verify_submit);
        // The success dialog is recognised by its content text, so an earlier or unrelated dialog
        // does not end the wait.
        Dialog done = Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null
                && "密码重设成功".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText())
                ? ShadowDialog.getLatestDialog() : null);
        done.findViewById(R.id.dialog_positive).performClick();
        // Confirming the success dialog must lead back to the company sign-in screen.
        Drive.started(ComLoginActivity.class);
        // The backend, not the screen, is the proof: a company sign-in with the new password
        // answers code 200.
        assertEquals(200, JSON.parseObject(Drive.call("POST", "session/com", null,
                "{\"username\":\"" + user + "\",\"password\":\"second456\"}")).getIntValue("code"));
    }

    @Test
    public void wrongMailOrMobileIsRefused() {
        String n = String.format("%04d", System.nanoTime() % 10000), user = "hrw_" + n;
        Drive.company(user, "first123", "1350000" + n);
        // The e-mail page is opened directly, with the account put into its extras by
        // newBundle(user), in place of the sign-in screen's hand-off.
        ForgetPwdEmailActivity byMail = Drive.open(ForgetPwdEmailActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), ForgetPwdEmailActivity.class).putExtras(ForgetPwdEmailActivity.newBundle(user)));
        Drive.type(byMail, R.id.forget_verify_email, "someone@mail.test");
        Drive.click(byMail, R.id.forget_verify_submit);
        // The refusal comes as the dialog fragment tagged "showTipsResult"; its text is read from
        // that fragment's dialog.
        androidx.fragment.app.DialogFragment tips = Drive.waitFor(() -> (androidx.fragment.app.DialogFragment) byMail.getSupportFragmentManager().findFragmentByTag("showTipsResult"));
        assertEquals("用户名与邮箱不匹配", ((TextView) tips.getDialog().findViewById(R.id.refresh_dialog_tips)).getText().toString());

        Drive.click(byMail, R.id.forget_pwd_mobile);
        ForgetPwdMobileActivity byMobile = Drive.follow(ForgetPwdMobileActivity.class);
        // A mobile number not registered for user; on the mobile page the refusal is only a toast.
        Drive.type(byMobile, R.id.forget_verify_mobile, "13700000000");
        Drive.click(byMobile, R.id.register_mobile_send_smsCode);
        Drive.toast("用户名与手机号不匹配");
    }
}
