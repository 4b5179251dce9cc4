/*
 * Runs the person's discovery tab under Robolectric. Replies answers matching module-list requests
 * with a set body and keeps the calls in its calls list; try-with-resources closes it after each
 * test. The first test walks from the module list to a module page and then to a course. The
 * others scroll to the list's end and read the load-more footer, checking that an empty page ends
 * it, that a failed page is asked for again from the footer, and that destroying the screen while
 * page 1 fails throws nothing later.
 */
package net.sollavan.zhitong.position;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.DiscoveryListResult;
import net.sollavan.zhitong.hire.DiscoveryCourseActivity;
import net.sollavan.zhitong.hire.DiscoveryModuleDetailActivity;
import net.sollavan.zhitong.login.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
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
        // Waits for the list to be visible and to hold both modules before their order is checked.
        Screens.waitFor(() -> modules.getVisibility() == View.VISIBLE && titles(modules).size() == 2 ? true : null);
        assertEquals(Arrays.asList("求职技巧", "面试指导"), titles(modules));

        // A module row shows at most four of its videos.
        View tipsRow = row(modules, "求职技巧");
        RecyclerView videos = tipsRow.findViewById(R.id.rv_courseList_discoveryListItem);
        assertEquals(4, videos.getAdapter().getItemCount());
        // Drains the recorded started activities so that the next one follows is the one the
        // show-more click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        tipsRow.findViewById(R.id.tv_showMore_discoveryListItem).performClick();

        // Its page lists all six, under the module's title.
        DiscoveryModuleDetailActivity module = Screens.follow(DiscoveryModuleDetailActivity.class);
        RecyclerView all = module.findViewById(R.id.rv_list_discoveryModuleDetailActivity);
        // The page's data must hold all six videos; it loads after the activity opens.
        Screens.waitFor(() -> ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 6 ? true : null);
        assertEquals("求职技巧", Screens.text(module, R.id.fbtv_title_discoveryModuleDetailActivity));

        // Rows exist only once laid out, so the first is awaited before it is clicked.
        Screens.waitFor(() -> all.getChildCount() > 0 ? true : null);
        all.getChildAt(0).performClick();
        DiscoveryCourseActivity course = Screens.follow(DiscoveryCourseActivity.class);
        Screens.waitFor(() -> Screens.text(course, R.id.tv_comName_discoveryCourseActivity).isEmpty() ? null : true);
        assertEquals("粤海软件科技有限公司", Screens.text(course, R.id.tv_comName_discoveryCourseActivity));
        // The title joins "#", the module title, a tab and the course title.
        assertEquals("#求职技巧\t简历怎么写", Screens.text(course, R.id.tv_title_discoveryCourseActivity));
    }

    @Test
    public void emptyNextPageEndsTheLoadingFooter() throws Exception {
        Fairs.person();
        // Page 2 comes back with an empty module list.
        try (Replies empty = new Replies("discover/module/list?pn=2&", "{\"code\":200,\"msg\":\"success\",\"data\":{\"moduleList\":[]}}")) {
            BaseQuickAdapter<?, ?> modules = discoveryList();
            // An empty page must put the footer into STATUS_END.
            Screens.waitFor(() -> footer(modules) == LoadMoreView.STATUS_END ? true : null);
        }
    }

    @Test
    public void failedNextPageIsAskedForAgainFromTheFooter() throws Exception {
        Fairs.person();
        // Page 2 fails with code 500.
        try (Replies busy = new Replies("discover/module/list?pn=2&", "{\"code\":500,\"msg\":\"服务器繁忙\"}")) {
            BaseQuickAdapter<?, ?> modules = discoveryList();
            Screens.waitFor(() -> footer(modules) == LoadMoreView.STATUS_FAIL ? true : null);
            RecyclerView list = modules.getRecyclerView();
            // The last laid-out child is the footer, and clicking it in the fail state asks again.
            list.getChildAt(list.getChildCount() - 1).performClick();
            // The retry asks for the page that failed, not the one after it.
            Screens.waitFor(() -> nextPages(busy).size() == 2 ? true : null);
            // Both requests are for page 2.
            assertEquals(Arrays.asList("pn=2", "pn=2"), nextPages(busy));
        }
    }

    @Test
    public void tabClosedWhileItsFirstPageFailedDoesNotCrashLater() throws Exception {
        Fairs.person();
        try (Replies busy = new Replies("discover/module/list?pn=1&", "{\"code\":500,\"msg\":\"服务器繁忙\"}")) {
            // Built through ActivityController so the test can drive pause, stop and destroy
            // itself.
            ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtras(IndexActivity.newBundle(1))).setup();
            // The screen is destroyed only after the page 1 request has been made, so its failure
            // arrives with the tab gone.
            Screens.waitFor(() -> busy.calls.stream().anyMatch(c -> c.contains("discover/module/list?pn=1&")) ? true : null);
            home.pause().stop().destroy();
            // The 15 seconds after which the list would show without its first page pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        }
    }

    /** The discovery tab's module list, once its first page shows, scrolled to its end. */
    private static BaseQuickAdapter<?, ?> discoveryList() {
        // Waits for the first page's two modules, so the scroll reaches the end of a loaded list
        // and triggers the next page.
        IndexActivity home = Screens.open(IndexActivity.class, IndexActivity.newBundle(1));
        RecyclerView modules = Screens.waitFor(() -> home.findViewById(R.id.rv_list_indexDiscoveryFragment));
        Screens.waitFor(() -> modules.getVisibility() == View.VISIBLE && titles(modules).size() == 2 ? true : null);
        modules.scrollBy(0, 5000); // to the list's end
        return (BaseQuickAdapter<?, ?>) modules.getAdapter();
    }

    /** The pages past the first that the list asked for. */
    private static List<String> nextPages(Replies replies) {
        List<String> pages = new ArrayList<>();
        // Iterates over a copy of calls, since requests may be added while it is read.
        for (String c : new ArrayList<>(replies.calls)) {
            // Page 1 calls are skipped by "pn=1&", and the regex keeps only the page parameter: a
            // call for "discover/module/list?pn=2&..." adds "pn=2".
            if (c.contains("discover/module/list?") && !c.contains("pn=1&")) pages.add(c.replaceAll(".*[?&](pn=\\d+).*", "$1"));
        }
        return pages;
    }

    /** The state of the list's loading footer. */
    private static int footer(BaseQuickAdapter<?, ?> adapter) {
        // mLoadMoreView is the adapter's private footer, read by reflection.
        return ((LoadMoreView) ReflectionHelpers.getField(adapter, "mLoadMoreView")).getLoadMoreStatus();
    }

    private static List<String> titles(RecyclerView modules) {
        List<String> t = new ArrayList<>();
        // Each data item is cast to ModuleListDTO, so any other type fails with
        // ClassCastException.
        for (Object m : ((BaseQuickAdapter<?, ?>) modules.getAdapter()).getData()) t.add(((DiscoveryListResult.ModuleListDTO) m).getTitle());
        return t;
    }

    private static View row(RecyclerView list, String title) {
        // Only laid-out rows are searched; if none has the title, an AssertionError is thrown
        // rather than null returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.fbtv_title_discoveryListItem);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no module row " + title);
    }
}
