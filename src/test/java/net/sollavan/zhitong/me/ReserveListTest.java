/*
 * Signs in a person, fills in their resume, and reserves the first fair of the first day returned
 * by the fair search. It also reserves one position, all through the API. The test then opens the
 * reserve list from the mine tab and waits for each reservation to show. The position page is
 * found by its fragment class and the fair page likewise, through the find helper.
 */
package net.sollavan.zhitong.me;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Reservations from the mine tab: the reserved position and the reserved fair are each listed on their page. */
@RunWith(RobolectricTestRunner.class)
public class ReserveListTest {

    /**
     * The reserved fair's name, kept so the test can compare it with the fair page.
     */
    private String fairName;

    @Before
    public void setUp() {
        Mine.startServer();
        String token = Mine.person();
        Mine.completeResume(token, SPUtils.getInstance().getLoginResult().getPerResumeId(), "王小明");
        // ircJobFairMap comes back as a JSON string and is parsed a second time. The first key's
        // array is used, and its first fair is the one reserved.
        JSONObject days = JSON.parseObject(Mine.data(Mine.call("GET", "search/irc?ircArea=116", null, null)).getString("ircJobFairMap"));
        JSONObject fair = days.getJSONArray(days.keySet().iterator().next()).getJSONObject(0);
        fairName = fair.getString("jfName");
        Mine.call("POST", "per/irc/" + fair.get("jfId"), token, null);
        // The position reserved here is the one whose title the position page is expected to show.
        Mine.call("POST", "per/irc/posReserve?posId=3001", token, null);
    }

    @Test
    public void reservedPositionAndFairAreListed() {
        IndexActivity home = Mine.mineTab();
        Mine.click(home, R.id.mine_reserve_list);
        ReserveListActivity list = Mine.follow(ReserveListActivity.class);

        TextView pos = Mine.waitFor(() -> find(list, ReservePosFragment.class, R.id.reserve_pos_name));
        assertEquals("Java开发工程师", pos.getText().toString());
        TextView fair = Mine.waitFor(() -> find(list, ReserveFairFragment.class, R.id.reserve_fair_name));
        assertEquals(fairName, fair.getText().toString());
    }

    /**
     * Returns the view with the given id from the first fragment of the given class that has a
     * view, and null otherwise, so waitFor keeps polling.
     */
    private static TextView find(ReserveListActivity list, Class<? extends Fragment> page, int id) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(id);
        }
        return null;
    }
}
