/*
 * Runs the resume-optimise flow against the test server as a signed-in person whose resume is
 * filled in during setup. The test opens the optimise screen and follows its single listed item
 * into the advantage editor. From there it opens the tag selector and picks a tag, then hands the
 * selector's result back to the editor by hand. It fills in a description and saves. The outcome
 * is checked twice: once by reading the stored keywords straight from the server, and once by
 * reopening the optimise screen and expecting the finish screen.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Resume optimising: the missing personal advantage is listed, filled in from the list (a picked highlight and a description), and then nothing is left. */
@RunWith(RobolectricTestRunner.class)
public class OptimizeTest {

    /**
     * Person token from setup, reused to call the server's API directly alongside the UI.
     */
    private String token;
    private int resumeId;

    @Before
    public void setUp() {
        Mine.startServer();
        token = Mine.person();
        resumeId = SPUtils.getInstance().getLoginResult().getPerResumeId();
        // Filling in the resume here is what the test relies on to leave exactly one item, the
        // personal advantage, still listed as missing.
        Mine.completeResume(token, resumeId, "王小明");
    }

    @Test
    public void listedItemIsOptimizedUntilFinished() {
        OptimizeActivity optimize = Mine.open(OptimizeActivity.class, null);
        RecyclerView list = optimize.findViewById(R.id.rv_optimizeItem_optimizeActivity);
        TextView reason = Mine.waitFor(() -> list.findViewById(R.id.tv_reason_optimizeListItems));
        assertEquals("请填写个人优势，让企业更了解您", reason.getText().toString());
        assertEquals(1, list.getChildCount());

        list.findViewById(R.id.btn_optimize_optimizeListItems).performClick();
        ModifyResumePersonalAdvantageActivity advantage = Mine.follow(ModifyResumePersonalAdvantageActivity.class);
        // the screen's own fetch of the intent, which the save needs, lands first: it fills the description and its counter
        TextView counter = advantage.findViewById(R.id.tv_currentNum_modifyResumePersonalAdvantageActivity);
        // The counter stays empty until the editor's own fetch has filled the description, so the
        // lambda returns null until then and the wait keeps going.
        Mine.waitFor(() -> counter.getText().length() > 0 ? true : null);
        Mine.click(advantage, R.id.tv_add_modifyResumePersonalAdvantageActivity);
        // Peeking leaves the intent queued, so follow below can still pick it up, and the same
        // intent is kept to match the returned result.
        Intent pick = shadowOf(advantage).peekNextStartedActivity();
        SelectPersonalAdvantageActivity tags = Mine.follow(SelectPersonalAdvantageActivity.class);
        TextView tag = tags.findViewById(R.id.tagFLayout_noSelected_selectPersonalAdvantageActivity).findViewById(R.id.tv_content_advantageTagItem);
        tag.performClick();
        Mine.click(tags, R.id.tv_save_selectPersonalAdvantageActivity);
        // The selector's result code and data are replayed into the editor as the reply to the
        // pick intent, because the test has to carry that result across by hand.
        shadowOf(advantage).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        ((EditText) advantage.findViewById(R.id.et_description_modifyResumePersonalAdvantageActivity)).setText("三年接口测试经验，熟悉自动化测试");
        Mine.click(advantage, R.id.tv_save_modifyResumePersonalAdvantageActivity);
        Mine.waitFor(() -> advantage.isFinishing() ? true : null);

        // The server's intentInfo keywords must equal the text of the tag that was tapped, which
        // shows the save sent the picked highlight.
        assertEquals(tag.getText().toString(), Mine.data(Mine.call("GET", "per/resume/" + resumeId + "/intentInfo", token, null))
                .getJSONObject("intentInfo").getString("keywords"));
        // With nothing left to optimise, the reopened screen is expected to forward to the finish
        // screen and then close itself.
        OptimizeActivity again = Mine.open(OptimizeActivity.class, null);
        Mine.follow(OptimizeFinishActivity.class);
        Mine.waitFor(() -> again.isFinishing() ? true : null);
    }
}
