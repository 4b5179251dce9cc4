/*
 * Runs the notice tabs of the person and company home screens under Robolectric against a backend
 * the tests reach through Chat. Each test signs up a new person with a resume and makes one
 * backend call that records an event: a company viewing the resume, a person viewing a job, a
 * follow, or an application. It then signs in the side that should be told with Chat.as, opens
 * that side's home activity, clicks through to the list, and polls with Chat.waitFor until the
 * expected text appears. personHome and companyHome always sign in before they open the screen.
 */
package net.sollavan.zhitong.notice;

import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.login.IndexComActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The notice tabs' lists: who saw me on both sides, from the views the backend recorded, and the system notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    /**
     * JUnit makes a new instance for each test, so Chat.company() runs once per test and every
     * helper in that test shares the result.
     */
    private final LoginResult company = Chat.company();

    /**
     * Signs in the person with the company flag false, then opens IndexActivity on tab 2; each
     * call builds a new activity.
     */
    private IndexActivity personHome(LoginResult person) {
        Chat.as(person, false);
        return Chat.open(IndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtras(IndexActivity.newBundle(2)));
    }

    /**
     * The company counterpart of personHome: flag true, IndexComActivity, also on tab 2.
     */
    private IndexComActivity companyHome() {
        Chat.as(company, true);
        return Chat.open(IndexComActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(2)));
    }

    @Test
    public void companyOpeningResumeShowsInPersonsWhoSawMe() {
        LoginResult person = Chat.person("13912350001");
        Chat.resume(person);
        IndexActivity before = personHome(person);
        Chat.click(before, R.id.saw_layout);
        Chat.idle();
        // Before the company has opened the resume, the who-saw-me list must not show the company;
        // Chat.idle lets the list load once, so the null is checked after loading rather than
        // polled.
        org.junit.Assert.assertNull(Chat.text(before.getWindow().getDecorView(), "粤海软件"));

        // The company's GET of the resume, with its token sent as com=, is the view the backend
        // records.
        Chat.call("GET", "com/resume/" + person.getPerResumeId() + "?sourceIds=" + person.getPerResumeId(), "com=" + company.getToken(), null);
        // A new home screen is opened so that its list loads after the view exists; the first
        // screen loaded before it.
        IndexActivity home = personHome(person);
        Chat.click(home, R.id.saw_layout);
        assertNotNull(Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "粤海")));
    }

    @Test
    public void personOpeningJobShowsInCompanysWhoSawMe() {
        LoginResult person = Chat.person("13912350002");
        Chat.resume(person);
        // The person's GET of job Num-3001, sent with per= and the person's token, is the recorded
        // view.
        Chat.call("GET", "pos/Num-3001", "per=" + person.getToken(), null);

        Chat.as(company, true);
        // Opened on tab 0 rather than companyHome's tab 2, since the test clicks ll_see_me there.
        IndexComActivity home = Chat.open(IndexComActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(0)));
        Chat.click(home, R.id.ll_see_me);
        // Chat.follow picks up the activity that the click started.
        SawNoticeComActivity saw = Chat.follow(SawNoticeComActivity.class);
        assertTrue(Chat.shown(Chat.waitFor(() -> Chat.text(saw.getWindow().getDecorView(), "李明"))));
    }

    @Test
    public void followedCompanyShowsInCareTab() {
        LoginResult person = Chat.person("13912350004");
        Chat.resume(person);
        // Following company 101 is what the care tab should list.
        Chat.call("POST", "per/com/follow?comId=101", "per=" + person.getToken(), null);

        IndexActivity home = personHome(person);
        Chat.click(home, R.id.care_layout);
        assertTrue(Chat.shown(Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "粤海软件"))));
        Chat.click(home, R.id.chat_layout); // back to the chats, whose page the pager made anew
        // The system notices row must come back on the recreated chats page.
        assertNotNull(Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "系统通知")));
    }

    @Test
    public void careTabStopsRefreshingOnceLoaded() {
        LoginResult person = Chat.person("13912350005");
        Chat.resume(person);
        Chat.call("POST", "per/com/follow?comId=101", "per=" + person.getToken(), null);

        IndexActivity home = personHome(person);
        Chat.click(home, R.id.care_layout);
        View row = Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "粤海软件"));
        // Two seconds of wall time after the row shows, so any late refresh would have had time to
        // start again.
        long until = System.currentTimeMillis() + 2000;
        Chat.waitFor(() -> System.currentTimeMillis() > until ? true : null); // the screen runs on a while
        // None means the spinner has stopped; any other state means the tab is still refreshing
        // after loading.
        assertEquals(RefreshState.None, refreshState(row));
    }

    /** The state of the pull-to-refresh layout that holds the view: None once its spinner has stopped. */
    private static RefreshState refreshState(View v) {
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        // mState is private, so it is read by reflection; if no ancestor is a SmartRefreshLayout,
        // the loop above fails with an exception instead of returning.
        return org.robolectric.util.ReflectionHelpers.getField(v, "mState");
    }

    @Test
    public void deliveryShowsInSystemAndPlatformNotices() {
        LoginResult person = Chat.person("13912350003");
        Chat.resume(person);
        Chat.call("POST", "per/pos/apply?posId=3001&resumeId=" + person.getPerResumeId(), "per=" + person.getToken(), null);

        IndexActivity home = personHome(person);
        // The row may not exist yet, so it is polled for before being clicked.
        Chat.<View>waitFor(() -> home.findViewById(R.id.sys_message_layout)).performClick();
        SysNoticeActivity sys = Chat.follow(SysNoticeActivity.class);
        // The application must appear in the system notices with its status text of waiting for
        // the company to view it.
        assertNotNull(Chat.waitFor(() -> Chat.text(sys.getWindow().getDecorView(), "等待企业查看")));

        // The same delivery must also reach the company side.
        IndexComActivity comHome = companyHome();
        ((View) Chat.waitFor(() -> Chat.text(comHome.getWindow().getDecorView(), "通通")).getParent().getParent()).performClick(); // the header row
        TongNoticeActivity tong = Chat.follow(TongNoticeActivity.class);
        // The platform notice page must list the delivery notice.
        assertNotNull(Chat.waitFor(() -> Chat.text(tong.getWindow().getDecorView(), "投递了您的职位")));
    }
}
