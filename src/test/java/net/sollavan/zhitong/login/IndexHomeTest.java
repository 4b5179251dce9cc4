package net.sollavan.zhitong.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.me.IndexMineFragment;
import net.sollavan.zhitong.position.IndexNewPosFragment;
import net.sollavan.zhitong.position.IntentionDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The person home: it opens on the positions tab, and a tap on another tab shows that tab's screen. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void homeSwitchesFromPositionsToMine() {
        Drive.signUp("13912340040");
        IndexActivity home = Drive.open(IndexActivity.class);
        assertTrue(shown(home, IndexNewPosFragment.class));

        View tab = find(home.findViewById(R.id.index_bottom_bar), home.getString(R.string.index_tab_mine));
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        Drive.idle();

        assertTrue(shown(home, IndexMineFragment.class));
        assertTrue(!shown(home, IndexNewPosFragment.class));
        // The positions tab's loads end with the test (a reply landing in a later test would act there): the new
        // person has no job intention yet and is asked for one.
        Drive.started(IntentionDetailsActivity.class);
    }

    @Test
    public void positionsTabTakesTabEventsAfterItsViewIsMadeAgain() {
        Drive.signUp("13912340041");
        IndexActivity home = Drive.open(IndexActivity.class);
        Drive.started(IntentionDetailsActivity.class);
        Fragment positions = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof IndexNewPosFragment) positions = f;

        // The fragment lives on while its view is destroyed and made again.
        home.getSupportFragmentManager().beginTransaction().detach(positions).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(positions).commitNow();
        Drive.started(IntentionDetailsActivity.class);

        // The list below picks its "nearby" order: the first tab's label follows.
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.EVENT_INDEX_NEW_POS_LIST_FRAGMENT_TAB_CHANGED, 1));
        TabLayout tabs = positions.getView().findViewById(R.id.index_pos_tab);
        assertEquals("附近", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_name_indexPosTabLayout)).getText().toString());
    }

    private static boolean shown(IndexActivity home, Class<? extends Fragment> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) return true;
        }
        return false;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
