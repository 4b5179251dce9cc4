/*
 * Signs a person in, opens About us from SettingActivity, taps the service phone row and confirms
 * the dialog, then waits for the started intent and checks its action and number.
 */
package net.sollavan.zhitong.me;

import android.app.Dialog;
import android.content.Intent;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** About us, from the settings: its service number, dialled once the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class AboutServicePhoneTest {

    @Test
    public void serviceNumberDialledAfterConfirm() {
        Mine.startServer();
        Mine.person();
        SettingActivity settings = Mine.settings();
        Mine.click(settings, R.id.llayout_aboutUs_settingActivity);
        AboutActivity about = Mine.follow(AboutActivity.class);
        Mine.click(about, R.id.about_call_phone_layout);
        Dialog confirm = Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.dialog_positive).performClick();

        // The supplier returns null until an activity start is queued, so waitFor yields the first
        // started intent.
        Intent dial = Mine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only a dial intent is checked; ACTION_DIAL opens the dialer with the number filled in,
        // without placing the call.
        assertEquals("tel:95000000", dial.getDataString());
    }
}
