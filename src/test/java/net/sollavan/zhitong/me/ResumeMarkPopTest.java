/*
 * Creates a company with one position and a person who applies to it. It then opens the resume
 * detail with the same bundle the received list would build. The test opens the mark pop, checks
 * that its four choices are in order, visible and laid out, and then taps suitable. It then waits
 * until the delivery appears among the company's suitable resumes. The received helper reads one
 * deal state from the server with the company cookie.
 */
package net.sollavan.zhitong.me;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.talents.ResumeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mark pop of a received resume's detail (opened as the received list opens it) shows its four choices; "suitable" marks the delivery. */
@RunWith(RobolectricTestRunner.class)
public class ResumeMarkPopTest {

    @Test
    public void receivedResumeMarkedSuitable() {
        String cookie = ComMine.company("标记科技");
        int posId = ComMine.post(cookie, "标记岗");
        JSONObject person = ComMine.person("周标记");
        ComMine.call("POST", "per/pos/apply?posId=" + posId + "&resumeId=" + person.getIntValue("resumeId"), person.getString("cookie"), null);
        // A new application shows up under deal type 0, and its first row supplies the resume id
        // and source id.
        JSONObject delivered = received(cookie, 0).getJSONObject(0);

        // The detail opens in RECEIVE mode with the position and source ids, so the mark can be
        // applied to this delivery.
        android.os.Bundle extras = ResumeDetailActivity.newBundle(delivered.getString("resumeId"), ModeType.RECEIVE, posId,
                delivered.getString("sourceId"));
        ResumeDetailActivity detail = Mine.open(ResumeDetailActivity.class, extras);
        Mine.waitFor(() -> detail.findViewById(R.id.tv_three_mark).isShown() ? detail : null);
        Mine.click(detail, R.id.tv_three_mark);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The ids and the expected labels are paired by index: suitable, unsuitable, pending, and
        // cancel.
        int[] ids = {R.id.tv_mark_appropriate, R.id.tv_mark_inappropriate, R.id.tv_mark_pending, R.id.cancel};
        String[] words = {"合适", "不合适", "待定", "取消"};
        for (int i = 0; i < ids.length; i++) {
            TextView choice = pop.getContentView().findViewById(ids[i]);
            assertEquals(words[i], choice.getText().toString());
            // Each choice has to be shown with a non-zero height, not merely present in the
            // layout.
            assertTrue(choice.isShown() && choice.getHeight() > 0);
        }
        pop.getContentView().findViewById(R.id.tv_mark_appropriate).performClick();
        // Waits until the suitable list is no longer empty; the check below then confirms it holds
        // this delivery's source id.
        Mine.waitFor(() -> received(cookie, 1).isEmpty() ? null : detail);
        assertEquals(delivered.getIntValue("sourceId"), received(cookie, 1).getJSONObject(0).getIntValue("sourceId"));
    }

    /** The company's received resumes in this deal state (0 new, 1 suitable). */
    private static JSONArray received(String cookie, int dealType) {
        // Reads the rows from resumeList, filtered by the dealType query value.
        return ComMine.call("GET", "com/resume/receive?dealType=" + dealType, cookie, null).getJSONObject("resumeList").getJSONArray("rows");
    }
}
