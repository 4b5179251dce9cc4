/*
 * Tests an avatar upload end to end under Robolectric against the backend stub. A signed-in person
 * opens the home on the mine tab, taps the avatar, picks a photo from the gallery and gets back a
 * file of known bytes. Once the sign-in stored in SPUtils holds a photo URL, the bytes fetched
 * from that URL must match the file.
 */
package net.sollavan.zhitong.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.me.IndexMineFragment;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/** Uploads: a photo picked for the avatar on the mine tab is stored by the server, and the URL it returns serves it. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Test
    public void avatarPickedOnMineIsStoredAndItsUrlServesIt() throws Exception {
        // Net.personSignedIn clears SPUtils and stores a fresh sign-in before the home is built.
        Net.personSignedIn();
        // The home is built from the bundle that IndexActivity.newBundle makes from 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtras(IndexActivity.newBundle(4));
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        TestApp.idle();
        // Polls the fragment manager until it holds the mine fragment.
        Fragment mine = TestApp.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof IndexMineFragment) return f;
            return null;
        });

        mine.getView().findViewById(R.id.mine_user_avator).performClick();
        TestApp.idle();
        // The photo choice dialog is found by its fragment tag after idle lets it show.
        DialogFragment pick = (DialogFragment) mine.getFragmentManager().findFragmentByTag("pickPhoto");
        pick.getDialog().findViewById(R.id.pick_photo_pickPhoto).performClick();
        TestApp.idle();
        // Polled until the home has started the gallery request for a result.
        ShadowActivity.IntentForResult gallery = TestApp.waitFor(shadowOf(home)::getNextStartedActivityForResult);

        // Known bytes, compared against what the server hands back.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5, 6, 7, 8};
        // Written under the activity's cache directory and returned as the gallery's result.
        File file = new File(home.getCacheDir(), "avatar.png");
        Files.write(file.toPath(), photo);
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Polls until the stored sign-in holds the photo URL returned by the upload.
        String url = TestApp.waitFor(() -> SPUtils.getInstance().getLoginResult().getPhotoUrl());

        // Net.get fetches a full URL as given, so the URL the server returned must serve the same
        // bytes.
        assertArrayEquals(photo, Net.get(url));
    }
}
