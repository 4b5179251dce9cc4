/*
 * Walks a newly signed-up person through resume steps 1 to 3, where each row opens either a wheel
 * DialogFragment, a plain Dialog, or a separate input activity whose result the test hands back
 * with receiveResult, since nothing returns it on its own here. toStep3 fills steps 1 and 2 and is
 * shared by both tests; after each step BackendServer's received requests must hold a value typed
 * in it. The first test fills step 3 and expects step 4 to start; the second checks the work
 * description screen's example-case popup and its counter before and after the text goes back to
 * step 3. The helpers at the end force RecyclerView layout so that rows can be found and clicked.
 */
package net.sollavan.zhitong.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.register.JobExpDetailActivity;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.register.ResumeStep2Activity;
import net.sollavan.zhitong.register.ResumeStep3Activity;
import net.sollavan.zhitong.register.ResumeStep4Activity;
import net.sollavan.zhitong.register.SelectLocationActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first resume wizard, entered from a new sign-up: each step is saved on the stand-in before the next opens
 * (steps 1 to 3; the place picker of step 1 hands its choice back). */
@RunWith(RobolectricTestRunner.class)
public class ResumeWizardTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void eachStepIsSavedInTurn() {
        // The school name reaches BackendServer only by step 2's save, which toStep3 completes
        // before step 3 opens.
        ResumeStep3Activity step3 = toStep3("13912340020", "Li Ming", "Riverside University", "Computer Science");
        assertTrue(String.join("\n", BackendServer.received()).contains("Riverside University"));

        input(step3, R.id.view_touchAreaForCompanyName_resumeStep3Activity, "Harbour Logistics");
        // Both date wheels are confirmed at whatever they show first; the test checks no dates,
        // only that step 3 accepts them and moves on.
        Drive.click(step3, R.id.view_touchAreaForStartTime_resumeStep3Activity);
        confirmWheel(step3, "startTime_dialog");
        Drive.click(step3, R.id.view_touchAreaForEndTime_resumeStep3Activity);
        confirmWheel(step3, "endTime_dialog");
        input(step3, R.id.view_touchAreaForPostName_resumeStep3Activity, "Dispatcher");
        Drive.click(step3, R.id.view_touchAreaForDescription_resumeStep3Activity);
        // Step 3 asks for the description screen's result; the test opens that screen from the
        // very intent asked for and, after confirming, hands its result code and intent back to
        // step 3.
        ShadowActivity.IntentForResult describe = Drive.waitFor(shadowOf(step3)::getNextStartedActivityForResult);
        JobExpDetailActivity detail = Drive.open(JobExpDetailActivity.class, describe.intent);
        Drive.type(detail, R.id.et_description_jobExpDetailActivity, "Planned daily truck routes for the port.");
        Drive.click(detail, R.id.tv_confirm_jobExpDetailActivity);
        shadowOf(step3).receiveResult(describe.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Drive.click(step3, R.id.btn_next_resumeStep3Activity);
        // Step 4 starting, together with "Harbour Logistics" in the received requests, shows that
        // step 3 was saved before the next step opened.
        Drive.started(ResumeStep4Activity.class);
        assertTrue(String.join("\n", BackendServer.received()).contains("Harbour Logistics"));
    }

