/*
 * Checks the my resume screens for a person whose resume is filled over the API. It covers the
 * main view, the preview and its share pop, renaming through the more menu, and switching between
 * two resumes. Data is posted before a screen opens, so each screen has to load it from the
 * server. Dialogs are found through dialogWith, since the app shows some of them after a delay.
 */
package net.sollavan.zhitong.me;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My resume from the mine tab: the saved resume shows with its advantage tags and the sections after them, its preview too, and sharing it offers WeChat (not installed here); a new name given in its settings is saved. */
@RunWith(RobolectricTestRunner.class)
public class MyResumeTest {

    private String token;

    @Before
    public void setUp() {
        Mine.startServer();
        token = Mine.person();
        // Each test starts from one complete resume whose id is in the saved login result.
        Mine.completeResume(token, SPUtils.getInstance().getLoginResult().getPerResumeId(), "王小明");
    }

    @Test
    public void resumeIsShownPreviewedAndShared() {
        IndexActivity home = Mine.mineTab();
        Mine.waitFor(() -> home.findViewById(R.id.mine_user_resume_percent_layout).isShown() ? true : null);
        Mine.click(home, R.id.mine_user_resume_percent_layout);
        MyResumeActivity resume = Mine.follow(MyResumeActivity.class);
        TextView name = resume.findViewById(R.id.my_resume_user_name);
        Mine.waitFor(() -> "王小明".contentEquals(name.getText()) ? true : null);
        // getGlobalVisibleRect returns true only when part of the view is on screen, so this
        // proves the name is not hidden.
        assertTrue(name.getGlobalVisibleRect(new Rect()));
        RecyclerView edu = resume.findViewById(R.id.my_resume_edu_recycleView);
        // The first education row's title joins degree and speciality from the setup's education
        // entry.
        assertEquals("本科 软件工程", ((TextView) Mine.waitFor(() -> edu.getChildAt(0)).findViewById(R.id.deep_title)).getText().toString());

        Mine.click(resume, R.id.tv_previewResume_myResumeActivity);
        ResumePreviewActivity preview = Mine.follow(ResumePreviewActivity.class);
        TextView previewName = preview.findViewById(R.id.resume_preview_userName);
        Mine.waitFor(() -> "王小明".contentEquals(previewName.getText()) ? true : null);
        assertTrue(previewName.getGlobalVisibleRect(new Rect()));
        // The info line separates its fields with bars, so the degree appears between them.
        assertTrue(((TextView) preview.findViewById(R.id.resume_preview_userInfo)).getText().toString().contains("| 本科 |"));

        Mine.click(preview, R.id.tv_shareResume_previewResumeActivity);
        // The application shadow's latest pop is the share pop just opened.
        PopupWindow share = Mine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.ll_wechat_layout).performClick();
        Mine.idle();
        // With no such app on the test device, the tap ends in this toast.
        assertEquals("您当前没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamedResumeIsSavedAndReadBack() {
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.head_resume_more);
        // The more menu opens a dialog, and dialogWith waits for the one holding the rename item.
        dialogWith(R.id.tv_modify_resume_name).findViewById(R.id.tv_modify_resume_name).performClick();
        // Tapping rename opens a second dialog, the one with the input field.
        Dialog rename = dialogWith(R.id.modify_resume_name_input);
        ((EditText) rename.findViewById(R.id.modify_resume_name_input)).setText("测试岗位简历");
        rename.findViewById(R.id.dialog_positive).performClick();
        // The toast 修改成功 confirms the save before the screen is reopened.
        Mine.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // Mine.myResume waits for a title ending in %, so the new name is read from a loaded
        // screen, where it comes before a colon.
        TextView title = Mine.myResume().findViewById(R.id.head_title_content);
        assertTrue(title.getText().toString().startsWith("测试岗位简历:"));
    }

    @Test
    public void advantageTagsAndLaterSectionsAreShown() {
        int resumeId = SPUtils.getInstance().getLoginResult().getPerResumeId();
        // The keywords hold two comma-separated words, and the tag group is expected to hold one
        // child for each.
        Mine.call("PUT", "per/resume/" + resumeId + "/intentInfo", token, "{\"jobCode\":\"1101\",\"jobTypeArr\":[1],\"jobLocation\":[14030100],\"salary\":3,\"keywords\":\"沟通能力,责任心强\"}");
        Mine.call("POST", "per/resume/" + resumeId + "/trainInfo", token, "{\"trainSchoolName\":\"深圳职业培训中心\",\"trainCourse\":\"自动化测试\",\"begin\":\"2019-03\",\"end\":\"\"}");
        MyResumeActivity resume = Mine.myResume();

        RecyclerView train = resume.findViewById(R.id.my_resume_train);
        Mine.waitFor(() -> train.getChildCount() > 0 ? true : null);
        assertEquals("深圳职业培训中心", ((TextView) train.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Two children match the two keywords set above.
        assertEquals(2, ((ViewGroup) resume.findViewById(R.id.my_resume_advantage_tag)).getChildCount());
    }

    @Test
    public void resumeSwitchedToOneWithoutKeywordsShowsNoAdvantageTags() {
        int first = SPUtils.getInstance().getLoginResult().getPerResumeId();
        Mine.call("PUT", "per/resume/" + first + "/intentInfo", token, "{\"keywords\":\"沟通能力,责任心强\",\"professionSkill\":\"五年销售经验\"}");
        // Posting basic info without a resume id creates a second resume, whose id is taken from
        // the response data.
        int second = Mine.data(Mine.call("POST", "per/resume/basicInfo", token, "{\"userName\":\"王小明\"}")).getIntValue("resumeId");
        Mine.completeResume(token, second, "王小明");
        // The second resume gets a professionSkill but no keywords, so switching to it should
        // leave no tags.
        Mine.call("PUT", "per/resume/" + second + "/intentInfo", token, "{\"professionSkill\":\"三年客服经验\"}");
        MyResumeActivity resume = Mine.myResume();
        ViewGroup tags = resume.findViewById(R.id.my_resume_advantage_tag);
        // Two tags mean the screen opened on the resume that has keywords.
        Mine.waitFor(() -> tags.getChildCount() == 2 ? true : null);

        Mine.click(resume, R.id.head_resume_more);
        dialogWith(R.id.tv_change_resume_name).findViewById(R.id.tv_change_resume_name).performClick();
        Dialog pick = dialogWith(R.id.pick_resume_dialog_recycleView);
        RecyclerView rows = pick.findViewById(R.id.pick_resume_dialog_recycleView);
        // Both resumes must be listed before one is chosen.
        Mine.waitFor(() -> rows.getChildCount() == 2 ? true : null);
        // The index is 1 when row 0 carries the selected mark and 0 otherwise.
        rows.getChildAt(rows.getChildAt(0).findViewById(R.id.pick_resume_item_selected).isShown() ? 1 : 0).performClick(); // the other resume
        pick.findViewById(R.id.dialog_positive).performClick();
        TextView intro = resume.findViewById(R.id.my_resume_self_introduce);
        // The intro showing the second resume's skill text proves the switch has loaded.
        Mine.waitFor(() -> "三年客服经验".contentEquals(intro.getText()) ? true : null);
        // No tag views remain, because the second resume has no keywords.
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void latestWorkIsListedFirst() {
        int resumeId = SPUtils.getInstance().getLoginResult().getPerResumeId();
        // This work entry begins later than the setup's entry, so it is expected at the top.
        Mine.call("POST", "per/resume/" + resumeId + "/workInfo", token, "{\"comName\":\"前海数据有限公司\",\"jobName\":\"测试主管\",\"begin\":\"2023-05\",\"end\":\"\",\"description\":\"负责测试团队\"}");
        RecyclerView work = Mine.myResume().findViewById(R.id.my_resume_work_recycleView);
        // The two rows are the setup's work entry and this one.
        Mine.waitFor(() -> work.getChildCount() == 2 ? true : null);
        assertEquals("前海数据有限公司", ((TextView) work.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    /** The showing dialog that holds this view (the app opens some after a short delay). */
    private static Dialog dialogWith(int id) {
        // The supplier yields the latest dialog only when it is showing and holds the view, and
        // null until then.
        return Mine.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
        });
    }
}
