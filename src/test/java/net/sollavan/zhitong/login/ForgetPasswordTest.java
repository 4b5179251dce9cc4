/*
 * Walks a person's forgotten-password flow inside ForgetPwdActivity, whose steps are fragments:
 * the account with an image code, then the SMS code, then the new password. The person is first
 * created on the backend with Drive.person. Each step's view is found by its fragment class
 * through step. The new password is proved by a direct account sign-in.
 */
package net.sollavan.zhitong.login;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Forgotten person password, from the sign-in screen: account, image code, SMS code, new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void passwordIsResetBySmsCode() {
        String mobile = "13912340030";
        Drive.person(mobile, "oldpass1");
        LoginActivity login = Drive.open(LoginActivity.class);
        Drive.type(login, R.id.login_account, mobile);
        Drive.click(login, R.id.login_forget_pwd);
        ForgetPwdActivity forget = Drive.follow(ForgetPwdActivity.class);

        // Nothing is typed on this step; it relies on the account typed on the sign-in screen
        // having been passed along.
        click(step(forget, ForgetVerifyFragment.class), R.id.forget_verify_submit);
        Dialog captcha = Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ((TextView) captcha.findViewById(R.id.verify_dialog_input)).setText(BackendServer.imageCode());
        captcha.findViewById(R.id.dialog_positive).performClick();

        // step returns null until the next fragment has a view, so waitFor keeps polling until the
        // SMS step shows.
        View modify = Drive.waitFor(() -> step(forget, ForgetModifyFragment.class));
        click(modify, R.id.forget_modify_get_smsCode);
        ((TextView) modify.findViewById(R.id.forget_modify_smsCode)).setText(Drive.waitFor(() -> BackendServer.smsCode(mobile)));
        click(modify, R.id.forget_modify_submit);

        View pwd = Drive.waitFor(() -> step(forget, ForgetPwdFragment.class));
        ((TextView) pwd.findViewById(R.id.forget_modify_pwd)).setText("newpass2");
        ((TextView) pwd.findViewById(R.id.forget_modify_confirm_pwd)).setText("newpass2");
        click(pwd, R.id.forget_modify_submit);

        // The last step must send the user back to the person sign-in screen.
        Drive.started(LoginActivity.class);
        // The account sign-in with the new password must answer code 200.
        assertEquals(200, JSON.parseObject(Drive.call("POST", "session/per/account?userAccount=" + mobile + "&userPassword=newpass2")).getIntValue("code"));
    }

    /** The view of the step fragment of that class, once it is shown. */
    private static View step(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Runs pending work first, so that fragment changes the last click queued are applied
        // before the search.
        Drive.idle();
        // The first fragment of the class that has a view wins; a fragment not yet given a view is
        // skipped, and null means not shown yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /**
     * Idles after the click so the work it posts, such as a fragment change, runs before the next
     * lookup.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Drive.idle();
    }
}
