/*
 * Creates a company, then opens the password change from the mine tab's settings. The test first
 * submits a wrong old password and expects the password-error toast. It then submits the right
 * one, which clears the field for the second step. Finally it enters a new password twice and
 * waits for the result fragment. The check at the end is that signing in through the API with the
 * new password returns a token.
 */
package net.sollavan.zhitong.me;

import android.widget.EditText;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The company's password, changed from its settings: the old one is checked first, then the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdComTest {

    @Test
    public void passwordChangedAfterTheOldOneIsChecked() {
        ComMine.company("密码科技");
        // The company's username and current password are kept as company left them, for the
        // checks in this test.
        String user = ComMine.lastUser, old = ComMine.lastPassword;
        Mine.click(ComMine.mineTab().get(), R.id.iv_setting);
        SettingComActivity setting = ComMine.follow(SettingComActivity.class).get();
        Mine.click(setting, R.id.ll_alter_pwd);
        ResetPwdComActivity reset = ComMine.follow(ResetPwdComActivity.class).get();
        EditText pwd = reset.findViewById(R.id.et_pwd), confirm = reset.findViewById(R.id.et_pwd_confirm);

        // Appending a character makes the old password wrong, so the first submit must be refused
        // with a toast.
        pwd.setText(old + "x");
        Mine.click(reset, R.id.btn_submit);
        Mine.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()) ? reset : null);
        pwd.setText(old);
        Mine.click(reset, R.id.btn_submit);
        Mine.waitFor(() -> pwd.getText().length() == 0 ? pwd : null); // step two: the new password twice
        pwd.setText("newpass123");
        confirm.setText("newpass123");
        Mine.click(reset, R.id.btn_submit);
        // The tipsResult fragment appears once the new password is accepted.
        Mine.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("tipsResult"));

        // Signing in with the new password has to yield a token, which proves the change reached
        // the server.
        assertNotNull(ComMine.call("POST", "session/com", null, "{\"username\":\"" + user + "\",\"password\":\"newpass123\"}").getString("token"));
    }
}
