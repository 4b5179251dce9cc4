/*
 * Drives the company home's talents tab and the position list it opens against the local backend.
 * The tests check which resumes the card stack recommends for the chosen position, and what a
 * liked card, a company with no positions, refresh points and a resume without work history do to
 * the tab. Each test builds its activities with Robolectric, seeds persons and positions through
 * Backend, and polls with Backend.waitFor until the asynchronous answers show. Started intents and
 * activity results are handed between the separately built activities by the test itself. The
 * static helpers cards, card and detailFromCard read the card stack and are shared with
 * ResumeCollectTest.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The talents tab's recommended resumes for the chosen position, and the position list that chooses it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendResumeTest {

    /**
     * Company handle that newCompany returns; tests pass it to Backend.call and paidPoints in the
     * slot where person calls pass their cookie.
     */
    private String com;

    @Before
    public void setUp() {
        Backend.start();
        // The nanoTime suffix gives each test a company name not used before on the same backend.
        com = Backend.newCompany("rec" + System.nanoTime());
        // Two positions, so the refresh dialog counts 2 and the position list has exactly two rows
        // to come back to after clearing.
        Backend.position(com, "Java开发", 1101, 14030100);
        Backend.position(com, "销售代表", 2101, 14010100);
    }

    @After
    public void tearDown() {
        Backend.endPositions();
    }

    @Test
    public void choosingAnotherPositionChangesRecommendations() {
        JSONObject dev = Backend.person(Backend.mobile(), "周开发", 5);
        Backend.intent(dev, 1101, 14030100);
        JSONObject sales = Backend.person(Backend.mobile(), "吴销售", 4);
        Backend.intent(sales, 2100, 14010000);

        // The company home opens on the talents tab, its first position picked.
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        // The ternary yields null until the condition holds, which keeps waitFor polling; with the
        // first position picked, only the developer may show, not the sales person.
        Backend.waitFor(() -> cards(home).contains("周开发") && !cards(home).contains("吴销售") ? true : null);

        // The position name leads to the position list; its 销售代表 row comes back to the tab.
        home.findViewById(R.id.tv_pos_name).performClick();
        // The click only starts the list for a result and does not run it, so the test builds the
        // list from the captured intent.
        ShadowActivity.IntentForResult started = Backend.startedForResult(home, SortPosListActivity.class);
        SortPosListActivity list = Robolectric.buildActivity(SortPosListActivity.class, started.intent).setup().get();
        Backend.waitFor(() -> row(list, "销售代表")).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not route the list's result back to home, so the code and intent the
        // list set are handed to home's onActivityResult here.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        assertEquals("销售代表", ((TextView) home.findViewById(R.id.tv_pos_name)).getText().toString());
        // The stack must reload for the new position: now the sales person shows and the developer
        // is gone.
        Backend.waitFor(() -> cards(home).contains("吴销售") && !cards(home).contains("周开发") ? true : null);
    }

    @Test
    public void positionListFiltersByTypedName() {
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        // tv_pos_name may not exist until the talents tab is in place, so the view itself is
        // waited for before the click.
        Backend.<View>waitFor(() -> home.findViewById(R.id.tv_pos_name)).performClick();
        ShadowActivity.IntentForResult started = Backend.startedForResult(home, SortPosListActivity.class);
        SortPosListActivity list = Robolectric.buildActivity(SortPosListActivity.class, started.intent).setup().get();
        // Waiting for one known row makes sure the list's answer has been bound before typing.
        Backend.waitFor(() -> row(list, "Java开发"));

        // Typing keeps the rows whose name holds the words; clearing brings every row back.
        ((EditText) list.findViewById(R.id.job_research_input)).setText("销售");
        // Of the two names only 销售代表 holds the typed text, so exactly one row must remain.
        Backend.waitFor(() -> rows(list).size() == 1 && rows(list).contains("销售代表") ? true : null);
        list.findViewById(R.id.iv_input_delete).performClick();
        // Clearing brings back both positions made in setUp, hence the count of 2.
        Backend.waitFor(() -> rows(list).size() == 2 ? true : null);
    }

    @Test
    public void likedCardIsCollectedAndNotRecommendedAgain() {
        // A second company with one position; the home built below is expected to show its
        // recommendations, and its handle reads the favorites.
        String tester = Backend.newCompany("like" + System.nanoTime());
        Backend.position(tester, "软件测试", 1201, 14030200);
        Backend.intent(Backend.person(Backend.mobile(), "许合适", 5), 1201, 14030200);
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        // Equality with a one-element list demands that this person is the only card, not merely
        // one of them.
        Backend.waitFor(() -> cards(home).equals(java.util.Collections.singletonList("许合适")) ? true : null);

        // "合适" judges the top card suitable: it leaves the stack and is collected.
        home.findViewById(R.id.tv_like).performClick();
        // Favorites are fetched as the liking company until they name the person, so the like is
        // known to have reached the backend.
        Backend.waitFor(() -> Backend.call("GET", "com/resume/favorite", tester, null).toJSONString().contains("许合适") ? true : null);
        assertFalse(cards(home).contains("许合适"));

        // The tab opened again recommends it no more: its recent recommendations are seen through.
        IndexComActivity again = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        // Waits until the reopened tab has an answer, either the load-more view or some card;
        // asserting at once would pass on an empty stack before anything loaded.
        Backend.waitFor(() -> again.findViewById(R.id.ll_load_more).isShown() || !cards(again).isEmpty() ? true : null);
        assertFalse(cards(again).contains("许合适"));
    }

    @Test
    public void companyWithoutPositionsIsAskedToPostOne() {
        Backend.newCompany("nopos" + System.nanoTime());
        // The count of calls made so far lets the loop below look only at calls the home makes.
        int before = BackendServer.received().size();
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        // ll_no_pos may be absent at first, hence the null check before isShown.
        Backend.waitFor(() -> home.findViewById(R.id.ll_no_pos) != null && home.findViewById(R.id.ll_no_pos).isShown() ? true : null);
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_ongoing_pos)).getText().toString());
        // No recommendation request may go out for a company with nothing posted.
        for (String call : BackendServer.received().subList(before, BackendServer.received().size())) {
            assertFalse(call, call.startsWith("GET com/resume/recommand"));
        }
    }

    @Test
    public void todaysRefreshSpendsRefreshPoints() {
        // the user agreed at first start: the services held back until then (the IM client the home's counts read) start
        org.greenrobot.eventbus.EventBus.getDefault().post(new net.sollavan.zhitong.data.EventBusBean.MessageEvent<String>(
                net.sollavan.zhitong.data.EventBusBean.MessageEvent.EVENT_PRIVACY_AGREE));
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        View refresh = Backend.waitFor(() -> home.findViewById(R.id.ll_pos_refresh));
        refresh.performClick();
        // Before any points are bought, the refresh is refused with the insufficient-points toast.
        Backend.waitFor(() -> "刷新点数不足".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        Backend.paidPoints(com, "posRefresh", 311); // ten refresh points
        // With points bought, the same click now asks for confirmation.
        refresh.performClick();
        // Yields the dialog itself once the latest one is showing.
        Dialog confirm = Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertEquals("立即刷新全部2个在招职位？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.dialog_positive).performClick();
        Backend.waitFor(() -> "已刷新2个职位".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        TextView today = home.findViewById(R.id.tv_pos_refresh_today);
        Backend.waitFor(() -> "2".equals(today.getText().toString()) ? true : null);
        // Ten points minus one for each refreshed position, two here, leaves 8 in piontPos.
        assertEquals(8, Backend.call("GET", "com/remanentPoint", com, null).getIntValue("piontPos"));
    }

    @Test
    public void cardAndDetailOfResumeWithoutWorkShowAgeAndNoNulls() {
        Backend.intent(Backend.person(Backend.mobile(), "冯无经验", 5), 1101, 14030100);
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        ResumeDetailActivity detail = detailFromCard(home, "冯无经验");
        // The age must be a positive whole number of years without a leading zero.
        assertTrue(((TextView) detail.findViewById(R.id.tv_age)).getText().toString().matches("年龄：[1-9]\\d*岁"));
        View card = card(home, "冯无经验");
        assertEquals("在线", ((TextView) card.findViewById(R.id.tv_lastOnline_time)).getText().toString()); // he called the server just now
        // The card's base info starts with the same kind of age before the 丨 separator.
        assertTrue(((TextView) card.findViewById(R.id.tv_base_info)).getText().toString().matches("[1-9]\\d*岁丨.*"));
        // Fields built from absent work or education data must not carry the literal "null" that
        // string concatenation makes of a null value.
        for (int id : new int[]{R.id.tv_work_times, R.id.tv_work_content, R.id.tv_edu_times}) {
            assertFalse(((TextView) card.findViewById(id)).getText().toString().contains("null"));
        }
    }

    /** The names on the shown cards of the talents tab. */
    static List<String> cards(Activity home) {
        List<String> names = new ArrayList<>();
        ViewGroup stack = home.findViewById(R.id.cs_resume_card);
        View state = home.findViewById(R.id.fl_recommend_resume_state);
        // While the state frame is visible the stack counts as showing nothing; a stack that does
        // not exist yet also gives an empty list.
        if (stack == null || state.getVisibility() == View.VISIBLE) return names;
        for (int i = 0; i < stack.getChildCount(); i++) {
            View card = stack.getChildAt(i);
            // Only VISIBLE children count, in child order; hidden cards kept in the stack are
            // skipped.
            if (card.getVisibility() == View.VISIBLE) names.add(((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The detail that the card's "view resume" opens, once it shows the resume. */
    static ResumeDetailActivity detailFromCard(Activity home, String name) {
        // card returns null until the card shows, so waitFor holds off the click until then.
        Backend.waitFor(() -> card(home, name)).findViewById(R.id.tv_view_resume).performClick();
        // Robolectric does not launch the detail, so it is built from the intent the click
        // started.
        android.content.Intent next = Backend.started(ResumeDetailActivity.class);
        ResumeDetailActivity detail = Robolectric.buildActivity(ResumeDetailActivity.class, next).setup().get();
        // Returns only after the detail has loaded this resume, so callers can read its fields at
        // once.
        Backend.waitFor(() -> name.equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()) ? true : null);
        return detail;
    }

    /** The shown card of the talents tab with this name. */
    private static View card(Activity home, String name) {
        ViewGroup stack = home.findViewById(R.id.cs_resume_card);
        // The stack null check in the loop guard returns null while the tab is loading; isShown
        // checks the card and all its parents.
        for (int i = 0; stack != null && i < stack.getChildCount(); i++) {
            View card = stack.getChildAt(i);
            if (card.isShown() && name.equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString())) return card;
        }
        return null;
    }

    /**
     * Reads only the RecyclerView's attached children, so it lists the rows laid out, not the
     * whole adapter.
     */
    private static List<String> rows(SortPosListActivity list) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list.findViewById(R.id.rv_pos_list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return names;
    }

    /**
     * Returns null when no laid-out row has that text, which makes waitFor retry.
     */
    private static View row(SortPosListActivity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rv_pos_list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) return row;
        }
        return null;
    }
}
