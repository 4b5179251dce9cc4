/*
 * Creates a company with one posted position, then opens position management from the mine tab and
 * taps that position's row to reach its detail. The first test pauses the position from the detail
 * screen. It checks the detail's OK result, the server's ongoing and stop lists, and the paused
 * page of the management pager. The second test taps the poster icon and requires the loading
 * dialog to go away, even when the poster image cannot be loaded. The rows helper reads one list
 * type from the server with the company cookie.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A position's detail, opened from position management on the mine tab: paused there, it moves to the paused list. */
@RunWith(RobolectricTestRunner.class)
public class PosDetailTest {

    @Test
    public void pausedPositionLeavesTheOngoingList() {
        String cookie = ComMine.company("职位科技");
        // The returned posId is compared later against the first row of the server's stop list.
        int posId = ComMine.post(cookie, "暂停岗");
        Mine.click(ComMine.mineTab().get(), R.id.tv_pos_manage);
        PosManageActivity manage = ComMine.follow(PosManageActivity.class).get();
        RecyclerView ongoing = Mine.waitFor(() -> manage.findViewById(R.id.recycleview));
        View row = ongoing.findContainingItemView(Mine.waitFor(() -> ongoing.findViewById(R.id.tv_pos_name)));
        // The row has to be laid out with real height, yet stay under half the list's height, so
        // the test can tell it apart from a row stretched to fill the list.
        assertTrue(row.getHeight() > 0 && row.getHeight() < ongoing.getHeight() / 2);
        row.performClick();
        // Idling lets the click's pending work run, so the detail activity has started before
        // follow looks for it.
        Mine.idle();

        PosDetailActivity detail = ComMine.follow(PosDetailActivity.class).get();
        TextView name = detail.findViewById(R.id.tv_pos_name);
        Mine.waitFor(() -> name.getText().toString().equals("暂停岗") ? name : null);
        // For an ongoing position the action button reads as pause recruiting, and that is what
        // the next click triggers.
        assertEquals(detail.getString(R.string.pause_recruit), ((TextView) detail.findViewById(R.id.tv_deal_pos)).getText().toString());
        Mine.click(detail, R.id.tv_deal_pos);
        Mine.waitFor(() -> detail.isFinishing() ? detail : null);
        // The detail returns RESULT_OK to the management screen after the pause.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // On the server the position has moved out of the ongoing list and is now the first row of
        // the stop list.
        assertTrue(rows(cookie, "ongoing").isEmpty());
        assertEquals(posId, rows(cookie, "stop").getJSONObject(0).getIntValue("posId"));
        ((ViewPager) manage.findViewById(R.id.pos_manage_viewPager)).setCurrentItem(1);
        // The page switch only creates or attaches the paused fragment after the looper idles.
        Mine.idle();
        TextView paused = Mine.waitFor(() -> {
            for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
                // The paused page is found by its list-type argument stop, and only once its view
                // exists, so the lambda returns null until then.
                if ("stop".equals(f.requireArguments().getString("BUNDLE_KEY_LIST_TYPE")) && f.getView() != null) {
                    return f.getView().<TextView>findViewById(R.id.tv_pos_name);
                }
            }
            return null;
        });
        assertEquals("暂停岗", paused.getText().toString());
    }

    @Test
    public void posterWhoseImageFailsLeavesNoLoadingDialog() {
        String cookie = ComMine.company("海报科技");
        ComMine.post(cookie, "海报岗");
        Mine.click(ComMine.mineTab().get(), R.id.tv_pos_manage);
        PosManageActivity manage = ComMine.follow(PosManageActivity.class).get();
        RecyclerView ongoing = Mine.waitFor(() -> manage.findViewById(R.id.recycleview));
        ongoing.findContainingItemView(Mine.waitFor(() -> ongoing.findViewById(R.id.tv_pos_name))).performClick();
        PosDetailActivity detail = ComMine.follow(PosDetailActivity.class).get();
        TextView name = detail.findViewById(R.id.tv_pos_name);
        Mine.waitFor(() -> name.getText().toString().equals("海报岗") ? name : null);

        Mine.click(detail, R.id.head_title_right_icon);
        // After the poster icon is tapped, this waits until the latest dialog is a LoadingDialog
        // and keeps that dialog for the dismissal check below.
        Dialog loading = Mine.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog ? ShadowDialog.getLatestDialog() : null);
        // the poster's picture answers 404 here
        Mine.waitFor(() -> loading.isShowing() ? null : true);
    }

    /**
     * Returns the rows of the company's positions for one listType, read from posPage.
     */
    private static JSONArray rows(String cookie, String listType) {
        return ComMine.call("GET", "com/pos?listType=" + listType, cookie, null).getJSONObject("posPage").getJSONArray("rows");
    }
}
