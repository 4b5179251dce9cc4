/*
 * Taps the WeChat button on RegisterLoginActivity, first without the agreement ticked and then
 * with it, and checks the toast each time; LoginActivity is then checked with the agreement
 * already ticked.
 */
package net.sollavan.zhitong.login;

import net.sollavan.zhitong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in through the open SDK on a phone without WeChat: both sign-in screens say it is missing. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void withoutWeChatTheScreensSaySo() {
        RegisterLoginActivity first = Drive.open(RegisterLoginActivity.class);
        // Without the agreement ticked, the first tap yields the agreement reminder instead of
        // trying WeChat.
        Drive.click(first, R.id.iv_wechatLogin_registerLoginActivity);
        Drive.toast(RuntimeEnvironment.getApplication().getString(R.string.login_agreement_noselecttips));
        Drive.click(first, R.id.checkBox_agreement_registerLoginActivity);
        Drive.click(first, R.id.iv_wechatLogin_registerLoginActivity);
        Drive.toast("您手机未安装微信");

        // Clears earlier toasts so the next check sees the second screen's own toast.
        ShadowToast.reset();
        LoginActivity login = Drive.open(LoginActivity.class);
        Drive.click(login, R.id.checkBox_agreement_loginActivity);
        Drive.click(login, R.id.iv_wechatLogin_loginActivity);
        Drive.toast("您手机未安装微信");
    }
}
