/*
 * Checks the work-experience range and the time sort of the resume search, each picked in its own
 * pop, apart from the degree filter tested in TalentsJobsTest. Each test seeds persons, opens the
 * search, waits for the first answer, picks in the latest pop, then waits for a new search request
 * and for the rows to change. openSearch, layout and searches are shared with the other search
 * tests.
 */
package net.sollavan.zhitong.talents;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Resume search filters that take their own way from the degree filter. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSearchFilterTest {

    @Test
    public void workYearRangeKeepsResumesWithinIt() {
        Backend.start();
        Backend.company();
        // The two persons differ in the fourth argument, 3 and 0; with the range 3..5 set below,
        // the test expects only the first to stay.
        Backend.person(Backend.mobile(), "蒋三年", 5, 3);
        Backend.person(Backend.mobile(), "沈应届", 5, 0);
        Backend.pickedCity("深圳市", 14030000);
        ResumeSearchActivity search = openSearch();
        // the first answer lands before the filter's: landing after it, it would replace the filtered rows
        Backend.waitFor(() -> BoughtResumeTest.shownNames(search.findViewById(R.id.recycleview_talents)).contains("沈应届") ? true : null);

        // The work-experience pop: its range set to 3..5 years and confirmed.
        search.findViewById(R.id.ll_work_experience).performClick();
        // The supplier is never null, so this wait ends on its first check; it is used for that
        // pass, before the pop is read.
        Backend.waitFor(() -> true);
        // layout gives the pop's content a size so its views can be found and used.
        View content = layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ((RangeSeekBar) content.findViewById(R.id.seekbar)).setValue(3, 5);
        // searches counts requests since the backend started, so only growth past this value marks
        // the filtered search.
        long before = searches();
        content.findViewById(R.id.tv_confirm).performClick();

        Backend.waitFor(() -> searches() > before ? true : null);
        Backend.waitFor(() -> {
            List<String> n = BoughtResumeTest.shownNames(search.findViewById(R.id.recycleview_talents));
            return n.contains("蒋三年") && !n.contains("沈应届") ? n : null;
        });
    }

    @Test
    public void timeSortPutsLatestRefreshedFirst() throws InterruptedException {
        Backend.start();
        Backend.company();
        Backend.person(Backend.mobile(), "秦先存", 5);
        // The pause makes the second person saved later than the first.
        Thread.sleep(5);
        Backend.person(Backend.mobile(), "尤后存", 5);
        Backend.pickedCity("深圳市", 14030000);
        ResumeSearchActivity search = openSearch();
        // Waiting for the later person makes sure the first answer is in.
        Backend.waitFor(() -> BoughtResumeTest.shownNames(search.findViewById(R.id.recycleview_talents)).contains("尤后存") ? true : null);

        // The sort pop's 时间排序 reorders the list by refresh time, the latest first.
        search.findViewById(R.id.ll_sort_filter).performClick();
        Backend.waitFor(() -> true);
        View content = layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The sort option is found among the pop's laid-out rows by its text; null while the rows
        // are not yet bound.
        View byTime = Backend.waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView rows = content.findViewById(R.id.recycleView);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if ("时间排序".equals(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.tv_content)).getText().toString())) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        long before = searches();
        byTime.performClick();

        Backend.waitFor(() -> searches() > before ? true : null);
        Backend.waitFor(() -> {
            List<String> n = BoughtResumeTest.shownNames(search.findViewById(R.id.recycleview_talents));
            // indexOf gives -1 for a missing name, so the check also fails unless both names show,
            // the later one first.
            return n.indexOf("尤后存") >= 0 && n.indexOf("尤后存") < n.indexOf("秦先存") ? n : null;
        });
    }

    /** The resume search as the talents tab's search box opens it. */
    static ResumeSearchActivity openSearch() {
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        Backend.<View>waitFor(() -> home.findViewById(R.id.ll_input)).performClick();
        // The click only records the started intent; the search is built from it.
        Intent next = Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return Robolectric.buildActivity(ResumeSearchActivity.class, next).setup().get();
    }

    /** A pop's content, measured and laid out as the screen would. */
    static View layout(PopupWindow pop) {
        View content = pop.getContentView();
        // An exact size measures and lays out the content, so its RecyclerViews create their rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        return content;
    }

    static long searches() {
        // Counts every search request the server has received, not just this test's.
        return BackendServer.received().stream().filter(c -> c.startsWith("GET search/resume")).count();
    }
}
