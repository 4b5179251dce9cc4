/*
 * Exercises the company's side of resumes against the local backend: received resumes in the
 * resume tab with their detail, contact and invite, the search with a degree filter, and the
 * interview-invite screen with its date and hour wheel pickers. setUp starts the backend and a
 * company, and persons apply to or are invited for position 3001. Persons are seeded through
 * Backend, their cookies drive person-side calls, and each screen is built from the intent the
 * previous one started. The helpers open the invite screen with its contact loaded, open or
 * confirm wheel dialogs found by fragment tag, and read names from a list's adapter data.
 */
package net.sollavan.zhitong.talents;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's resume side: received resumes, resume search, inviting to an interview. */
@RunWith(RobolectricTestRunner.class)
public class TalentsJobsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.company();
    }

    @Test
    public void deliveredResumeShowsAsReceived() {
        JSONObject per = Backend.person(Backend.mobile(), "张投递", 5);
        // The person applies with its own cookie to position 3001, which makes its resume one the
        // company receives.
        Backend.call("POST", "per/pos/apply?posId=3001&resumeId=" + per.getIntValue("resumeId"), per.getString("cookie"), null);

        // The company home opened on its resume tab, which starts on the received resumes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();

        // The list is empty until the received resumes load, and an empty result keeps waitFor
        // polling.
        List<String> names = Backend.waitFor(() -> {
            List<String> n = rowNames(home.findViewById(R.id.recycleview));
            return n.isEmpty() ? null : n;
        });
        // Using the list as the message shows which names did arrive when the person is missing.
        assertTrue(names.toString(), names.contains("张投递"));
    }

    @Test
    public void receivedResumeDetailShowsContactAfterViewing() {
        String number = Backend.mobile();
        JSONObject per = Backend.person(number, "孙详情", 5);
        // The resume gets an intent of job type, location and salary before it applies.
        Backend.call("POST", "per/resume/" + per.getIntValue("resumeId") + "/intentInfo", per.getString("cookie"),
                "{\"jobTypeArr\":[1],\"jobLocation\":[14030100],\"salary\":3}");
        Backend.call("POST", "per/pos/apply?posId=3001&resumeId=" + per.getIntValue("resumeId"), per.getString("cookie"), null);

        // The received list's row opens the detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();
        Backend.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recycleview);
            // The row index comes from the adapter data; findViewHolderForAdapterPosition is null
            // until that row is laid out, which keeps the wait going.
            int row = rowNames(list).indexOf("孙详情");
            RecyclerView.ViewHolder holder = row < 0 ? null : list.findViewHolderForAdapterPosition(row);
            return holder == null ? null : holder.itemView;
        }).performClick();
        // The click starts the detail without running it, so it is built from the next started
        // intent.
        Intent next = Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ResumeDetailActivity detail = Robolectric.buildActivity(ResumeDetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        Backend.waitFor(() -> "孙详情".equals(name.getText().toString()) ? true : null);

        // The hidden mobile row takes the view-contact path; the reloaded detail shows the number.
        TextView mobile = detail.findViewById(R.id.tv_mobile);
        // Before viewing, the mobile row must not show the real number.
        assertFalse(number.equals(mobile.getText().toString()));
        mobile.performClick();
        // The click goes through the view-contact path and a reload, so the number shows only
        // after the answer.
        Backend.waitFor(() -> number.equals(mobile.getText().toString()) ? true : null);
    }

    @Test
    public void inviteFromReceivedResumeDetailReportsInvited() {
        JSONObject per = Backend.person(Backend.mobile(), "周邀约", 5);
        Backend.call("POST", "per/resume/" + per.getIntValue("resumeId") + "/intentInfo", per.getString("cookie"),
                "{\"jobTypeArr\":[1],\"jobLocation\":[14030100],\"salary\":3}");
        Backend.call("POST", "per/pos/apply?posId=3001&resumeId=" + per.getIntValue("resumeId"), per.getString("cookie"), null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();
        Backend.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recycleview);
            int row = rowNames(list).indexOf("周邀约");
            RecyclerView.ViewHolder holder = row < 0 ? null : list.findViewHolderForAdapterPosition(row);
            return holder == null ? null : holder.itemView;
        }).performClick();
        Intent next = Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ResumeDetailActivity detail = Robolectric.buildActivity(ResumeDetailActivity.class, next).setup().get();
        Backend.waitFor(() -> "周邀约".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()) ? true : null);

        // The invite screen reports a sent invite; back on the list, the resume counts as invited (2), not unsuitable (3).
        View invite = detail.findViewById(R.id.tv_invite_interview);
        assertTrue(invite.isShown());
        invite.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = Backend.startedForResult(detail, InviteInterviewActivity.class);
        // RESULT_OK from the invite screen is delivered by hand, as Robolectric does not return it
        // from an activity it never ran.
        shadowOf(detail).receiveResult(sent.intent, android.app.Activity.RESULT_OK, new Intent());
        // Gives the work posted by the result a pass before going back.
        Backend.waitFor(() -> true);
        detail.onBackPressed();
        // The -1 default makes a missing extra fail rather than match.
        assertEquals(2, shadowOf(detail).getResultIntent().getIntExtra(ResumeDetailActivity.BUNDLE_KEY_DEAL_TYPE, -1));
    }

    @Test
    public void searchWithDegreeFilterFindsOnlyMatchingResume() {
        Backend.person(Backend.mobile(), "王本科", 5);
        Backend.person(Backend.mobile(), "李高中", 2);
        Backend.pickedCity("深圳市", 14030000);

        // From the talents tab's search box to the resume search.
        ResumeSearchActivity search = ResumeSearchFilterTest.openSearch();
        // the first answer lands before the filter's: landing after it, it would replace the filtered rows
        Backend.waitFor(() -> rowNames(search.findViewById(R.id.recycleview_talents)).contains("李高中") ? true : null);

        // The degree filter: its pop lists the degrees, 本科 is picked.
        search.findViewById(R.id.ll_degree_required).performClick();
        Backend.waitFor(() -> true);
        View content = ResumeSearchFilterTest.layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        RecyclerView degrees = content.findViewById(R.id.recycleView);
        View bachelor = null;
        // Takes the laid-out row whose text is 本科.
        for (int i = 0; i < degrees.getChildCount(); i++) {
            View row = degrees.getChildAt(i);
            if ("本科".equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) {
                bachelor = row;
            }
        }
        // Taken before the click so the filtered request can be told apart from earlier ones.
        long searches = ResumeSearchFilterTest.searches();
        bachelor.performClick();

        // The filtered answer replaces the list: the 本科 resume, not the 高中 one.
        Backend.waitFor(() -> ResumeSearchFilterTest.searches() > searches ? true : null);
        Backend.waitFor(() -> {
            List<String> n = rowNames(search.findViewById(R.id.recycleview_talents));
            return n.contains("王本科") && !n.contains("李高中") ? n : null;
        });
    }

    @Test
    public void inviteReachesPersonsInterviewNotices() {
        JSONObject per = Backend.person(Backend.mobile(), "赵面试", 5);
        // openInvite leaves date and hour unset, so the two picks below are what enable the
        // button.
        InviteInterviewActivity invite = openInvite(per);
        pick(invite, R.id.tv_time, "time_dialog");
        pick(invite, R.id.tv_hour, "hour_dialog");
        assertTrue(invite.findViewById(R.id.btn_invite).isEnabled());
        invite.findViewById(R.id.btn_invite).performClick();

        // Polls the person's invites with its cookie until the first notice arrives.
        JSONObject notice = Backend.waitFor(() -> {
            JSONObject r = Backend.call("GET", "per/invite", per.getString("cookie"), null);
            return r.getJSONArray("perInviteList").isEmpty() ? null : r.getJSONArray("perInviteList").getJSONObject(0);
        });
        // The notice carries the name of position 3001 and the address typed in openInvite.
        assertEquals("Java开发工程师", notice.getString("posName"));
        assertEquals("深圳市南山区科技园", notice.getString("interviewAddress"));
    }

    @Test
    public void inviteKeepsLastDayAndMinuteWhenMonthOrHourTurns() {
        JSONObject per = Backend.person(Backend.mobile(), "吴月末", 5);
        InviteInterviewActivity invite = openInvite(per);
        int nextYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;

        // next year's January 31st, then the month wheel turns to March, which has a 31st too
        Dialog date = open(invite, R.id.tv_time, "time_dialog");
        WheelView year = date.findViewById(R.id.superWheel_top);
        WheelView month = date.findViewById(R.id.superWheel_middle);
        WheelView day = date.findViewById(R.id.superWheel_end);
        // Wheel indexes are zero-based: year item 1 is the year after the current one, month 0 is
        // January, day 30 is the 31st, and month 2 is March.
        year.setCurrentItem(1);
        month.setCurrentItem(0);
        day.setCurrentItem(30);
        // The day is set before the month turns, so the check is whether the picked day outlives
        // the month change.
        month.setCurrentItem(2);
        date.findViewById(R.id.superWheel_sure).performClick();
        Backend.waitFor(() -> true);
        // Month and day are zero-padded, so the expected text is the next year followed by
        // 年03月31日.
        assertEquals(nextYear + "年03月31日", ((TextView) invite.findViewById(R.id.tv_time)).getText().toString());

        // minute 59, then the hour wheel turns
        Dialog time = open(invite, R.id.tv_hour, "hour_dialog");
        WheelView hour = time.findViewById(R.id.superWheel_top);
        WheelView minute = time.findViewById(R.id.superWheel_middle);
        minute.setCurrentItem(59);
        // Whichever of 10 and 11 differs from the current hour is taken, so the hour wheel really
        // moves; both have two digits, so the expected text needs no padding.
        int h = hour.getCurrentItem() == 10 ? 11 : 10;
        hour.setCurrentItem(h);
        time.findViewById(R.id.superWheel_sure).performClick();
        Backend.waitFor(() -> true);
        assertEquals(h + ":59", ((TextView) invite.findViewById(R.id.tv_hour)).getText().toString());
    }

    @Test
    public void inviteWithoutTimeIsRefused() {
        JSONObject per = Backend.person(Backend.mobile(), "钱无时", 5);
        InviteInterviewActivity invite = openInvite(per);
        // Calls made from here on are the ones the tap might cause.
        int before = BackendServer.received().size();

        View button = invite.findViewById(R.id.btn_invite);
        // openInvite sets no date or hour, so the button starts disabled.
        assertFalse(button.isEnabled());
        // a tap, which a disabled button ignores (performClick would skip that check, and the invite it sent would
        // reach a later test)
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Backend.waitFor(() -> true);
        // No interview request may follow the tap.
        for (String call : BackendServer.received().subList(before, BackendServer.received().size())) {
            assertFalse(call, call.startsWith("POST com/interview"));
        }
        // The person must also have no invite notice.
        assertTrue(Backend.call("GET", "per/invite", per.getString("cookie"), null).getJSONArray("perInviteList").isEmpty());
    }

    @Test
    public void datePickerOpenWhenScreenTurnsOpensAgain() {
        JSONObject per = Backend.person(Backend.mobile(), "郑旋转", 5);
        // The controller is kept so the same activity can be recreated.
        ActivityController<InviteInterviewActivity> screen = Robolectric.buildActivity(InviteInterviewActivity.class, inviteIntent(per)).setup();
        open(screen.get(), R.id.tv_time, "time_dialog");

        // The screen turns with the picker open; the turned screen's picker opens and picks.
        InviteInterviewActivity turned = screen.recreate().get();
        Backend.waitFor(() -> true);
        // pick finds the dialog again by its tag on the new activity and confirms it.
        pick(turned, R.id.tv_time, "time_dialog");
        // The confirmed date must read as a four-digit year and two-digit month and day in the 年月日
        // pattern.
        assertTrue(((TextView) turned.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}年\\d{2}月\\d{2}日"));
    }

    /** The invite screen's start as the received list sends it. */
    private static Intent inviteIntent(JSONObject per) {
        // The screen starts in RECEIVE mode for position 3001, with the resume id in two of the
        // bundle's slots and the person's user id in the last.
        return new Intent(RuntimeEnvironment.getApplication(), InviteInterviewActivity.class)
                .putExtras(InviteInterviewActivity.newBundle(ModeType.RECEIVE, 3001, "求职者",
                        per.getIntValue("resumeId"), per.getIntValue("resumeId"), per.getIntValue("perUserId")));
    }

    /** The invite screen as the received list starts it, with address and contact typed. */
    private InviteInterviewActivity openInvite(JSONObject per) {
        InviteInterviewActivity invite = Robolectric.buildActivity(InviteInterviewActivity.class, inviteIntent(per)).setup().get();
        // The list's position comes picked, its contact fetched.
        Backend.waitFor(() -> BackendServer.received().stream().anyMatch(c -> c.startsWith("GET com/pos/3001/contact")) ? true : null);
        // Its answer fills the contact fields; typing before it lands would be overwritten.
        Backend.waitFor(() -> ((TextView) invite.findViewById(R.id.et_contact)).getText().length() > 0 ? true : null);
        ((TextView) invite.findViewById(R.id.et_address)).setText("深圳市南山区科技园");
        ((TextView) invite.findViewById(R.id.et_contact)).setText("陈女士");
        // Returned with date and hour still unset; pick supplies them.
        return invite;
    }

    /** Clicks a field that opens a wheel dialog and confirms the wheel's choice. */
    private static void pick(InviteInterviewActivity activity, int field, String tag) {
        // Confirms whatever the wheels show on opening, that is, their starting choice.
        open(activity, field, tag).findViewById(R.id.superWheel_sure).performClick();
        // Gives the confirm's posted work a pass so the field is filled before the caller reads
        // it.
        Backend.waitFor(() -> true);
    }

    /** Clicks a field that opens a wheel dialog; the dialog shown. */
    private static Dialog open(InviteInterviewActivity activity, int field, String tag) {
        DialogFragment dialog = Backend.waitFor(() -> {
            // The click is repeated on each poll, and the main looper is idled so that the
            // fragment transaction is committed before the lookup by tag.
            activity.findViewById(field).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        });
        // getDialog stays null until the fragment has created its dialog, so that is waited for
        // too.
        return Backend.waitFor(dialog::getDialog);
    }

    /** The names the list's rows show. */
    private static List<String> rowNames(View list) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, so rows not yet laid out count too; any other view
        // or adapter gives an empty list, which callers keep waiting on.
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData()) {
                // Every data item is taken to be a TalentsItem.
                names.add(((TalentsItem) item).getUserName());
            }
        }
        return names;
    }
}
