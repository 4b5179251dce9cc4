package net.sollavan.zhitong.push;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationSetting;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.selection.CitySelectionActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city picker's location row: a tap asks for the location, which comes from the setting (baidu.location); the row
 * then shows the city the server finds at that point, and a second tap picks that city.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectionLocationTest {

    @Before
    public void setUp() {
        // The app's last fix outlives the test's application: start, as a new process does, with none.
        BaseApplication.gpsLat = 0;
        BaseApplication.gpsLng = 0;
        BaseApplication.gpsLocationData = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Run.personSignIn("13912340094");
    }

    @After
    public void tearDown() {
        System.clearProperty(LocationSetting.PROPERTY);
    }

    @Test
    public void locationRowShowsAndPicksTheLocatedCity() {
        System.setProperty(LocationSetting.PROPERTY, "22.5431,114.0579,深圳市,福华路");
        CitySelectionActivity picker = openPicker();
        TextView place = picker.findViewById(R.id.location);

        picker.findViewById(R.id.location_btn).performClick();
        Run.waitFor(() -> "深圳市".contentEquals(place.getText()) ? place : null);
        picker.findViewById(R.id.location_btn).performClick();
        Run.idle();

        assertTrue(picker.findViewById(R.id.location_btn).isSelected());
        assertEquals("选择城市·1", ((TextView) picker.findViewById(R.id.head_title_content)).getText().toString());
    }

    @Test
    public void locationRowStaysEmptyWhenNoFixCanBeHad() {
        // No place is set: the location client answers with a failed fix.
        CitySelectionActivity picker = openPicker();

        picker.findViewById(R.id.location_btn).performClick();
        Run.idle();

        assertEquals("", ((TextView) picker.findViewById(R.id.location)).getText().toString());
        assertNull(SPUtils.getInstance().getLocationResult());
    }

    /** The picker for one city, once its city list has come. */
    private static CitySelectionActivity openPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectionActivity.class)
                .putExtras(CitySelectionActivity.newBundle(new ArrayList<>(), 1));
        CitySelectionActivity picker = Run.open(CitySelectionActivity.class, intent);
        RecyclerView provinces = picker.findViewById(R.id.province_list);
        return Run.waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() > 0 ? picker : null);
    }
}
