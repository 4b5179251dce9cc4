package net.sollavan.zhitong.push;

import android.Manifest;
import android.widget.TextView;

import com.baidu.location.LocationSetting;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location on the person home: its nearby tab asks for the location, which comes from the setting (baidu.location);
 * the tab then shows the set street, and the area kept for the home is the city the server finds at that point.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    @After
    public void tearDown() {
        System.clearProperty(LocationSetting.PROPERTY);
    }

    @Test
    public void nearbyTabShowsThePlaceFromTheSetting() {
        System.setProperty(LocationSetting.PROPERTY, "23.1291,113.2644,广州市,北京路");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Run.personSignIn("13912340091");
        IndexActivity home = Run.open(IndexActivity.class);

        Run.<TextView>waitFor(() -> home.findViewById(R.id.tv_nearby)).performClick();
        TextView place = home.findViewById(R.id.tv_location);

        Run.waitFor(() -> "北京路".contentEquals(place.getText()) ? place : null);
        assertEquals("广州市", Run.waitFor(() -> SPUtils.getInstance().getLocationData()).getCityName());
    }

    @Test
    public void nearbyTabKeepsNoPlaceWhenNoFixCanBeHad() {
        // No place is set: the location client answers with a failed fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Run.personSignIn("13912340093");
        IndexActivity home = Run.open(IndexActivity.class);

        Run.<TextView>waitFor(() -> home.findViewById(R.id.tv_nearby)).performClick();
        Run.idle();

        assertEquals("定位失败", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        assertNull(SPUtils.getInstance().getLocationResult());
    }
}
