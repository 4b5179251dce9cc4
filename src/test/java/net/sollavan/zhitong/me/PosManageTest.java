/*
 * Signs in a company account on the test server and opens the company home screen. It switches to
 * the mine tab and taps position management. The test then expects the first ongoing row to show a
 * fixed position title that the account already has on the server.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.widget.bottomnavigation.BottomNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Position management, opened from the company's mine tab: its first page lists the company's ongoing positions. */
@RunWith(RobolectricTestRunner.class)
public class PosManageTest {

    @Before
    public void setUp() {
        Mine.startServer();
        // This account is expected to already own positions, and the asserted title comes from
        // this company's data.
        Mine.company("yuehai", "yuehai123");
    }

    @Test
    public void mineTabOpensPositionManagement() {
        IndexComActivity home = Mine.open(IndexComActivity.class, null);
        BottomNavigationBar bar = home.findViewById(R.id.index_bottom_bar);
        // Index 3 of the bottom bar is the mine tab here, and idling lets the switch finish before
        // the position-management entry is looked up.
        bar.selectTab(3);
        Mine.idle();
        Mine.waitFor(() -> home.<View>findViewById(R.id.tv_pos_manage)).performClick();
        PosManageActivity manage = Mine.follow(PosManageActivity.class);

        RecyclerView list = Mine.waitFor(() -> manage.findViewById(R.id.recycleview));
        // Waits for the first bound row, since the list starts empty until the server replies.
        TextView first = Mine.waitFor(() -> list.findViewById(R.id.tv_pos_name));
        assertEquals("Java开发工程师", first.getText().toString());
    }
}
