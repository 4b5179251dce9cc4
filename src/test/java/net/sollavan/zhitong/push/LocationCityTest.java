/*
 * Sets the location property to a point with a city and a street, grants both location permissions
 * and signs up a new person, which gives the first resume step. Once the step's hot-city list has
 * loaded, a tap on the place row must ask for a picker for result; the test opens that picker
 * itself, waits for its first city row to name 深圳市, and taps it. The picker's result intent is
 * then handed back to the step, whose location text must equal the result's name, and that name
 * must contain 深圳.
 */
package net.sollavan.zhitong.push;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationSetting;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.register.SelectLocationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location: the place set for this machine (baidu.location) reaches the app's location client, and the city
 * picker of the first resume step offers its city as the current location; picking it sets the city.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationCityTest {

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so the place is cleared for the tests that
        // expect no fix.
        System.clearProperty(LocationSetting.PROPERTY);
    }

    @Test
    public void locationFromTheSettingSetsTheCity() {
        System.setProperty(LocationSetting.PROPERTY, "22.5431,114.0579,深圳市,福华路");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ResumeStep1Activity step1 = Run.personSignUp("13912340090");
        // the step loads the city lists as it opens; a user taps the place row once the page is there
        Run.waitFor(() -> BaseApplication.hotCityList != null && !BaseApplication.hotCityList.isEmpty() ? step1 : null);

        step1.findViewById(R.id.view_touchAreaForLocation_resumeStep1Activity).performClick();
        // Robolectric does not start the asked-for screen; the request is polled for until the
        // step has made it, and its intent is used both to open the picker and to match the
        // result.
        ShadowActivity.IntentForResult request = Run.waitFor(shadowOf(step1)::getNextStartedActivityForResult);
        SelectLocationActivity picker = Run.open(SelectLocationActivity.class, request.intent);
        RecyclerView cities = picker.findViewById(R.id.rv_list2_selectLocation);
        // row lays the list out again on each poll, so the holder at position 0, where the current
        // location is offered, gets bound.
        View current = Run.waitFor(() -> row(cities, 0).contains("深圳市") ? cities.findViewHolderForAdapterPosition(0).itemView : null);

        current.findViewById(R.id.clayout_touchArea_list2SelectLocationItems).performClick();
        Run.idle();
        // When the city tap does not finish the picker, the first row of the town list is tapped
        // to complete the choice.
        if (!picker.isFinishing()) {
            RecyclerView towns = picker.findViewById(R.id.rv_list3_selectLocation);
            // Called only for its layout, so that the next line finds a holder at position 0; the
            // text it returns is ignored.
            row(towns, 0);
            towns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clayout_touchArea_list3SelectLocationItems).performClick();
            Run.idle();
        }
        // receiveResult delivers the picker's result intent to the step as if the picker had
        // returned with RESULT_OK.
        shadowOf(step1).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Run.idle();
        assertEquals(shadowOf(picker).getResultIntent().getStringExtra("name"),
                ((TextView) step1.findViewById(R.id.tv_location_resumeStep1Activity)).getText().toString());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("name").contains("深圳"));
    }

    /** The texts of a list's row, laid out as on a phone screen. */
    private static String row(RecyclerView list, int position) {
        // A spec of 0 is UNSPECIFIED with size 0 in both directions; the layout then gives the
        // list phone-screen bounds so its rows are created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        StringBuilder texts = new StringBuilder();
        // With no holder at that position the result is "", so the contains check in the caller
        // fails and the wait polls again.
        if (holder != null) collect(holder.itemView, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Each text ends with '|', so the texts of neighbouring views don't run together; unlike
        // Rows.find, hidden views are collected too.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
