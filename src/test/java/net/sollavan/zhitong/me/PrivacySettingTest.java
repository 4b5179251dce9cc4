package net.sollavan.zhitong.me;

import android.widget.Switch;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Privacy settings: hiding the resume from companies is saved and shows again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingTest {

    @Before
    public void setUp() {
        Mine.startServer();
        Mine.person();
    }

    @Test
    public void hideResumeIsSavedAndReadBack() {
        PrivacySettingActivity settings = Mine.open(PrivacySettingActivity.class, null);
        Switch hide = settings.findViewById(R.id.switch_searchMe_privacySettingActivity);
        boolean before = hide.isChecked();
        int calls = BackendServer.received().size();
        hide.performClick();
        Mine.waitFor(() -> BackendServer.received().stream().skip(calls).anyMatch(c -> c.startsWith("PUT per/publicSetting")) ? true : null);

        PrivacySettingActivity again = Mine.open(PrivacySettingActivity.class, null);
        Switch reread = again.findViewById(R.id.switch_searchMe_privacySettingActivity);
        // The second visit reads the saved setting from the server.
        Mine.waitFor(() -> reread.isChecked() != before ? true : null);
    }
}
