package net.sollavan.zhitong.position;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person home's job list: one tab per intention, its jobs listed, narrowed by a pick in the filter pop. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobListTest {

    @Test
    public void homeListsIntentJobsAndFilterNarrowsThem() {
        Seeker.person();
        Seeker.intent("1100", "14030000");
        IndexActivity home = Screens.open(IndexActivity.class, (android.os.Bundle) null);

        // The intention (software development in Shenzhen) gives the tab and the seeded jobs under it.
        assertEquals("软件开发", Screens.waitFor(() -> home.findViewById(R.id.tv_name_indexPosTabLayout) == null ? null
                : Screens.text(home, R.id.tv_name_indexPosTabLayout)));
        RecyclerView list = home.findViewById(R.id.index_layout_recycleView);
        List<String> jobs = Screens.waitFor(() -> listed(list));
        assertTrue(jobs.toString(), jobs.containsAll(Arrays.asList("Android开发工程师", "Java开发工程师")));

        // Filter: a wanted salary from 16000 drops the job that pays up to 15000.
        PopupWindow pop = filterWithMinSalary(home, "16000");
        pop.getContentView().findViewById(R.id.filter_con_sure).performClick();
        List<String> narrowed = Screens.waitFor(() -> listed(list) != null && !listed(list).contains("Android开发工程师") ? listed(list) : null);
        assertTrue(narrowed.contains("Java开发工程师"));
        assertEquals("筛选·1", Screens.text(home, R.id.tv_more));
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("GET per/pos/0/recommend")));
    }

    @Test
    public void filterResetWhileTypingSalaryPicksUnlimitedPay() {
        Seeker.person();
        Seeker.intent("1100", "14030000");
        IndexActivity home = Screens.open(IndexActivity.class, (android.os.Bundle) null);
        Screens.waitFor(() -> listed(home.findViewById(R.id.index_layout_recycleView)));

        PopupWindow pop = filterWithMinSalary(home, "16000");
        // Reset while the salary field is still being typed in: the pay goes back to "不限", shown picked.
        pop.getContentView().findViewById(R.id.filter_con_reset).performClick();
        android.view.ViewGroup pay = pop.getContentView().findViewById(R.id.filter_con_payRoll);
        assertTrue(((android.widget.Checkable) pay.getChildAt(0)).isChecked());
        assertEquals("", ((EditText) pop.getContentView().findViewById(R.id.et_min_salary)).getText().toString());
    }

    /** The job names the list holds, sorted, once it holds any. */
    static List<String> listed(RecyclerView list) {
        if (list == null || list.getAdapter() == null) return null;
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((RecommendJobItem) item).getPosName());
        Collections.sort(names);
        return names.isEmpty() ? null : names;
    }

    /** Opens the home's filter pop and types a wanted minimum salary, its field focused as a user's typing leaves it. */
    private static PopupWindow filterWithMinSalary(IndexActivity home, String salary) {
        home.findViewById(R.id.search_btn_layout).performClick();
        PopupWindow pop = Screens.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        EditText minSalary = pop.getContentView().findViewById(R.id.et_min_salary);
        minSalary.requestFocus();
        minSalary.setText(salary);
        return pop;
    }
}
