/*
 * Grants the camera permission on the application shadow, opens AuthorityManageActivity from
 * PrivacySettingActivity and keeps its ActivityController, so the test can drive pause and resume.
 * It checks the label text, the settings intent for the microphone row and the refreshed label
 * after a grant.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Permission management, from the privacy settings: each group shows its grant, a row leads to the system page, and a grant made there shows on return. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityManageTest {

    @Test
    public void grantsShownAndRefreshedOnReturn() {
        Mine.startServer();
        Mine.person();
        // Granted before the screen opens, so camera and microphone start in different states.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PrivacySettingActivity privacy = Mine.open(PrivacySettingActivity.class, null);
        Mine.click(privacy, R.id.view_touchAreaForAuthorManage_privacySettingActivity);
        ActivityController<AuthorityManageActivity> authority = ComMine.follow(AuthorityManageActivity.class);
        TextView camera = authority.get().findViewById(R.id.tv_cameraGoSetting_authorityManageActivity);
        TextView mic = authority.get().findViewById(R.id.tv_micGoSetting_authorityManageActivity);
        assertEquals("已开启", camera.getText().toString());
        assertEquals("去设置", mic.getText().toString());

        Mine.click(authority.get(), R.id.view_micTouchArea_authorityActivity);
        // Only the intent is checked; Robolectric does not open the system page.
        Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), system.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Pausing then resuming stands for the return from the system page; the label is expected
        // to change only through this resume.
        authority.pause().resume();
        assertEquals("已开启", mic.getText().toString());
    }
}
