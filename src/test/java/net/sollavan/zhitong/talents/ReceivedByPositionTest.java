/*
 * Two scenarios run on the company's resume tab of received resumes. In the first, two people
 * apply to two different positions; after one position is picked in the filter bar's popup, only
 * that position's applicant may be listed. In the second, batch mode is entered under the
 * new-resume filter and the only row is picked. A second person then applies, the list is pulled
 * to refresh, and the batch action is confirmed; the state request sent must not carry the later
 * resume's id. Popup rows are found through Robolectric's latest popup window and
 * ResumeSearchFilterTest.layout.
 */
package net.sollavan.zhitong.talents;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.talents.adapter.ResumeListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The received resumes narrowed to one position through the filter bar's position pop. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedByPositionTest {

    @After
    public void tearDown() {
        // Ends every position posted here after each test, even a failing one.
        Backend.endPositions();
    }

    @Test
    public void pickedPositionKeepsItsDeliveries() {
        Backend.start();
        String com = Backend.newCompany("recv" + System.nanoTime());
        // The two positions differ in type and place, and each applicant applies to only one of
        // them.
        int dev = Backend.position(com, "Java开发", 1101, 14030100);
        int sales = Backend.position(com, "销售代表", 2101, 14010100);
        JSONObject a = Backend.person(Backend.mobile(), "施开发", 5);
        // The application is sent with the applicant's own cookie.
        Backend.call("POST", "per/pos/apply?posId=" + dev + "&resumeId=" + a.getIntValue("resumeId"), a.getString("cookie"), null);
        JSONObject b = Backend.person(Backend.mobile(), "孔销售", 4);
        Backend.call("POST", "per/pos/apply?posId=" + sales + "&resumeId=" + b.getIntValue("resumeId"), b.getString("cookie"), null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();
        View root = home.getWindow().getDecorView();
        // Both names must show before filtering, so the later absence check reflects the filter
        // and not a list still loading.
        Backend.waitFor(() -> BoughtResumeTest.shownNames(root).containsAll(java.util.Arrays.asList("施开发", "孔销售")) ? true : null);

        // The position pop lists the open positions after 不限; 销售代表 is picked.
        home.findViewById(R.id.ll_pos).performClick();
        // Matching is by prefix, so any text after the position name in the row does not matter.
        // The click then goes to the text view, not to the row.
        View row = Backend.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // While no popup is showing, rows stays null and the poll returns null to keep
            // waiting.
            RecyclerView rows = pop == null || !pop.isShowing() ? null : ResumeSearchFilterTest.layout(pop).findViewById(R.id.recycleView);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_content);
                if (name != null && name.getText().toString().startsWith("销售代表")) return name;
            }
            return null;
        });
        row.performClick();

        // Passes only when the picked position's applicant is listed and the other applicant is
        // gone.
        Backend.waitFor(() -> {
            List<String> n = BoughtResumeTest.shownNames(root);
            return n.contains("孔销售") && !n.contains("施开发") ? n : null;
        });
    }

    @Test
    public void pullToRefreshDropsBatchPicksSoANewDeliveryIsNotHandled() {
        Backend.start();
        String com = Backend.newCompany("batch" + System.nanoTime());
        int dev = Backend.position(com, "Java开发", 1101, 14030100);
        JSONObject a = Backend.person(Backend.mobile(), "韩先投", 5);
        Backend.call("POST", "per/pos/apply?posId=" + dev + "&resumeId=" + a.getIntValue("resumeId"), a.getString("cookie"), null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();
        View root = home.getWindow().getDecorView();
        Backend.waitFor(() -> BoughtResumeTest.shownNames(root).contains("韩先投") ? true : null);

        // 新简历 in the deal-type pop, where the batch button is offered.
        home.findViewById(R.id.ll_dealType).performClick();
        // popRow matches the exact text and returns the row, which takes the tap.
        popRow("新简历").performClick();
        // Waits for the shown list backed by ResumeListAdapter, which the pull and row lookups
        // below use.
        RecyclerView list = Backend.waitFor(() -> resumeList(root));
        Backend.waitFor(() -> BoughtResumeTest.rowOf(list, "韩先投"));

        // Batch mode: the button turns to 处理, and 韩先投's row is picked.
        TextView batch = home.findViewById(R.id.resume_list_batch);
        // Taps the batch control at most four times, stopping once its label reads 处理; if it never
        // does, the loop simply ends and later steps fail.
        for (int i = 0; i < 4 && !"处理".equals(batch.getText().toString()); i++) {
            home.findViewById(R.id.resume_list_batch_layout).performClick();
            Backend.waitFor(() -> true);
        }
        // Looks the row up again and taps it, which picks it in batch mode.
        BoughtResumeTest.rowOf(list, "韩先投").performClick();

        // A new delivery comes in; the pulled list now shows it first.
        JSONObject b = Backend.person(Backend.mobile(), "邓后投", 5);
        Backend.call("POST", "per/pos/apply?posId=" + dev + "&resumeId=" + b.getIntValue("resumeId"), b.getString("cookie"), null);
        // The list's direct parent is cast to SmartRefreshLayout, so this relies on the list
        // sitting straight inside the refresh layout.
        pull((SmartRefreshLayout) list.getParent());
        // The new applicant must be first in the refreshed data, which shows that the pull
        // reloaded the list.
        Backend.waitFor(() -> BoughtResumeTest.shownNames(root).indexOf("邓后投") == 0 ? true : null);

        // 处理 then 确定: the new resume, never picked, is not handled.
        int before = BackendServer.received().size();
        // A second tap on the batch control, now labelled 处理, is expected to bring up the confirm
        // dialog.
        home.findViewById(R.id.resume_list_batch_layout).performClick();
        android.app.Dialog dialog = Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        dialog.findViewById(R.id.dialog_positive).performClick();
        // Takes the first state request logged after the confirm.
        String call = Backend.waitFor(() -> {
            for (String c : BackendServer.received().subList(before, BackendServer.received().size())) {
                if (c.startsWith("POST com/resume/state")) return c;
            }
            return null;
        });
        // The request must not name the resume that arrived after the pick.
        assertFalse(call, call.contains("\"resumeId\":" + b.getIntValue("resumeId")));
    }

    /** The row of the shown pop whose text is this (the row takes the tap, not its text). */
    private static View popRow(String text) {
        return Backend.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView rows = pop == null || !pop.isShowing() ? null : ResumeSearchFilterTest.layout(pop).findViewById(R.id.recycleView);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_content);
                if (name != null && name.getText().toString().equals(text)) return rows.getChildAt(i);
            }
            return null;
        });
    }

    /** The shown received-resume list under the view. */
    private static RecyclerView resumeList(View v) {
        // Returns the first shown RecyclerView backed by ResumeListAdapter, searching depth-first;
        // null if there is none.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof ResumeListAdapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = resumeList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger pulling the list down from its top and letting go. */
    private static void pull(SmartRefreshLayout layout) {
        // Reads the private mState by reflection and waits for RefreshState.None, so the drag is
        // not ignored while the first load's refresh is still running.
        Backend.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(layout, "mState") == RefreshState.None ? true : null); // the first load's refresh is over
        long t = SystemClock.uptimeMillis();
        // The finger moves down from y 50 to y 800, 750 px in all, at x 100.
        float[] ys = {50, 120, 400, 800};
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; moves are
        // stamped 20 ms apart, and the release comes at 100 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }
}