    @Test
    public void theWorkDescriptionShowsItsExampleCasesAndTrimmedCount() {
        ResumeStep3Activity step3 = toStep3("13912340021", "Wang Fang", "Hillside College", "Logistics");
        input(step3, R.id.view_touchAreaForPostName_resumeStep3Activity, "Dock hand");
        Drive.click(step3, R.id.view_touchAreaForDescription_resumeStep3Activity);
        ShadowActivity.IntentForResult describe = Drive.waitFor(shadowOf(step3)::getNextStartedActivityForResult);
        JobExpDetailActivity detail = Drive.open(JobExpDetailActivity.class, describe.intent);
        // The case popup appears once the description screen is up; casesOf returns it only when
        // it is showing and holds the counter.
        PopupWindow cases = Drive.waitFor(() -> casesOf());
        Drive.type(detail, R.id.et_description_jobExpDetailActivity, "  Loaded ships.  ");
        // The typed text is 17 characters, two spaces at each end; trimmed it is "Loaded ships."
        // at 6 + 1 + 6 = 13, which the counter shows.
        assertEquals("13", counter(cases));
        Drive.click(detail, R.id.tv_confirm_jobExpDetailActivity);
        shadowOf(step3).receiveResult(describe.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Drive.idle();

        // Opened again, the screen holds the text given back, and its count reads as the typing did.
        Drive.click(step3, R.id.view_touchAreaForDescription_resumeStep3Activity);
        ShadowActivity.IntentForResult again = Drive.waitFor(shadowOf(step3)::getNextStartedActivityForResult);
        JobExpDetailActivity reopened = Drive.open(JobExpDetailActivity.class, again.intent);
        // The reopened screen holds the untrimmed text as given back, while the counter again
        // reads 13: trimming applies to the count, not to the text kept.
        assertEquals("  Loaded ships.  ", ((TextView) reopened.findViewById(R.id.et_description_jobExpDetailActivity)).getText().toString());
        assertEquals("13", counter(Drive.waitFor(() -> casesOf())));
    }

    /** Signs a new person up and fills steps 1 and 2 of the wizard, each saved on the stand-in; returns step 3. */
    private static ResumeStep3Activity toStep3(String mobile, String name, String school, String speciality) {
        // signUp returns the first wizard step, ResumeStep1Activity, for the new mobile.
        ResumeStep1Activity step1 = Drive.signUp(mobile);
        Drive.type(step1, R.id.et_name_resumeStep1Activity, name);
        Drive.click(step1, R.id.rbtn_man_resumeStep1Activity);
        Drive.click(step1, R.id.rbtn_worker_resumeStep1Activity);

        Drive.click(step1, R.id.view_touchAreaForBirth_resumeStep1Activity);
        // The birth wheel is confirmed at whatever it shows first.
        confirmWheel(step1, "birthDay_dialog");

        // The place picker is a screen of its own that hands its choice back; the step loads the city lists as it
        // opens, and a user taps the place row once the page is there.
        Drive.waitFor(() -> BaseApplication.allCityList != null && !BaseApplication.allCityList.isEmpty()
                && BaseApplication.hotCityList != null && !BaseApplication.hotCityList.isEmpty() ? true : null);
        // Tapped only after the wait above sees both city lists filled; that lambda gives true or
        // null, never false, since waitFor takes null as not yet ready.
        Drive.click(step1, R.id.view_touchAreaForLocation_resumeStep1Activity);
        ShadowActivity shadow = shadowOf(step1);
        ShadowActivity.IntentForResult request = Drive.waitFor(shadow::getNextStartedActivityForResult);
        // The row must ask a result from SelectLocationActivity, not from some other screen.
        assertEquals(SelectLocationActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectLocationActivity picker = Drive.open(SelectLocationActivity.class, request.intent);
        pickLast(picker, R.id.rv_list1_selectLocation);
        pickFirst(picker, R.id.rv_list2_selectLocation);
        // The picker can finish after the second level; only when it is still open is a
        // third-level row picked.
        if (!picker.isFinishing()) pickFirst(picker, R.id.rv_list3_selectLocation);
        Intent picked = shadowOf(picker).getResultIntent();
        // The result code is given as RESULT_OK here rather than read from the picker; the
        // picker's "name" extra is what step 1's location label must show.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, picked);
        assertEquals(picked.getStringExtra("name"),
                ((android.widget.TextView) step1.findViewById(R.id.tv_location_resumeStep1Activity)).getText().toString());

        // Step 1's save is seen as the typed name among BackendServer's received requests once
        // step 2 has started.
        Drive.click(step1, R.id.btn_next_resumeStep1Activity);
        ResumeStep2Activity step2 = Drive.follow(ResumeStep2Activity.class);
        assertTrue(String.join("\n", BackendServer.received()).contains(name));

        Drive.click(step2, R.id.view_touchAreaForDegree_resumeStep2Activity);
        confirmWheel(step2, "eduction_dialog");
        Drive.click(step2, R.id.view_touchAreaForTime_resumeStep2Activity);
        // The study-time picker is a plain Dialog, not a DialogFragment, so it is found as the
        // latest showing dialog that holds tv_sure_educationTimeDialog.
        Dialog time = Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_educationTimeDialog) != null ? ShadowDialog.getLatestDialog() : null);
        time.findViewById(R.id.tv_sure_educationTimeDialog).performClick();
        input(step2, R.id.view_touchAreaForSchool_resumeStep2Activity, school);
        // The speciality row is filled only when visible; hidden, step 2 goes on without it.
        if (step2.findViewById(R.id.view_touchAreaForSpeciality_resumeStep2Activity).getVisibility() == View.VISIBLE) {
            input(step2, R.id.view_touchAreaForSpeciality_resumeStep2Activity, speciality);
        }
        Drive.click(step2, R.id.btn_next_resumeStep2Activity);
        return Drive.follow(ResumeStep3Activity.class);
    }

