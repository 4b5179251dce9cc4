/*
 * Posts two jobs of type 1201 under two new companies: the other company's job has a unique
 * description, and its own job has a short one. The test opens its own job's detail, goes to
 * editing and opens the description editor from the intent the edit screen started for result.
 * Clicking the type tag there must fill in the other job's description. Both jobs are ended in
 * finally.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.EditText;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.PosDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The job description editor offers, under the job's type, the description of another company's job of that type. */
@RunWith(RobolectricTestRunner.class)
public class DescriptionSampleTest {

    @Test
    public void typeTagFillsInTheSampleDescription() {
        // The nanoTime suffix makes the text unique, so a match can only come from this other job.
        String sample = "负责软件的功能测试与缺陷跟踪" + System.nanoTime();
        String other = Screens.newCompany();
        int otherJob = Screens.post(other, "测试工程师", "\"posTypeList\":[1201],\"workLocationList\":[14010100],\"description\":\"" + sample + "\"");
        String own = Screens.newCompany();
        int posId = Screens.post(own, "测试专员", "\"posTypeList\":[1201],\"workLocationList\":[14010100],\"description\":\"做测试。\"");
        try {
            PosDetailActivity detail = Screens.open(PosDetailActivity.class, PosDetailActivity.newBundle(posId, "ongoing"));
            Screens.waitFor(() -> Rows.find(detail.getWindow().getDecorView(), "测试专员"));
            Rows.click(detail.findViewById(R.id.tv_edit));
            ModifyPositionActivity modify = Screens.follow(ModifyPositionActivity.class);
            Rows.click(modify.findViewById(R.id.ll_pos_description));
            // Robolectric records the start-for-result without launching it, so the test opens
            // DescriptionActivity itself from the captured intent.
            ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
            DescriptionActivity describe = Screens.open(DescriptionActivity.class, request.intent);

            // The tag's text is found and its parent is the view that gets clicked.
            View tag = Screens.waitFor(() -> Rows.find(describe.findViewById(R.id.rl_pos_type_list), "软件测试工程师"));
            ((View) tag.getParent()).performClick();
            assertEquals(sample, ((EditText) describe.findViewById(R.id.et_description)).getText().toString());
        } finally {
            Screens.end(other, otherJob);
            Screens.end(own, posId);
        }
    }
}
