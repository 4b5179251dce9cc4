/*
 * Checks that a company user's greeting choice reaches the server and survives a reopen. The test
 * goes from settings to the greeting screen and taps the third row, which must produce a PUT to
 * the greeting setting. A fresh greeting screen must then show that row ticked and the first row
 * unticked.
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

/** Greeting setting of a company user (from the company settings): the greeting picked is saved and shows ticked on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class GreetSettingTest {

    /**
     * ComMine.company runs with this name before the test, and its result is not kept, so no
     * cookie is needed later.
     */
    @Before
    public void setUp() {
        ComMine.company("问候科技");
    }

    @Test
    public void pickedGreetingIsSavedAndReadBack() {
        SettingComActivity settings = Mine.open(SettingComActivity.class, null);
        Mine.click(settings, R.id.ll_set_greet);
        SettingGreetActivity greet = Mine.follow(SettingGreetActivity.class);
        RecyclerView list = greet.findViewById(R.id.rv_greet_list);
        // The third child is taken only once the list holds more than two rows; until then the
        // supplier yields null.
        View third = Mine.waitFor(() -> list.getChildCount() > 2 ? list.getChildAt(2) : null);
        // Counting server calls before the tap lets Mine.received look only at calls made after
        // it.
        int calls = BackendServer.received().size();
        third.performClick();
        Mine.received(calls, "PUT com/chat/greet/setting");

        RecyclerView again = Mine.open(SettingGreetActivity.class, null).findViewById(R.id.rv_greet_list);
        // The third row showing the blue checked icon proves the saved choice was read back before
        // the first row is checked.
        Mine.waitFor(() -> again.getChildCount() > 2 && tick(again.getChildAt(2)) == R.mipmap.icon_checkbox_checked_blue ? true : null);
        assertEquals(R.mipmap.icon_checkbox_checked_un, tick(again.getChildAt(0)));
    }

    /**
     * Compares by the resource id the background drawable was created from, so a picked row
     * returns icon_checkbox_checked_blue and others icon_checkbox_checked_un.
     */
    private static int tick(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_checked)).getBackground()).getCreatedFromResId();
    }
}
