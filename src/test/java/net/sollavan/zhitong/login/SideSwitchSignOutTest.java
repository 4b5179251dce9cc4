/*
 * Exercises sign-in and sign-out end to end under Robolectric through the Drive helper, checking
 * both the side stored by SPUtils and what the backend says about a token afterwards. setUp
 * records the agreement before each test. The first test starts from the manifest's launcher with
 * cleared preferences. The second signs a person in and out, then a company user. Each token is
 * read from SPUtils before signing out, so the server can still be asked about it once the app has
 * dropped it.
 */
package net.sollavan.zhitong.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.SettingActivity;
import net.sollavan.zhitong.me.SettingComActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Later starts without a sign-in choose the side on LoginTypeActivity; signing out returns to that side's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SideSwitchSignOutTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void loginTypeSwitchesSides() throws Exception {
        // clear() wipes every saved value, including whatever setUp's Drive.agreed() stored, so
        // the agreement is recorded again before firstOpenApp().
        SPUtils.getInstance().clear();
        Drive.agreed();
        SPUtils.getInstance().firstOpenApp();
        Context context = RuntimeEnvironment.getApplication();
        // Taking the launcher intent from the package manager rather than naming a class keeps the
        // test on whatever the manifest declares as the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Drive.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        LoginTypeActivity type = Drive.follow(LoginTypeActivity.class);

        // The same LoginTypeActivity instance serves both taps, so the second tap must flip the
        // saved side back.
        Drive.click(type, R.id.login_type_hire_person);
        Drive.started(ComLoginActivity.class);
        assertTrue(SPUtils.getInstance().getVersionTypeIsCom());
        Drive.click(type, R.id.login_type_job_search);
        Drive.started(RegisterLoginActivity.class);
        assertFalse(SPUtils.getInstance().getVersionTypeIsCom());
    }

    @Test
    public void signingOutEndsTheSession() {
        // Sets up a person account with this mobile and password for the password sign-in below.
        Drive.person("13912340060", "secret66");
        LoginActivity login = Drive.open(LoginActivity.class);
        Drive.type(login, R.id.login_account, "13912340060");
        Drive.type(login, R.id.et_login_pwd, "secret66");
        Drive.click(login, R.id.checkBox_agreement_loginActivity);
        Drive.click(login, R.id.btn_action_submit);
        // A newly set-up person with no resume is sent to the first resume step rather than a home
        // screen.
        Drive.started(net.sollavan.zhitong.register.ResumeStep1Activity.class);
        // Kept so the server can be queried with it after sign-out clears it locally.
        String token = SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");

        SettingActivity settings = Drive.open(SettingActivity.class);
        Drive.click(settings, R.id.setting_layout_logOut);
        // The supplier yields null until a dialog exists and is showing, so waitFor gets the
        // sign-out confirmation only once it is up.
        Dialog confirm = Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.dialog_positive).performClick();
        Drive.started(RegisterLoginActivity.class);
        assertTrue(TextUtils.isEmpty(SPUtils.getInstance().getString("SP_KEY_TOKEN_PER")));
        // A 401 code in the response body for the old token shows the session ended on the server,
        // not just in the app's preferences.
        assertEquals(401, JSON.parseObject(Drive.call("GET", "per/resume", "per=" + token, null)).getIntValue("code"));

        ComLoginActivity com = Drive.open(ComLoginActivity.class);
        Drive.type(com, R.id.login_account, "dongjiang");
        Drive.type(com, R.id.et_login_pwd, "dongjiang123");
        Drive.click(com, R.id.btn_action_submit);
        Drive.started(IndexComActivity.class);
        String comToken = SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");
        SettingComActivity comSettings = Drive.open(SettingComActivity.class);
        // On the company side no confirmation dialog is handled before the sign-in screen is
        // expected.
        Drive.click(comSettings, R.id.tv_logout);
        Drive.started(ComLoginActivity.class);
        assertEquals(401, JSON.parseObject(Drive.call("GET", "com", "com=" + comToken, null)).getIntValue("code"));
    }
}
