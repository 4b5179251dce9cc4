package net.sollavan.zhitong.login;

import android.content.Intent;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Password sign-in refused: by the server for a wrong password, by the screen itself for a too short one; a company user's third wrong one asks for the image code. */
@RunWith(RobolectricTestRunner.class)
public class SignInRefusedTest {

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        Drive.agreed();
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingOpens() {
        String mobile = "1391" + String.format("%07d", System.nanoTime() % 10000000L);
        Drive.person(mobile, "secret88");
        LoginActivity login = signIn(mobile, "secret99");

        // The server's refusal reaches the user as a toast; no token is kept and the screen stays.
        Drive.toast("账号或密码错误");
        assertNull(SPUtils.getInstance().getLoginResult());
        assertNull(SPUtils.getInstance().getString("SP_KEY_TOKEN_PER", null));
        assertNoHomeOpened();
        assertFalse(login.isFinishing());
    }

    @Test
    public void tooShortPasswordIsRefusedBeforeAnyRequest() {
        int sent = BackendServer.received().size();
        signIn("13912340011", "12345");

        Drive.toast("密码不能小于6位数!");
        java.util.List<String> calls = BackendServer.received();
        assertEquals(0, calls.subList(sent, calls.size()).stream().filter(c -> c.startsWith("POST session/per/account")).count());
        assertNoHomeOpened();
    }

    @Test
    public void companyWrongPasswordsAskForTheImageCode() {
        String n = String.format("%04d", System.nanoTime() % 10000), user = "hrp_" + n;
        Drive.company(user, "right123", "1370002" + n);
        ComLoginActivity login = Drive.open(ComLoginActivity.class);
        Drive.type(login, R.id.login_account, user);
        Drive.type(login, R.id.et_login_pwd, "wrong123");
        for (int i = 0; i < 2; i++) {
            org.robolectric.shadows.ShadowToast.reset();
            Drive.click(login, R.id.btn_action_submit);
            Drive.toast("用户名或密码错误");
        }
        // the third wrong password brings the image code; without it the right password is not enough
        Drive.click(login, R.id.btn_action_submit);
        captcha().findViewById(R.id.dialog_negative).performClick();
        Drive.type(login, R.id.et_login_pwd, "right123");
        Drive.click(login, R.id.btn_action_submit);
        android.app.Dialog again = captcha();
        ((android.widget.TextView) again.findViewById(R.id.verify_dialog_input)).setText(BackendServer.imageCode());
        again.findViewById(R.id.dialog_positive).performClick();
        Drive.started(IndexComActivity.class);
    }

    /** The image code's dialog once it shows (a new one each time the server asks). */
    private static android.app.Dialog captcha() {
        return Drive.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.verify_dialog_input) != null ? d : null;
        });
    }

    private static LoginActivity signIn(String account, String password) {
        LoginActivity login = Drive.open(LoginActivity.class);
        Drive.type(login, R.id.login_account, account);
        Drive.type(login, R.id.et_login_pwd, password);
        Drive.click(login, R.id.checkBox_agreement_loginActivity);
        Drive.click(login, R.id.btn_action_submit);
        return login;
    }

    /** No home opened (a sign-in screen may be asked for by a call made without a token; that is no sign-in). */
    private static void assertNoHomeOpened() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            String started = next.getComponent() == null ? "" : next.getComponent().getClassName();
            assertFalse(started, started.endsWith(".IndexActivity") || started.endsWith(".IndexComActivity"));
        }
    }
}
