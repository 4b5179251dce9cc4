/*
 * Checks the version update dialog by editing the version record seeded into the test backend,
 * then signing a new company user in to IndexComActivity and waiting for the fragment tagged
 * "checkVersion". setUp clears the ignored version and seeds "1.1.0". tearDown puts back "1.0.0"
 * and removes the download flag, because the seed is reached through TestApp.backend and is not
 * reset by each test. One test taps ignore and checks what was saved; the other taps update and
 * waits for the store intent.
 */
package net.sollavan.zhitong.login;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The update dialog over the company home: both its buttons say what they do, and the ignore button skips that version. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() {
        Drive.agreed();
        // An ignored version left from an earlier run could otherwise stop the dialog from
        // showing.
        SPUtils.getInstance().setIgnoreVersionCode("");
        latest("1.1.0"); // a release newer than the app's own 1.0.0
    }

    @After
    public void tearDown() {
        latest("1.0.0");
        // Only the store test sets this flag; removing it keeps the next test on the default
        // download path.
        seedVersion().remove("useOwnDownloadUrlFlag");
    }

    private static void latest(String version) {
        seedVersion().put("version", version);
    }

    /**
     * latest() and tearDown edit the "version" object this returns inside the backend's seed.
     */
    private static com.alibaba.fastjson.JSONObject seedVersion() {
        return ((com.alibaba.fastjson.JSONObject) net.sollavan.zhitong.TestApp.backend("seed")).getJSONObject("version");
    }

    @Test
    public void updateDialogSaysWhatItsButtonsDoAndIgnoreSkipsTheVersion() {
        // A suffix taken from nanoTime gives a new user each run, e.g. 42 gives "000042", user
        // "hrn_000042" and mobile "13000000042".
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hrn_" + n;
        Drive.company(user, "abc12345", "13000" + n);
        IndexComActivity home = Drive.comSignIn(user, "abc12345");
        DialogFragment update = Drive.waitFor(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("checkVersion"));
        TextView ignore = (TextView) Drive.shown(update.getDialog().findViewById(R.id.btn_ignore_versionUpdateDialog));
        assertEquals("忽略此版本", ignore.getText().toString());
        assertEquals("立即更新", ((TextView) Drive.shown(update.getDialog().findViewById(R.id.btn_update_versionUpdateDialog))).getText().toString());

        // Read before the click, because ignoring dismisses the dialog.
        String shown = ((TextView) update.getDialog().findViewById(R.id.tv_version_versionUpdateDialog)).getText().toString();

        ignore.performClick();
        Drive.idle();
        assertFalse(update.isAdded());
        // The dialog shows the version with a leading "V", so "V1.1.0" must match a saved ignored
        // code of "1.1.0".
        assertEquals(shown, "V" + SPUtils.getInstance().getIgnoreVersionCode());
    }

    @Test
    public void updateOpenedInTheStoreClosesTheDialog() {
        seedVersion().put("useOwnDownloadUrlFlag", "0"); // the server sends the user to the store's page
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hrs_" + n;
        Drive.company(user, "abc12345", "13100" + n);
        IndexComActivity home = Drive.comSignIn(user, "abc12345");
        DialogFragment update = Drive.waitFor(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("checkVersion"));
        Drive.shown(update.getDialog().findViewById(R.id.btn_update_versionUpdateDialog)).performClick();

        // Started intents are taken off the queue until one carries the market URI for this
        // package.
        Drive.waitFor(() -> { // earlier starts are passed over
            android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && ("market://details?id=" + home.getPackageName()).equals(next.getDataString()) ? next : null;
        });
        assertFalse(update.isAdded()); // not waiting for the user when they come back from the store
    }
}
