/*
 * Drives the person and company password sign-in screens through their views: each test types into
 * fields, taps buttons, then checks the next screen and what SPUtils holds as the login result.
 * setUp runs Drive.agreed() before every test.
 */
package net.sollavan.zhitong.login;

import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Sign-in with account and password: LoginActivity for persons, ComLoginActivity for companies. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void personSignsInWithPassword() {
        // The person account is made with this mobile and password before the screen opens, and
        // the same number is then typed and expected back in the stored login result.
        Drive.person("13912340010", "secret88");
        LoginActivity login = Drive.open(LoginActivity.class);
        Drive.type(login, R.id.login_account, "13912340010");
        Drive.type(login, R.id.et_login_pwd, "secret88");
        Drive.click(login, R.id.checkBox_agreement_loginActivity);
        Drive.click(login, R.id.btn_action_submit);

        // The new account has no resume yet, so the sign-in continues in the resume wizard.
        Drive.started(ResumeStep1Activity.class);
        assertEquals("13912340010", SPUtils.getInstance().getLoginResult().getMobile());
    }

    @Test
    public void companySignsInAndOpensCompanyHome() {
        // No account is made here, so this test relies on the company "yuehai" with comId 101
        // already being known to BackendServer.
        ComLoginActivity login = Drive.open(ComLoginActivity.class);
        Drive.type(login, R.id.login_account, "yuehai");
        Drive.type(login, R.id.et_login_pwd, "yuehai123");
        Drive.click(login, R.id.btn_action_submit);

        Drive.started(IndexComActivity.class);
        assertEquals(101, SPUtils.getInstance().getLoginResultCom().getComId());
    }

    @Test
    public void pastedPasswordKeepsNoSpaces() {
        ComLoginActivity login = Drive.open(ComLoginActivity.class);
        // Pasted together with the space that followed it in a note.
        Drive.type(login, R.id.et_login_pwd, "yuehai123 ");
        // The trailing space is already gone from the field itself, so the check reads the view's
        // text rather than any request.
        assertEquals("yuehai123", ((TextView) login.findViewById(R.id.et_login_pwd)).getText().toString());
    }
}
