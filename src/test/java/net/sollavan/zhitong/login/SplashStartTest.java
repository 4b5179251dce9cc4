/*
 * Drives the first start from the manifest's launcher activity with Robolectric. launch clears
 * preferences, builds the activity through setup and drains the main looper. agree builds on
 * launch: it finds the agreement dialog fragment, checks its button widths, taps agree and
 * confirms the flag and the swiper. nextStarted removes one started intent from the application's
 * queue per call, so the test reads the two side choices in order.
 */
package net.sollavan.zhitong.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the manifest's launcher shows the agreement, then the side choice, which is saved. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /**
     * Builds the launcher activity through setup(), so it is created, started and resumed before
     * anything is inspected.
     */
    private Activity launch() throws Exception {
        SPUtils.getInstance().clear(); // a first start: nothing saved yet (the helper outlives earlier tests)
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work posted to the main looper, such as showing the agreement dialog, before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Activity agree() throws Exception {
        Activity activity = launch();
        // Looked up by tag in the framework fragment manager; a null result means no agreement was
        // shown.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("agreement-dialog");
        assertNotNull("agreement shown on first start", dialog);
        // The agreement's buttons span the whole dialog.
        View agree = Drive.shown(dialog.getDialog().findViewById(R.id.agree));
        // Pixel widths: the agree button over 300 and its parent over 700, so the buttons were
        // laid out across the dialog.
        assertTrue(agree.getWidth() > 300 && ((View) agree.getParent()).getWidth() > 700);
        dialog.getDialog().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the tip flag false, later starts skip the agreement, and the swiper becomes
        // visible.
        assertFalse(SPUtils.getInstance().isShowAgreementTip());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_swiper).getVisibility());
        return activity;
    }

    /**
     * Asserts that an intent was started, so a missing start fails here with a clear message.
     */
    private String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void agreementThenSideChoiceSavedAndSignInOpened() throws Exception {
        Activity activity = agree();
        activity.findViewById(R.id.tv_per_btn).performClick();
        assertFalse(SPUtils.getInstance().getVersionTypeIsCom());
        assertEquals(RegisterLoginActivity.class.getName(), nextStarted());

        // The same splash activity is reused, so the company button must overwrite the person side
        // saved just before.
        activity.findViewById(R.id.tv_com_btn).performClick();
        assertTrue(SPUtils.getInstance().getVersionTypeIsCom());
        assertEquals(ComLoginActivity.class.getName(), nextStarted());
    }
}
