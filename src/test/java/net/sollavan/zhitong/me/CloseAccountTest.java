/*
 * Signs a person in before each test and keeps the token. The test opens CloseAccountActivity from
 * the settings, submits and confirms the dialog, waits for RegisterLoginActivity and then asks the
 * server about the saved token.
 */
package net.sollavan.zhitong.me;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.RegisterLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Closing the account: once confirmed, the account is gone from the server and the app returns to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountTest {

    private String token;

    @Before
    public void setUp() {
        Mine.startServer();
        // Kept so the server can be queried after the app has returned to sign-in.
        token = Mine.person();
    }

    @Test
    public void confirmedCloseDeletesTheAccount() {
        SettingActivity settings = Mine.settings();
        Mine.click(settings, R.id.llayout_deleteAccount_settingActivity);
        CloseAccountActivity close = Mine.follow(CloseAccountActivity.class);
        Mine.click(close, R.id.btn_action_submit);
        Dialog confirm = Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.dialog_positive).performClick();

        Mine.follow(RegisterLoginActivity.class);
        // A 401 code for the old token on per/resume shows that the closed account no longer
        // answers on the server.
        assertEquals(401, JSON.parseObject(Mine.call("GET", "per/resume", token, null)).getIntValue("code"));
    }
}
