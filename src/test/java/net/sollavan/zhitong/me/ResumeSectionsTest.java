/*
 * Drives each resume section editor through its screens under Robolectric against the backend
 * stub. A test opens my resume, taps a section's add or edit control, fills the editor, saves,
 * then polls my resume until the new value shows. setUp starts the server, signs a person in and
 * completes their resume, so every test starts from a resume that already holds data. Fields that
 * open a separate input screen go through input, which hands the text back by delivering that
 * screen's result to the editor by hand. first reads a section list's first row.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.register.JobExpDetailActivity;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.register.SelectLocationActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resume sections added from my resume, each through its own editor, saved and read back on my resume. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionsTest {

    @Before
    public void setUp() {
        // The server has to be running before person() signs anyone in, so this call comes first.
        Mine.startServer();
        // Signs a person in; the resume id on the next line is read from the sign-in stored in
        // SPUtils, so that read only works after this call.
        String token = Mine.person();
        // Fills the resume with the given name, which baseInfoIsSavedAndReadBack later waits for
        // before changing it.
        Mine.completeResume(token, SPUtils.getInstance().getLoginResult().getPerResumeId(), "王小明");
    }

    @Test
    public void baseInfoIsSavedAndReadBack() {
        // Each test begins on my resume; Mine.save later takes this activity to return to after
        // the editor closes.
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.my_resume_edit_baseInfo);
        // Picks up the editor that the click started, so the test works on the same activity the
        // app would have shown.
        ModifyResumeBaseInfoActivity base = Mine.follow(ModifyResumeBaseInfoActivity.class);
        TextView name = base.findViewById(R.id.tv_name_modifyResumeBaseInfoActivity);
        // Polled until the editor shows the name set in setUp; that means its data has loaded
        // before any field is changed.
        Mine.waitFor(() -> "王小明".contentEquals(name.getText()) ? true : null);
        // The name is typed straight into its field, unlike email, which goes through the separate
        // input screen.
        Mine.type(base, R.id.view_touchAreaForName_modifyResumeBaseInfoActivity, "王晓明");
        String email = "xm" + System.nanoTime() % 1000000 + "@example.test"; // checked by the server before the editor takes it
        input(base, R.id.view_touchAreaForEmail_modifyResumeBaseInfoActivity, email);
        // Saves and returns to my resume, where the new values are expected next.
        Mine.save(resume, base, R.id.tv_save_modifyResumeBaseInfoActivity);

        TextView shown = resume.findViewById(R.id.my_resume_user_name);
        // Polls until my resume reloads and shows the new name; the email is only compared after
        // that, once the same reload has filled it.
        Mine.waitFor(() -> "王晓明".contentEquals(shown.getText()) ? true : null);
        assertEquals(email, ((TextView) resume.findViewById(R.id.tv_email_myResumeActivity)).getText().toString());
    }

    @Test
    public void educationIsSavedAndReadBack() {
        // The education list already has a row from setUp, which is why two rows are awaited
        // below.
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.resume_add_edu_bottom);
        ModifyResumeEduExpActivity edu = Mine.follow(ModifyResumeEduExpActivity.class);
        // Chooses a degree through Mine.pick; the school and speciality come later through the
        // input screen.
        Mine.pick(edu, R.id.view_touchAreaForDegree_modifyResumeEduExpActivity);
        Mine.click(edu, R.id.view_touchAreaForTime_modifyResumeEduExpActivity);
        // Polls until Robolectric's latest dialog exists and is showing, and returns it; the years
        // dialog is created only after the click.
        Dialog years = Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        // Confirms the years the dialog offers by default, so no particular years are chosen.
        years.findViewById(R.id.tv_sure_educationTimeDialog).performClick();
        input(edu, R.id.view_touchAreaForSchool_modifyResumeEduExpActivity, "华南理工大学");
        input(edu, R.id.view_touchAreaForSpeciality_modifyResumeEduExpActivity, "计算机科学与技术");
        // Saves and goes back to my resume.
        Mine.save(resume, edu, R.id.tv_save_modifyResumeEduExpActivity);

        RecyclerView rows = resume.findViewById(R.id.my_resume_edu_recycleView);
        // Waits for two rows: the one added here and the one already on the resume.
        Mine.waitFor(() -> rows.getChildCount() == 2 ? true : null);
        // Either row may hold the new school, so the check does not depend on the order of the
        // list.
        assertTrue("华南理工大学".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText())
                || "华南理工大学".contentEquals(((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText()));
    }

    @Test
    public void locationPickerOpensWhenOnlyHotCitiesAreMissing() {
        // Opens my resume, then the base info editor, whose location field is the one under test.
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.my_resume_edit_baseInfo);
        ModifyResumeBaseInfoActivity base = Mine.follow(ModifyResumeBaseInfoActivity.class);
        // Waits until both city lists are loaded and not empty, so clearing only the hot list
        // below is the single thing that is missing.
        Mine.waitFor(() -> BaseApplication.allCityList != null && !BaseApplication.allCityList.isEmpty()
                && BaseApplication.hotCityList != null && !BaseApplication.hotCityList.isEmpty() ? true : null);
        // as after a hot-city load that failed, while all cities came in
        BaseApplication.hotCityList = null;
        // Tapping location with the hot list null is the case under test: the picker must still
        // open.
        Mine.click(base, R.id.view_touchAreaForLocation_modifyResumeBaseInfoActivity);

        // Polled from the application's queue of started activities until the picker's intent
        // appears.
        Intent picker = Mine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SelectLocationActivity.class.getName(), picker.getComponent().getClassName());
        // The hot list is no longer null and holds cities, so it was loaded again before the
        // picker opened; if it were still null this line would throw.
        assertFalse(BaseApplication.hotCityList.isEmpty());
    }

    /** A field filled on the resume input screen (school, speciality): typed and confirmed. */
    private static void input(Activity edu, int field, String text) {
        // The tap starts the input screen as a request for a result.
        Mine.click(edu, field);
        // Peeked, not taken, and kept so the result can later be delivered as the answer to this
        // very request.
        Intent request = shadowOf(edu).peekNextStartedActivity();
        // The input screen the tap started.
        ResumeSampleInputActivity screen = Mine.follow(ResumeSampleInputActivity.class);
        ((EditText) screen.findViewById(R.id.resume_input_content)).setText(text);
        // The title bar's other button confirms the text.
        Mine.click(screen, R.id.head_title_other);
        // Waits until the input screen finishes, which is when its result code and intent are set.
        Mine.waitFor(() -> screen.isFinishing() ? true : null);
        // Robolectric does not pass the result back on its own, so the result the input screen set
        // is handed to the editor here.
        shadowOf(edu).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets the editor's result handling run before the caller goes on to the next field.
        Mine.idle();
    }

    @Test
    public void workIsSavedAndReadBack() {
        // The work list already holds a row from setUp, so two rows are awaited after saving.
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.tv_resume_add_work_bottom);
        ModifyResumeJobExpActivity work = Mine.follow(ModifyResumeJobExpActivity.class);
        // Company and position both go through the input screen.
        input(work, R.id.view_touchAreaForCompanyName_modifyResumeJobExpActivity, "东江电子制造有限公司");
        input(work, R.id.view_touchAreaForPosName_modifyResumeJobExpActivity, "质量工程师");
        // Chooses the begin time through Mine.pick.
        Mine.pick(work, R.id.view_touchAreaForBeginTime_modifyResumeJobExpActivity);
        Mine.click(work, R.id.view_touchAreaForJobDescription_modifyResumeJobExpActivity);
        // The description screen's request is kept so its result can be handed back below.
        Intent request = shadowOf(work).peekNextStartedActivity();
        JobExpDetailActivity detail = Mine.follow(JobExpDetailActivity.class);
        ((EditText) detail.findViewById(R.id.et_description_jobExpDetailActivity)).setText("负责来料检验和生产线质量问题的分析改进");
        // Confirming sets the description screen's result, which is delivered to the work editor
        // on the next line without waiting for that screen to finish.
        Mine.click(detail, R.id.tv_confirm_jobExpDetailActivity);
        shadowOf(work).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Mine.save(resume, work, R.id.tv_save_modifyResumeJobExpActivity);

        RecyclerView rows = resume.findViewById(R.id.my_resume_work_recycleView);
        // Two rows: the new one and the one from setUp; the name check below accepts either row.
        Mine.waitFor(() -> rows.getChildCount() == 2 ? true : null);
        assertTrue("东江电子制造有限公司".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText())
                || "东江电子制造有限公司".contentEquals(((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText()));
    }

    @Test
    public void skillIsSavedAndReadBack() {
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.resume_add_skills_bottom);
        ModifyResumeSkillActivity skill = Mine.follow(ModifyResumeSkillActivity.class);
        // The skill name comes from a screen of tags, not from free text.
        Mine.click(skill, R.id.view_touchAreaForSkillName_modifyResumeSkillActivity);
        Intent request = shadowOf(skill).peekNextStartedActivity();
        PickTermsActivity terms = Mine.follow(PickTermsActivity.class);
        ViewGroup tags = terms.findViewById(R.id.pick_terms_flowLayout);
        // Waits until the tag screen has loaded at least one tag.
        Mine.waitFor(() -> tags.getChildCount() > 0 ? true : null).booleanValue();
        // Takes whichever tag comes first, so the expected name is read from the editor below
        // rather than fixed.
        tags.getChildAt(0).performClick();
        Mine.click(terms, R.id.head_title_other);
        // The result is handed back by hand, as in input, then idle lets the editor show the
        // chosen name.
        shadowOf(skill).receiveResult(request, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        Mine.idle();
        // The name the editor now shows; my resume's first skill row must match it.
        String name = ((TextView) skill.findViewById(R.id.tv_skillName_modifyResumeSkillActivity)).getText().toString();
        // Chooses a level through Mine.pick before saving.
        Mine.pick(skill, R.id.view_touchAreaForLevel_modifyResumeSkillActivity);
        Mine.save(resume, skill, R.id.tv_save_modifyResumeSkillActivity);

        // first waits for the skills list's first row before the name is compared.
        assertEquals(name, first(resume, R.id.my_resume_skills).getText().toString());
    }

    @Test
    public void attachmentIsUploadedSavedAndReadBack() throws Exception {
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.resume_add_accessory_bottom);
        ModifyResumeAccessoryActivity attachment = Mine.follow(ModifyResumeAccessoryActivity.class);
        // The name is the value expected on my resume's attachment list at the end.
        Mine.type(attachment, R.id.view_touchAreaForName_modifyResumeAccessoryActivity, "测试报告样例");
        Mine.click(attachment, R.id.iv_pic_modifyResumeAccessoryActivity);
        // The photo choice dialog, polled until it shows.
        Dialog pick = Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        pick.findViewById(R.id.pick_photo_pickPhoto).performClick();
        // Polled until the attachment editor has started the gallery request.
        Intent gallery = Mine.waitFor(() -> shadowOf(attachment).peekNextStartedActivity());
        // A temporary file holding a few bytes stands as the picked picture.
        File picture = File.createTempFile("attachment", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Requests so far are counted so the upload check below looks only at requests made after
        // the picture is returned.
        int calls = BackendServer.received().size();
        // Returns the file as the gallery's result, which starts the upload.
        shadowOf(attachment).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Checks that an upload request for the attachment reached the server after the earlier
        // count.
        Mine.received(calls, "POST upload/per_attachment/up_file");
        // the upload's answer, which gives the path that the save sends, counts the picture
        TextView count = attachment.findViewById(R.id.fbtv_currentNum_modifyResumeAccessoryActivity);
        // Waits until the picture count reads 1, which comes from the upload's answer; saving
        // before then would have no path to send.
        Mine.waitFor(() -> "1".equals(count.getText().toString()) ? true : null);
        Mine.save(resume, attachment, R.id.tv_save_modifyResumeAccessoryActivity);

        // Only the attachment's name is compared on my resume.
        assertEquals("测试报告样例", first(resume, R.id.my_resume_accessory).getText().toString());
    }

    @Test
    public void trainingIsSavedAndReadBack() {
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.resume_add_train_bottom);
        ModifyResumeTrainExpActivity train = Mine.follow(ModifyResumeTrainExpActivity.class);
        // The training school and course are typed straight into their fields.
        Mine.type(train, R.id.view_touchAreaForTrainSchoolName_modifyResumeTrainExpActivity, "深圳职业培训中心");
        Mine.type(train, R.id.view_touchAreaForTrainCourse_modifyResumeTrainExpActivity, "自动化测试");
        // A begin time is chosen; the refused-save test below shows that it is required along with
        // the school.
        Mine.pick(train, R.id.view_touchAreaForBeginTime_modifyResumeTrainExpActivity);
        Mine.save(resume, train, R.id.tv_save_modifyResumeTrainExpActivity);

        // first waits for the training list's first row, which shows the school.
        assertEquals("深圳职业培训中心", first(resume, R.id.my_resume_train).getText().toString());
    }

    @Test
    public void certificateIsSavedAndReadBack() {
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.resume_add_certificate_bottom);
        ModifyResumeCertificateActivity cert = Mine.follow(ModifyResumeCertificateActivity.class);
        // Typed name and picked time, then saved.
        Mine.type(cert, R.id.view_touchAreaForName_modifyResumeCertificateExpActivity, "软件测评师");
        Mine.pick(cert, R.id.view_touchAreaForTime_modifyResumeCertificateExpActivity);
        Mine.save(resume, cert, R.id.tv_save_modifyResumeCertificateExpActivity);

        // The certificate list's first row must show the typed name.
        assertEquals("软件测评师", first(resume, R.id.my_resume_certificate).getText().toString());
    }

    @Test
    public void projectIsSavedAndReadBack() {
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.resume_add_project_bottom);
        ModifyResumeProExpActivity project = Mine.follow(ModifyResumeProExpActivity.class);
        // Name, description and duty are typed, and the begin time is picked.
        Mine.type(project, R.id.view_touchAreaForProName_modifyResumeProExpActivity, "支付接口测试");
        Mine.pick(project, R.id.view_touchAreaForBeginTime_modifyResumeProExpActivity);
        Mine.type(project, R.id.view_touchAreaForDescription_modifyResumeProExpActivity, "对支付接口做自动化回归");
        Mine.type(project, R.id.view_touchAreaForYourDuty_modifyResumeProExpActivity, "编写并维护测试用例");
        Mine.save(resume, project, R.id.tv_save_modifyResumeProExpActivity);

        // The project list's first row must show the project's name.
        assertEquals("支付接口测试", first(resume, R.id.my_resume_project_recycleView).getText().toString());
    }

    @Test
    public void trainingWithoutItsRequiredFieldsIsRefused() {
        MyResumeActivity resume = Mine.myResume();
        Mine.click(resume, R.id.resume_add_train_bottom);
        ModifyResumeTrainExpActivity train = Mine.follow(ModifyResumeTrainExpActivity.class);
        // Only the course is filled; the school and begin time are left empty on purpose.
        Mine.type(train, R.id.view_touchAreaForTrainCourse_modifyResumeTrainExpActivity, "自动化测试");
        // Counts requests so far, so the check at the end looks only at requests after this point.
        int calls = BackendServer.received().size();
        // A plain click instead of Mine.save, since no return to my resume is expected.
        Mine.click(train, R.id.tv_save_modifyResumeTrainExpActivity);

        TextView school = train.findViewById(R.id.tv_emptyTipsForTrainSchoolName_modifyResumeTrainExpActivity);
        // The empty school shows its tip with the prompt text.
        assertEquals(View.VISIBLE, school.getVisibility());
        assertEquals("请填写培训机构", school.getText().toString());
        // The begin time tip shows too, while the filled course keeps its tip hidden.
        assertEquals(View.VISIBLE, train.findViewById(R.id.tv_emptyTipsForBeginTime_modifyResumeTrainExpActivity).getVisibility());
        assertEquals(View.GONE, train.findViewById(R.id.tv_emptyTipsForTrainCourse_modifyResumeTrainExpActivity).getVisibility());
        // The editor stays open after the refused save.
        assertFalse(train.isFinishing());
        // No request after the count mentions the training path, so nothing was sent to the
        // server.
        assertTrue(BackendServer.received().stream().skip(calls).noneMatch(c -> c.contains("/trainInfo")));
    }

    @Test
    public void intentOfResumeWithoutOneTakesSalaryAndCheckInDate() {
        // Opened directly with an empty ResumeDetail and the signed-in resume id, as for a resume
        // that has no intent yet.
        ModifyIntentResumeActivity intent = Mine.open(ModifyIntentResumeActivity.class,
                ModifyIntentResumeActivity.newBundle(new ResumeDetail(), SPUtils.getInstance().getLoginResult().getPerResumeId()));
        // Salary and check-in date are chosen through Mine.pick.
        Mine.pick(intent, R.id.resume_intent_Layout_Salary);
        Mine.pick(intent, R.id.resume_intent_Layout_CheckInDate);

        // The shown salary carries the (RMB) prefix, whatever value was picked.
        assertTrue(((TextView) intent.findViewById(R.id.resume_intent_TextView_Salary)).getText().toString().startsWith("(RMB) "));
        // Any non-empty check-in date is accepted.
        assertTrue(((TextView) intent.findViewById(R.id.resume_intent_TextView_CheckInDate)).length() > 0);
    }

    /** The name on the first row of a section's list on my resume, once it shows. */
    private static TextView first(MyResumeActivity resume, int list) {
        // The list is looked up once; its row count is polled below.
        RecyclerView rows = resume.findViewById(list);
        // Polls until the list has a row, then returns that row's name view.
        return Mine.waitFor(() -> rows.getChildCount() > 0 ? (TextView) rows.getChildAt(0).findViewById(R.id.name) : null);
    }
}
