/*
 * Runs mobile-and-SMS-code sign-up through RegisterLoginActivity and then
 * RegisterLoginSecondActivity; enterMobile gets a test to the second screen. The code to type is
 * read back from BackendServer, so the right-code and wrong-code tests both work from the code
 * actually issued for that number. Each test uses a different mobile number.
 */
package net.sollavan.zhitong.login;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.register.ResumeStep1Activity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person sign-up and sign-in by mobile and SMS code: RegisterLoginActivity, then RegisterLoginSecondActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonSignUpTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    /**
     * Types the mobile, ticks the agreement box and submits; Drive.follow hands back the
     * RegisterLoginSecondActivity that this submit started.
     */
    private RegisterLoginSecondActivity enterMobile(String mobile) {
        RegisterLoginActivity first = Drive.open(RegisterLoginActivity.class);
        Drive.type(first, R.id.login_account, mobile);
        Drive.click(first, R.id.checkBox_agreement_registerLoginActivity);
        Drive.click(first, R.id.btn_action_submit);
        return Drive.follow(RegisterLoginSecondActivity.class);
    }

    @Test
    public void issuedCodeSignsUpAndOpensFirstResumeStep() {
        String mobile = "13912340001";
        RegisterLoginSecondActivity second = enterMobile(mobile);
        // The code may not be on BackendServer yet when the second screen opens, so waitFor keeps
        // asking for this mobile's code until one is there.
        String code = Drive.waitFor(() -> BackendServer.smsCode(mobile));
        Drive.type(second, R.id.login_sms_code, code);
        Drive.click(second, R.id.btn_action_submit);

        Drive.started(ResumeStep1Activity.class);
        assertEquals(mobile, SPUtils.getInstance().getLoginResult().getMobile());
    }

    @Test
    public void wrongCodeIsRefused() {
        String mobile = "13912340002";
        RegisterLoginSecondActivity second = enterMobile(mobile);
        String code = Drive.waitFor(() -> BackendServer.smsCode(mobile));
        // Whatever was issued, the typed code differs from it: an issued 111111 gets 222222,
        // anything else gets 111111.
        Drive.type(second, R.id.login_sms_code, code.equals("111111") ? "222222" : "111111");
        Drive.click(second, R.id.btn_action_submit);

        Drive.toast("验证码错误");
        // A refused code starts no new screen and leaves the second screen open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(second.isFinishing());
    }

    @Test
    public void emptyMobileIsRefused() {
        RegisterLoginActivity first = Drive.open(RegisterLoginActivity.class);
        Drive.click(first, R.id.checkBox_agreement_registerLoginActivity);
        // Three spaces count as no mobile: submit stays disabled even with the agreement ticked,
        // and a real number then enables it.
        Drive.type(first, R.id.login_account, "   ");
        assertFalse(first.findViewById(R.id.btn_action_submit).isEnabled());

        Drive.type(first, R.id.login_account, "13912340003");
        assertTrue(first.findViewById(R.id.btn_action_submit).isEnabled());
    }
}
