/*
 * Signs in a person and seeds their personal advantage with keywords and a description through the
 * API. The open helper starts the editor with that resume and waits for the seeded description to
 * load. One test saves new text and checks that a fresh editor shows it. The other clears the text
 * and expects the empty tip, the screen to stay open, and no resume PUT to be sent.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.EditText;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The resume's personal-advantage section: edited, saved and read back; an empty description refused. */
@RunWith(RobolectricTestRunner.class)
public class ResumeAdvantageTest {

    private int resumeId;

    @Before
    public void setUp() {
        Mine.startServer();
        String token = Mine.person();
        resumeId = SPUtils.getInstance().getLoginResult().getPerResumeId();
        // The seeded description is what open waits for, so an empty description here would leave
        // that wait unmet.
        Mine.call("PUT", "per/resume/" + resumeId + "/intentInfo", token, "{\"keywords\":\"沟通能力\",\"professionSkill\":\"五年销售经验\"}");
    }

    @Test
    public void descriptionIsSavedAndReadBack() {
        ModifyResumePersonalAdvantageActivity edit = open();
        description(edit).setText("擅长团队协作");
        Mine.click(edit, R.id.tv_save_modifyResumePersonalAdvantageActivity);
        Mine.waitFor(() -> edit.isFinishing() ? true : null);

        // A newly opened editor loads from the server, so it shows the saved text, not the seed.
        assertEquals("擅长团队协作", description(open()).getText().toString());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        ModifyResumePersonalAdvantageActivity edit = open();
        description(edit).setText("");
        // Only the requests made after this point are checked, since the setup and the editor's
        // loading have already logged their own calls.
        int calls = BackendServer.received().size();
        Mine.click(edit, R.id.tv_save_modifyResumePersonalAdvantageActivity);

        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_emptyTipsForDescription_modifyResumePersonalAdvantageActivity).getVisibility());
        assertFalse(edit.isFinishing());
        assertTrue(BackendServer.received().stream().skip(calls).noneMatch(c -> c.startsWith("PUT per/resume/")));
    }

    /**
     * Waits until the description is not empty, so the text the test sets is not overwritten later
     * when the load lands.
     */
    private ModifyResumePersonalAdvantageActivity open() {
        ModifyResumePersonalAdvantageActivity edit = Mine.open(ModifyResumePersonalAdvantageActivity.class,
                ModifyResumePersonalAdvantageActivity.getBundle(resumeId, false, ""));
        Mine.waitFor(() -> description(edit).getText().length() > 0 ? true : null);
        return edit;
    }

    private static EditText description(ModifyResumePersonalAdvantageActivity edit) {
        return edit.findViewById(R.id.et_description_modifyResumePersonalAdvantageActivity);
    }
}