    /** The example-case popup at the foot of the work description screen, once it shows. */
    private static PopupWindow casesOf() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null while no such popup is showing, so it can be used with waitFor; the counter
        // view tells this popup apart from other popups.
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.tv_nowTextNum_jobExpDetailPopWindow) != null ? popup : null;
    }

    private static String counter(PopupWindow cases) {
        // Reads the count as text, so callers compare strings such as "13".
        return ((TextView) cases.getContentView().findViewById(R.id.tv_nowTextNum_jobExpDetailPopWindow)).getText().toString();
    }

    private static void confirmWheel(androidx.fragment.app.FragmentActivity host, String tag) {
        // Waits until the DialogFragment with this tag is added, confirms its wheel at its current
        // value, then idles so the pick reaches the host.
        DialogFragment wheel = Drive.waitFor(() -> (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag));
        wheel.getDialog().findViewById(R.id.superWheel_sure).performClick();
        Drive.idle();
    }

    /** Opens the text input screen behind a row, types the text, confirms it and hands the result back. */
    private static void input(Activity host, int row, String text) {
        // head_title_other is the confirm on the input screen; its result code and intent go back
        // to the host for the row's request.
        Drive.click(host, row);
        ShadowActivity.IntentForResult request = Drive.waitFor(shadowOf(host)::getNextStartedActivityForResult);
        ResumeSampleInputActivity input = Drive.open(ResumeSampleInputActivity.class, request.intent);
        Drive.type(input, R.id.resume_input_content, text);
        Drive.click(input, R.id.head_title_other);
        shadowOf(host).receiveResult(request.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Drive.idle();
    }

    private static void pickFirst(Activity activity, int list) {
        click(activity, list, 0);
    }

    private static void pickLast(Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        // The last position is getItemCount() - 1; an empty list gives -1, and no row is found to
        // click.
        click(activity, list, rv.getAdapter().getItemCount() - 1);
    }

    private static void click(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // Measure specs of 0 are unspecified with size 0; the layout at 1080 by 1920, then the
        // scroll and a second layout, bind the row at position even when it lies past the first
        // screen, since findViewHolderForAdapterPosition finds only laid-out rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(position);
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(clickTarget(list)).performClick();
        Drive.idle();
    }

    /**
     * Each location list's rows are clicked on their own touch area; any list other than the first
     * two gets the third list's area.
     */
    private static int clickTarget(int list) {
        if (list == R.id.rv_list1_selectLocation) return R.id.clayout_touchArea_list1SelectLocationItems;
        if (list == R.id.rv_list2_selectLocation) return R.id.clayout_touchArea_list2SelectLocationItems;
        return R.id.clayout_touchArea_list3SelectLocationItems;
    }
}
