/*
 * Tests the company-side job editor under Robolectric. Each test opens the job's detail with
 * newBundle(posId, "ongoing"), waits for the job name, taps edit and follows to
 * ModifyPositionActivity. Sub-editors are opened from the intent the editor started for a result,
 * driven, and their result is handed back to the editor with receiveResult, because Robolectric
 * only records a started activity. The two limit tests post their own job on a new company and
 * call Screens.end on it in a finally block, so that call runs even when an assertion fails.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.widget.EditText;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.PosDetailActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A seeded company edits its job (description, a highlight)'s description from the job's detail; saved, the detail reads it back. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPositionTest {

    /**
     * Differs from the description the editor opens with, so finding it on a freshly opened detail
     * shows the edit was saved and read back.
     */
    private static final String DESCRIPTION = "开拓华南地区的电子元件客户，维护老客户关系。";

    @Test
    public void editedDescriptionIsSavedAndReadBack() {
        Screens.company("dongjiang", "dongjiang123");
        // A seeded job of the signed-in company; the same id opens the detail again at the end and
        // is matched in the PUT path.
        int posId = 3003;
        PosDetailActivity detail = Screens.open(PosDetailActivity.class, PosDetailActivity.newBundle(posId, "ongoing"));
        // Waiting for the job name ensures the detail has loaded before edit is tapped.
        Screens.waitFor(() -> Rows.find(detail.getWindow().getDecorView(), "销售代表"));
        Rows.click(detail.findViewById(R.id.tv_edit));

        ModifyPositionActivity modify = Screens.follow(ModifyPositionActivity.class);
        // The editor opens with the job's current description.
        assertEquals("开拓华南地区的电子元件客户。", Screens.text(modify, R.id.tv_pos_description));
        // the job's deadline as the stand-in keeps it, not the zero time
        assertTrue(Screens.text(modify, R.id.tv_deadline).matches("20\\d\\d\\.\\d\\d\\.\\d\\d"));
        // Tapping the description row starts DescriptionActivity for a result.
        Rows.click(modify.findViewById(R.id.ll_pos_description));
        // The recorded request is kept so the same intent can be opened here and replayed into
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
        DescriptionActivity describe = Screens.open(DescriptionActivity.class, request.intent);
        ((EditText) describe.findViewById(R.id.et_description)).setText(DESCRIPTION);
        Rows.click(describe.findViewById(R.id.head_title_other));
        assertEquals(Activity.RESULT_OK, shadowOf(describe).getResultCode());
        // The description screen's result intent is handed to the editor by hand; only then does
        // the new text appear.
        shadowOf(modify).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(describe).getResultIntent());
        assertEquals(DESCRIPTION, Screens.text(modify, R.id.tv_pos_description));

        // A highlight added: the first social-security tag, kept when the picker closes.
        Rows.click(modify.findViewById(R.id.ll_pos_highlights));
        ShadowActivity.IntentForResult toHighlights = shadowOf(modify).getNextStartedActivityForResult();
        ModifyPosHighlightsActivity highlights = Screens.open(ModifyPosHighlightsActivity.class, toHighlights.intent);
        // The first tag of the social-security flow layout; its label is read before the click, so
        // the check below does not depend on which tag that is.
        android.view.View tag = ((android.view.ViewGroup) highlights.findViewById(R.id.flowLayout_social_security)).getChildAt(0);
        String label = ((android.widget.TextView) firstText(tag)).getText().toString();
        tag.performClick();
        // Leaving by back rather than a confirm; the result code and intent are forwarded to the
        // editor whatever they are.
        Rows.click(highlights.findViewById(R.id.head_title_back));
        shadowOf(modify).receiveResult(toHighlights.intent, shadowOf(highlights).getResultCode(), shadowOf(highlights).getResultIntent());
        assertTrue(Screens.text(modify, R.id.tv_pos_highlights).contains(label));

        // Saves the edited job and moves on to BatchApplyDeliveryActivity.
        Rows.click(modify.findViewById(R.id.head_title_other));
        Seeker.follow(BatchApplyDeliveryActivity.class);

        // A new detail screen for the same job, so the description must come from the backend, not
        // the editor.
        PosDetailActivity again = Screens.open(PosDetailActivity.class, PosDetailActivity.newBundle(posId, "ongoing"));
        assertNotNull(Screens.waitFor(() -> Rows.find(again.getWindow().getDecorView(), DESCRIPTION)));
        // Each recorded call is a string starting with method and path; the PUT for this job must
        // also carry the picked highlight's label.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("PUT com/pos/" + posId) && c.contains(label)));
    }

    @Test
    public void headCountPastTheIntRangeIsCappedAt10000() {
        String com = Screens.newCompany();
        // Posts a job with one type, one work location and a description, so the editor has a
        // complete job to open.
        int posId = Screens.post(com, "理货员", "\"posTypeList\":[3101],\"workLocationList\":[14010100],\"description\":\"负责货物的清点与上架。\"");
        try {
            ModifyPositionActivity modify = openEditor(posId, "理货员");
            EditText number = modify.findViewById(R.id.et_number);
            // Twelve digits is far past the int maximum of 2147483647; the field already reads
            // 10000 right after setText, so the cap is applied as the text changes.
            number.setText("123456789012");
            assertEquals("10000", number.getText().toString());
        } finally {
            Screens.end(com, posId);
        }
    }

    @Test
    public void descriptionLongerThanTheLimitOpensCutToIt() {
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 2100) longText.append("负责仓库货物的收发与盘点。");
        String com = Screens.newCompany();
        int posId = Screens.post(com, "仓库主管", "\"posTypeList\":[3101],\"workLocationList\":[14010100],\"description\":\"" + longText + "\"");
        try {
            ModifyPositionActivity modify = openEditor(posId, "仓库主管");
            Rows.click(modify.findViewById(R.id.ll_pos_description));
            ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
            DescriptionActivity describe = Screens.open(DescriptionActivity.class, request.intent);
            // The description screen opens holding only the first 2000 characters.
            assertEquals(longText.substring(0, 2000), ((EditText) describe.findViewById(R.id.et_description)).getText().toString());
        } finally {
            Screens.end(com, posId);
        }
    }

    /**
     * Opens the detail, waits until posName shows so the job has loaded, then taps edit and
     * returns the editor it leads to.
     */
    private static ModifyPositionActivity openEditor(int posId, String posName) {
        PosDetailActivity detail = Screens.open(PosDetailActivity.class, PosDetailActivity.newBundle(posId, "ongoing"));
        Screens.waitFor(() -> Rows.find(detail.getWindow().getDecorView(), posName));
        Rows.click(detail.findViewById(R.id.tv_edit));
        return Screens.follow(ModifyPositionActivity.class);
    }

    /**
     * Depth first: returns v when it is a TextView, else the first TextView found in its children
     * in order, or null when there is none.
     */
    private static android.view.View firstText(android.view.View v) {
        if (v instanceof android.widget.TextView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View t = firstText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
