/*
 * Tests the say-hi greeting setting under Robolectric against the backend stub. The test picks the
 * second greeting, checks that the setting was sent as a PUT, then reopens the screen and polls
 * until that row shows the blue tick while the first shows the unticked icon. The tick is read
 * from the resource id the row's image drawable was created from.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Say-hi setting: the greeting the person picks is saved and shows ticked on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class SayHiSettingTest {

    @Before
    public void setUp() {
        // The server starts before person() signs a person in.
        Mine.startServer();
        Mine.person();
    }

    @Test
    public void pickedGreetingIsSavedAndReadBack() {
        SettingActivity settings = Mine.settings();
        Mine.click(settings, R.id.setting_layout_say_hi);
        SettingSayHiActivity sayHi = Mine.follow(SettingSayHiActivity.class);
        RecyclerView list = sayHi.findViewById(R.id.recyclerView);
        // Waits for more than two rows, then takes the second one, so the pick is not the first
        // row.
        View second = Mine.waitFor(() -> list.getChildCount() > 2 ? list.getChildAt(1) : null);
        // Requests so far are counted so the check below looks only at the request the click
        // makes.
        int calls = BackendServer.received().size();
        second.performClick();
        Mine.received(calls, "PUT per/chat/greet/setting");

        // A fresh screen, so the tick has to come from the saved setting rather than from the
        // earlier click.
        RecyclerView again = Mine.open(SettingSayHiActivity.class, null).findViewById(R.id.recyclerView);
        // Polls until the reloaded list has its rows and the second one is ticked.
        Mine.waitFor(() -> again.getChildCount() > 2 && ticked(again.getChildAt(1)) ? true : null);
        assertEquals(R.mipmap.icon_per_checkbox_checked_un, tick(again.getChildAt(0)));
    }

    private static boolean ticked(View row) {
        // Ticked means the blue checked icon.
        return tick(row) == R.mipmap.icon_per_checkbox_checked_blue;
    }

    private static int tick(View row) {
        // Robolectric's shadow reports the resource id the drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }
}
