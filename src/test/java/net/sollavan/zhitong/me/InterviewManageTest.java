/*
 * Drives a company's interview management from the mine tab. An interview a day ahead is created
 * over the API, its row is checked, its status is changed through a wheel dialog, and then the
 * time filter is set to its first choice. The same list view is read throughout: its row is
 * rechecked after the wheel and must vanish after the filter.
 */
package net.sollavan.zhitong.me;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Interview management, from the company's mine tab: tomorrow's interview is listed under "later", its result is
 * marked through the wheel, and the "today" choice of the time pop leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewManageTest {

    @Test
    public void interviewMarkedAndFilteredByDay() {
        String cookie = ComMine.company("面试科技");
        int posId = ComMine.post(cookie, "面试岗");
        JSONObject person = ComMine.person("钱面试");
        // The start is one day ahead in milliseconds (24·60·60·1000 = 86,400,000), which puts the
        // interview outside a today-only filter.
        long tomorrow = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        // The body ties the interview to the person's resumeId and to the posId that ComMine.post
        // returned, which is why the row shows this person and post.
        ComMine.call("POST", "com/interview/1/0", cookie, "{\"resumeId\":" + person.getIntValue("resumeId") + ",\"posId\":" + posId
                + ",\"start\":" + tomorrow + ",\"interviewAddress\":\"深圳市南山区\",\"contactPerson\":\"王经理\",\"contactPhone\":\"0755-12345678\"}");

        Mine.click(ComMine.mineTab().get(), R.id.tv_interview);
        InterviewManageActivity manage = ComMine.follow(InterviewManageActivity.class).get();
        RecyclerView list = manage.findViewById(R.id.recycleview);
        TextView name = Mine.waitFor(() -> list.findViewById(R.id.tv_name));
        assertEquals("钱面试", name.getText().toString());
        assertEquals("面试职位：面试岗", ((TextView) list.findViewById(R.id.tv_pos_name)).getText().toString());
        TextView mark = list.findViewById(R.id.tv_mark);
        // A new interview shows 待审核 (pending) before any marking.
        assertEquals("待审核", mark.getText().toString());

        mark.performClick();
        // Idling lets the tap's dialog fragment be added before it is looked up by its tag
        // change_mark.
        Mine.idle();
        DialogFragment wheel = (DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("change_mark");
        // Confirming without turning the wheel takes its preset entry, which the next wait expects
        // to read 合适.
        wheel.getDialog().findViewById(R.id.superWheel_sure).performClick();
        Mine.waitFor(() -> ((TextView) list.findViewById(R.id.tv_mark)).getText().toString().equals("合适") ? list : null);

        Mine.click(manage, R.id.tv_select_time);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView times = pop.getContentView().findViewById(R.id.recycleView);
        Mine.idle();
        // Position 0 of the pop's list is the choice that sets the label to 今天 (today), as the
        // assertion below checks.
        times.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_current_position).performClick();
        Mine.idle();
        assertEquals("今天", ((TextView) manage.findViewById(R.id.tv_select_time)).getText().toString());
        // The row disappearing shows that the filter dropped the interview set for tomorrow.
        Mine.waitFor(() -> list.findViewById(R.id.tv_name) == null ? list : null);
    }
}
