package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.DiscoveryListResult;
import net.sollavan.zhitong.hire.DiscoveryCourseActivity;
import net.sollavan.zhitong.hire.DiscoveryModuleDetailActivity;
import net.sollavan.zhitong.login.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discovery tab: modules of course videos from the server, a module's page and a course. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Test
    public void discoveryTabListsModulesAndOpensModuleAndCourse() {
        Fairs.person();
        IndexActivity home = Screens.open(IndexActivity.class, IndexActivity.newBundle(1));
        RecyclerView modules = Screens.waitFor(() -> home.findViewById(R.id.rv_list_indexDiscoveryFragment));
        Screens.waitFor(() -> modules.getVisibility() == View.VISIBLE && titles(modules).size() == 2 ? true : null);
        assertEquals(Arrays.asList("求职技巧", "面试指导"), titles(modules));

        // A module row shows at most four of its videos.
        View tipsRow = row(modules, "求职技巧");
        RecyclerView videos = tipsRow.findViewById(R.id.rv_courseList_discoveryListItem);
        assertEquals(4, videos.getAdapter().getItemCount());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        tipsRow.findViewById(R.id.tv_showMore_discoveryListItem).performClick();

        // Its page lists all six, under the module's title.
        DiscoveryModuleDetailActivity module = Screens.follow(DiscoveryModuleDetailActivity.class);
        RecyclerView all = module.findViewById(R.id.rv_list_discoveryModuleDetailActivity);
        Screens.waitFor(() -> ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 6 ? true : null);
        assertEquals("求职技巧", Screens.text(module, R.id.fbtv_title_discoveryModuleDetailActivity));

        Screens.waitFor(() -> all.getChildCount() > 0 ? true : null);
        all.getChildAt(0).performClick();
        DiscoveryCourseActivity course = Screens.follow(DiscoveryCourseActivity.class);
        Screens.waitFor(() -> Screens.text(course, R.id.tv_comName_discoveryCourseActivity).isEmpty() ? null : true);
        assertEquals("粤海软件科技有限公司", Screens.text(course, R.id.tv_comName_discoveryCourseActivity));
        assertEquals("#求职技巧\t简历怎么写", Screens.text(course, R.id.tv_title_discoveryCourseActivity));
    }

    private static List<String> titles(RecyclerView modules) {
        List<String> t = new ArrayList<>();
        for (Object m : ((BaseQuickAdapter<?, ?>) modules.getAdapter()).getData()) t.add(((DiscoveryListResult.ModuleListDTO) m).getTitle());
        return t;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.fbtv_title_discoveryListItem);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no module row " + title);
    }
}
