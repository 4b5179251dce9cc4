/*
 * Signs up a new person, opens the fourth resume step with that person's resume id, and fills its
 * three rows: the job-type popup, the salary wheel dialog and the area screen, a separate activity
 * whose pick comes back as an activity result. Each pick is checked on the step's labels before
 * the next row is tapped. The final tap must start IndexActivity, and BackendServer's received
 * requests must hold jobCode 1101. laidOut and pick force a layout pass so that RecyclerView rows
 * exist to find and tap.
 */
package net.sollavan.zhitong.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.position.IntentAreaActivity;
import net.sollavan.zhitong.register.ResumeStep4Activity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The last wizard step: the job-type pop, the salary wheel and the area screen hand their picks back; the wish is saved. */
@RunWith(RobolectricTestRunner.class)
public class ResumeStepFourTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void picksAreHandedBackAndSaved() {
        Drive.signUp("13912340070");
        int resumeId = SPUtils.getInstance().getLoginResult().getPerResumeId();
        // The intent carries the bundle that ResumeStep4Activity.getBundle builds from the resume
        // id read just above.
        ResumeStep4Activity step4 = Drive.open(ResumeStep4Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ResumeStep4Activity.class).putExtras(ResumeStep4Activity.getBundle(resumeId, 100)));

        Drive.click(step4, R.id.view_touchAreaForJobName_resumeStep4Activity);
        PopupWindow pop = Drive.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        // The popup's list has no child rows until it is measured and laid out; the first row's
        // first tag is tapped, and the test expects this pick to show as "Java开发工程师" and to be
        // saved as jobCode 1101.
        View row = laidOut(pop.getContentView().findViewById(R.id.job_mid_list)).getChildAt(0);
        ((ViewGroup) row.findViewById(R.id.tag_flow)).getChildAt(0).performClick();
        pop.getContentView().findViewById(R.id.submit).performClick();
        Drive.idle();
        assertEquals("Java开发工程师", text(step4, R.id.tv_jobName_resumeStep4Activity));

        Drive.click(step4, R.id.view_touchAreaForSalary_resumeStep4Activity);
        DialogFragment wheel = Drive.waitFor(() -> (DialogFragment) step4.getSupportFragmentManager().findFragmentByTag("salary_dialog"));
        // The wheel is confirmed at whatever it shows first, so the check asks only for some
        // salary text, not a given value.
        wheel.getDialog().findViewById(R.id.superWheel_sure).performClick();
        Drive.idle();
        assertTrue(!text(step4, R.id.tv_salary_resumeStep4Activity).isEmpty());

        Drive.click(step4, R.id.view_touchAreaForJobLocation_resumeStep4Activity);
        // The area screen is not run by itself here: the test takes the intent the step asked a
        // result for, opens IntentAreaActivity with it, and after confirming hands the area
        // screen's result code and intent back to the step.
        ShadowActivity.IntentForResult request = Drive.waitFor(shadowOf(step4)::getNextStartedActivityForResult);
        IntentAreaActivity area = Drive.open(IntentAreaActivity.class, request.intent);
        // Picks go in order province, city, town, each waiting until its list shows a row with the
        // given text; the step's location label must then start with "广州市".
        pick(area, R.id.rv_province_intentAreaActivity, "广东省");
        pick(area, R.id.rv_city_intentAreaActivity, "广州市");
        pick(area, R.id.rv_town_intentAreaActivity, "全广州市");
        Drive.click(area, R.id.tv_confirm_intentAreaActivity);
        shadowOf(step4).receiveResult(request.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        Drive.idle();
        assertTrue(text(step4, R.id.tv_jobLocation_resumeStep4Activity).startsWith("广州市"));

        Drive.click(step4, R.id.btn_next_resumeStep4Activity);
        Drive.started(IndexActivity.class);
        assertTrue(String.join("\n", BackendServer.received()).contains("\"jobCode\":\"1101\""));
    }

    /**
     * Measures exactly at 1080 by 1920 and lays out at that size so the list binds its rows as on
     * a full screen; returns the same list so calls can chain.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the row of the list that shows text. */
    private static void pick(Activity activity, int list, String text) {
        // waitFor repeats the search until a laid-out row shows the text; the row itself, not the
        // matching TextView, is clicked, and idle lets the click's effects run.
        Drive.waitFor(() -> {
            RecyclerView rv = laidOut(activity.findViewById(list));
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
            }
            return null;
        }).performClick();
        Drive.idle();
    }

    /**
     * Depth-first: a TextView answers by its own text only, and a group returns true on the first
     * child that shows the text; contentEquals compares characters, so any styling on the label
     * does not matter.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Reads the label's current text; a missing id or a view that is not a TextView fails the test
     * with an exception.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
