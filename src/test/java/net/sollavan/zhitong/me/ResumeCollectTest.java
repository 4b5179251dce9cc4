/*
 * Creates a company and one or two persons, and has the company collect their resumes through the
 * API. The tests then open the collected-resume list from the mine tab. The first checks that the
 * collected person is listed and that the not-interested button removes them both on screen and on
 * the server. The second taps that button on two rows before either reply arrives, and expects
 * both to be gone. countRows counts only the children that are resume rows.
 */
package net.sollavan.zhitong.me;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collected resumes, from the company's mine tab: a collected resume is listed, and "not interested" removes it. */
@RunWith(RobolectricTestRunner.class)
public class ResumeCollectTest {

    @Test
    public void collectedResumeListedAndRemoved() {
        String cookie = ComMine.company("收藏科技");
        JSONObject person = ComMine.person("赵收藏");
        // Collecting goes straight through the API with the person's resume id in sourceIds.
        ComMine.call("POST", "com/resume/favorite", cookie, "{\"sourceIds\":[" + person.getIntValue("resumeId") + "]}");

        Mine.click(ComMine.mineTab().get(), R.id.tv_resume_collect);
        ResumeCollectActivity collect = ComMine.follow(ResumeCollectActivity.class).get();
        RecyclerView list = collect.findViewById(R.id.recycleview);
        TextView name = Mine.waitFor(() -> list.findViewById(R.id.tv_name));
        assertEquals("赵收藏", name.getText().toString());

        // In this list the view with the matching-rate id carries the not-interested label, and
        // tapping it removes the entry.
        TextView notInterested = list.findViewById(R.id.tv_matching_rate);
        assertEquals("不感兴趣", notInterested.getText().toString());
        notInterested.performClick();
        // The row counts as gone when the adapter is empty, or when no child has a name view any
        // more.
        Mine.waitFor(() -> list.getAdapter().getItemCount() == 0 || list.findViewById(R.id.tv_name) == null ? list : null);
        assertTrue(ComMine.call("GET", "com/resume/favorite", cookie, null).getJSONObject("resumeList").getJSONArray("rows").isEmpty());
    }

    @Test
    public void twoResumesRemovedQuicklyBothLeaveTheList() {
        String cookie = ComMine.company("快删科技");
        JSONObject first = ComMine.person("钱快删");
        JSONObject second = ComMine.person("孙快删");
        ComMine.call("POST", "com/resume/favorite", cookie, "{\"sourceIds\":[" + first.getIntValue("resumeId") + "]}");
        ComMine.call("POST", "com/resume/favorite", cookie, "{\"sourceIds\":[" + second.getIntValue("resumeId") + "]}");

        Mine.click(ComMine.mineTab().get(), R.id.tv_resume_collect);
        ResumeCollectActivity collect = ComMine.follow(ResumeCollectActivity.class).get();
        RecyclerView list = collect.findViewById(R.id.recycleview);
        // Both rows have to be bound before the two quick taps, at indexes 0 and 1.
        Mine.waitFor(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.tv_name) != null ? list : null);

        // both rows tapped before either reply arrives
        list.getChildAt(0).findViewById(R.id.tv_matching_rate).performClick();
        list.getChildAt(1).findViewById(R.id.tv_matching_rate).performClick();
        // Polls the server until its collected list is empty, which confirms that both removals
        // went through.
        Mine.waitFor(() -> ComMine.call("GET", "com/resume/favorite", cookie, null).getJSONObject("resumeList").getJSONArray("rows").isEmpty() ? true : null);
        Mine.waitFor(() -> list.getAdapter().getItemCount() == 0 || list.findViewById(R.id.tv_name) == null ? list : null);
        // No child with a name view may remain, even if the list still shows some other child.
        assertEquals(0, countRows(list));
    }

    /**
     * Counts the children that hold a name view, so any child without one is left out of the
     * total.
     */
    private static int countRows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_name) != null) rows++;
        }
        return rows;
    }
}
