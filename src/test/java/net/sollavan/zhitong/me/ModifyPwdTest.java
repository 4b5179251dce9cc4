/*
 * Tests the password screen for a person signed in by SMS. With no password yet, the old-password
 * field is hidden and a new password can be set. Once a password exists, the field shows and a
 * wrong old one is refused. Each outcome is checked both by its toast and by an account sign-in
 * made straight to the server.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Changing the password: a first password is set without an old one and signs in; a wrong old password is refused. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {

    private String token;
    private String mobile;

    @Before
    public void setUp() {
        Mine.startServer();
        token = Mine.person();
        // The mobile serves as the account name in the sign-in checks.
        mobile = SPUtils.getInstance().getLoginResult().getMobile();
    }

    @Test
    public void firstPasswordIsSavedAndSignsIn() {
        SettingActivity settings = Mine.settings();
        Mine.click(settings, R.id.setting_layout_modify_password);
        ModifyPwdActivity pwd = Mine.follow(ModifyPwdActivity.class);
        // The first test depends on the old field being GONE for a person who has never set a
        // password.
        Mine.waitFor(() -> pwd.findViewById(R.id.modify_pwd_old).getVisibility() == View.GONE ? true : null);
        submit(pwd, "newpass1");

        Mine.waitFor(() -> "修改密码成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // Code 200 from the account sign-in shows the new password is the one stored.
        assertEquals(200, JSON.parseObject(Mine.call("POST", "session/per/account?userAccount=" + mobile + "&userPassword=newpass1", null, null)).getIntValue("code"));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        // Setting a password over the API first makes the screen ask for the old one.
        Mine.call("PUT", "per/password?newPassword=oldpass1", token, null);
        ModifyPwdActivity pwd = Mine.open(ModifyPwdActivity.class, null);
        EditText old = pwd.findViewById(R.id.modify_pwd_old);
        Mine.waitFor(() -> old.getVisibility() == View.VISIBLE ? true : null);
        old.setText("wrongpass");
        submit(pwd, "newpass2");

        Mine.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(pwd.isFinishing());
        // The original password still signs in, so the refused change left it in place.
        assertEquals(200, JSON.parseObject(Mine.call("POST", "session/per/account?userAccount=" + mobile + "&userPassword=oldpass1", null, null)).getIntValue("code"));
    }

    /**
     * Both new-password fields get the same text before submit is tapped.
     */
    private static void submit(ModifyPwdActivity pwd, String password) {
        ((EditText) pwd.findViewById(R.id.modify_pwd_new)).setText(password);
        ((EditText) pwd.findViewById(R.id.modify_pwd_new1)).setText(password);
        Mine.click(pwd, R.id.modify_pwd_submit);
    }
}
