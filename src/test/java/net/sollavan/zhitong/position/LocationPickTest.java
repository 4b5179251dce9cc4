/*
 * Drives the place picker under Robolectric. A fixed location goes into the baidu.location system
 * property, both location permissions are granted and a person session is set up before the picker
 * opens. After a relocate, the first place in the nearby list is clicked. The test then checks
 * that the title-bar confirm control is enabled, and that confirming ends the picker with
 * RESULT_OK and that place's name under BUNDLE_KEY_LOCATION.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place picker of the home's nearby list: places around the device's fix (map stand-in), one picked and returned. */
@RunWith(RobolectricTestRunner.class)
public class LocationPickTest {

    @After
    public void tearDown() {
        // System properties live for the whole JVM, not one test, so the fixed location is cleared
        // to keep it out of later tests.
        System.clearProperty("baidu.location");
    }

    @Test
    public void placeNearTheFixIsPickedAndReturned() {
        // Set before the picker is opened, together with the permission grant below.
        System.setProperty("baidu.location", "22.5431,114.0579,深圳市,福华路");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Seeker.person();
        LocationActivity picker = Screens.open(LocationActivity.class, (android.os.Bundle) null);
        RecyclerView nearby = picker.findViewById(R.id.recycleView1);
        // The fix can come before the map has loaded; locating again lists the places around it.
        Rows.click(picker.findViewById(R.id.tv_relocate));
        // True only once the adapter exists and holds at least one row; before that the supplier
        // gives null.
        Screens.waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 0 ? true : null);
        // The expected name is read from the adapter's first PoiInfo rather than written into the
        // test, so the checks below match whatever place the list holds first.
        String name = ((com.baidu.mapapi.search.core.PoiInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) nearby.getAdapter()).getData().get(0)).name;
        Rows.showing(nearby, name).performClick();
        assertTrue(picker.findViewById(R.id.head_title_other).isEnabled());
        // Confirming is what sets the result checked below.
        Rows.click(picker.findViewById(R.id.head_title_other));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(name, shadowOf(picker).getResultIntent().getStringExtra(LocationActivity.BUNDLE_KEY_LOCATION));
    }
}
