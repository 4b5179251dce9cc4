package net.sollavan.zhitong.network;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.login.RegisterLoginActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A stale token: the account signs in on another phone, so the server no longer knows this phone's session. The
 * next start's sign-in by token is refused, and the app takes its own path: token dropped, the forced-off notice,
 * the sign-in screen on a cleared task.
 */
@RunWith(RobolectricTestRunner.class)
public class StaleTokenTest {

    @Test
    public void signInElsewhereSendsThisPhoneBackToSignIn() throws Exception {
        String mobile = Net.personSignedIn();
        Net.signIn(mobile);

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent signIn = TestApp.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && RegisterLoginActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });

        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SPUtils.getInstance().getString(SPUtils.SpConstant.SP_KEY_TOKEN_PER));
        assertEquals("您的账号使用其它设备登录，已强制下线，请注意账号安全", TestApp.waitFor(ShadowToast::getTextOfLatestToast));
    }
}
