/*
 * Drives the job-fair screens end to end: reaching them from the discovery tab, the home fairs
 * tab, the banner and a company's detail, then listing fairs by site and day, searching their
 * positions by keyword and reserving a fair or a position. Each test signs in through Fairs,
 * starts from the site saved in setUp and checks both the views and, where it matters, the
 * requests the stub backend received. Activities started by a click are picked up from
 * Robolectric's started-activity queue, which drainStarted empties beforehand, or are opened by
 * the test with the intent a screen started for a result. The helpers at the end read position
 * names and company names straight from a list's BaseQuickAdapter data.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job fairs: listed by site from the discovery tab, the banner and a company's detail, searched and reserved. */
@RunWith(RobolectricTestRunner.class)
public class JobFairTest {

    /**
     * Runs before every test, so each one starts from site 116 whatever an earlier test picked and
     * saved.
     */
    @Before
    public void setUp() {
        // The site last picked is kept by the app; these tests start from 东莞莞城 (two days of fairs).
        SPUtils.getInstance().saveFairSiteResult(new FairSiteItem(116, "东莞莞城"));
    }

    @Test
    public void discoveryOpensSiteFairsAndReservesOne() {
        Fairs.person();
        // The bundle opens the home on the tab that holds the fair entry view looked up next.
        IndexActivity home = Screens.open(IndexActivity.class, IndexActivity.newBundle(1));
        View fairEntry = Screens.waitFor(() -> home.findViewById(R.id.view_touchAreaForJobFair_indexDiscoveryFragment));
        // Empties the queue of started activities so the one followed next is the one this click
        // starts.
        drainStarted();
        fairEntry.performClick();
        Activity fairs = Screens.follow(net.sollavan.zhitong.hire.JobFairActivity.class);

        // The default site (东莞莞城) holds fairs on two days: one tab each; the first day has two fairs.
        TabLayout tabs = fairs.findViewById(R.id.job_fair_tabLayout);
        // Two fair days at this site give exactly two tabs; the lambda returns null until then.
        Screens.waitFor(() -> tabs.getTabCount() == 2 ? true : null);
        TextView name = Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "莞城人才市场综合招聘会"));
        // The name's parent is the fair's own item, so address, count and reserve button are
        // looked up inside it and not elsewhere on the screen.
        View page = (View) name.getParent();
        assertEquals("城市：东莞市莞城区人才市场一楼", ((TextView) page.findViewById(R.id.job_fair_item_address)).getText().toString());
        // Below it, the open positions of the fair's two companies (other tests may post more), as many as it tells.
        RecyclerView list = fairs.findViewById(R.id.job_fair_recycleView);
        List<String> names = Screens.waitFor(() -> listed(list));
        assertTrue(names.containsAll(Arrays.asList("Android开发工程师", "Java开发工程师", "招聘专员", "销售代表")));
        // Set equality: the listed positions come from exactly these two companies, no other.
        assertEquals(new java.util.HashSet<>(Arrays.asList(YUEHAI, DONGJIANG)), companies(list));
        // The label starts with a six-character prefix, so substring(6) is the count, e.g.
        // "招聘职位数：4" gives 4 and min(20, 4) = 4 must equal the number of names listed.
        String count = ((TextView) page.findViewById(R.id.job_fair_item_recommend_num)).getText().toString();
        assertTrue(count.startsWith("招聘职位数："));
        // The first page holds up to 20 of them.
        assertEquals(names.size(), Math.min(20, Integer.parseInt(count.substring(6))));

        // Waits until the reserve button is visible and still offers a reservation.
        Button order = Screens.waitFor(() -> {
            Button b = page.findViewById(R.id.job_fair_item_order);
            return b.getVisibility() == View.VISIBLE && "会场预约".contentEquals(b.getText()) ? b : null;
        });
        order.performClick();
        Screens.waitFor(() -> "已预约".contentEquals(order.getText()) ? true : null);
        // Once reserved the button says so and can't be tapped again.
        assertFalse(order.isEnabled());
        // The reservation request is a POST to per/irc/ followed by the fair's numeric id.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.matches("POST per/irc/\\d+")));

        // The server keeps it: the fair screen opened again shows the fair reserved.
        Activity again = Screens.open(net.sollavan.zhitong.hire.JobFairActivity.class, (android.os.Bundle) null);
        // A new screen instance, so the reserved state here can only come from what the server now
        // returns.
        TextView same = Screens.waitFor(() -> Fairs.find(again.getWindow().getDecorView(), "莞城人才市场综合招聘会"));
        Button reserved = ((View) same.getParent()).findViewById(R.id.job_fair_item_order);
        Screens.waitFor(() -> "已预约".contentEquals(reserved.getText()) && reserved.getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void homeFairsTabShowsTheSiteFairs() {
        Fairs.person();
        IndexActivity home = Screens.open(IndexActivity.class, (android.os.Bundle) null);
        // The tab is found by its label; the loop climbs to the first ancestor with a click
        // listener, since the label itself has none.
        View tab = Fairs.find(home.findViewById(R.id.index_bottom_bar), home.getString(R.string.index_tab_hire));
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        Screens.idle();
        // The tab holds the fair screen itself: the site's fairs and their positions.
        assertNotNull(Fairs.fragment(home, net.sollavan.zhitong.hire.JobFairFragment.class));
        Screens.waitFor(() -> Fairs.find(home.getWindow().getDecorView(), "莞城人才市场综合招聘会"));
        RecyclerView list = home.findViewById(R.id.job_fair_recycleView);
        View row = Screens.waitFor(() -> Rows.showing(list, "Java开发工程师"));
        // A position row reads across: the salary on the name's line, right of it.
        int[] name = new int[2], salary = new int[2];
        // Screen coordinates of title and salary: their tops lie within one title height, and the
        // salary starts right of the title's middle, e.g. a title at x = 20 with width 200 needs a
        // salary x above 120.
        row.findViewById(R.id.mTitle).getLocationOnScreen(name);
        row.findViewById(R.id.mSalary).getLocationOnScreen(salary);
        assertTrue(Math.abs(name[1] - salary[1]) < row.findViewById(R.id.mTitle).getHeight());
        assertTrue(salary[0] > name[0] + row.findViewById(R.id.mTitle).getWidth() / 2);
    }

    @Test
    public void pickedSiteListsItsFairAndKeywordNarrowsPositions() {
        Fairs.person();
        // This is the position package's JobFairActivity, whose pick-site result is read back
        // below.
        JobFairActivity fairs = Screens.open(JobFairActivity.class, (android.os.Bundle) null);
        Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "莞城人才市场综合招聘会"));

        // The title's right-hand view opens the site picker for a result.
        fairs.findViewById(R.id.head_title_other).performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(fairs).getNextStartedActivityForResult();
        JobFairPickSiteActivity pick = Screens.open(JobFairPickSiteActivity.class, pickIntent.intent);
        RecyclerView sites = pick.findViewById(R.id.job_fair_pick_site_recycleView);
        TextView nanshan = Screens.waitFor(() -> Fairs.find(sites, "深圳南山"));
        ((View) Fairs.up(nanshan, R.id.layout_filter_fair_layout).getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(fairs).receiveResult(pickIntent.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Screens.idle();

        assertEquals("深圳南山", Screens.text(fairs, R.id.head_title_other));
        // The pick is saved, so the site's id 118 is what later screens start from.
        assertEquals(118, SPUtils.getInstance().getFairSiteResult().getIreArea());
        Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "南山科技园招聘会"));
        // This site has fairs on one day only, hence one tab.
        assertEquals(1, ((TabLayout) fairs.findViewById(R.id.job_fair_tabLayout)).getTabCount());
        RecyclerView list = fairs.findViewById(R.id.job_fair_recycleView);
        assertTrue(Screens.waitFor(() -> listed(list)).containsAll(Arrays.asList("Android开发工程师", "Java开发工程师")));
        assertEquals(Collections.singleton(YUEHAI), companies(list));

        ((TextView) fairs.findViewById(R.id.job_fair_search_input)).setText("Java");
        fairs.findViewById(R.id.job_fair_search_by_key).performClick();
        // The keyword search has applied once the Android job is gone; every name left must
        // contain the keyword.
        Screens.waitFor(() -> !listed(list).contains("Android开发工程师") ? true : null);
        assertTrue(listed(list).contains("Java开发工程师"));
        for (String name : listed(list)) assertTrue(name.contains("Java"));
    }

    @Test
    public void dayPopSwitchesToTheFairsOfAnotherDay() {
        Fairs.person();
        JobFairActivity fairs = Screens.open(JobFairActivity.class, (android.os.Bundle) null);
        Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "莞城人才市场综合招聘会"));
        TabLayout tabs = fairs.findViewById(R.id.job_fair_tabLayout);
        // The second day's label is read from its tab before the pop is opened, to find the same
        // day in the pop.
        String secondDay = tabs.getTabAt(1).getText().toString();
        // the first day's positions are in before another day is picked
        Screens.waitFor(() -> companies(fairs.findViewById(R.id.job_fair_recycleView)).isEmpty() ? null : true);

        fairs.findViewById(R.id.job_fair_up_pop).performClick();
        Screens.idle();
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The day shown is the one marked in the pop.
        TextView first = Fairs.find(pop.getContentView(), tabs.getTabAt(0).getText().toString());
        // The pop marks the day that is shown, here the first tab's day.
        assertTrue(((android.widget.Checkable) Fairs.up(first, R.id.layout_filter_fair_layout)).isChecked());

        ((View) Fairs.up(Fairs.find(pop.getContentView(), secondDay), R.id.layout_filter_fair_layout).getParent()).performClick();
        Screens.idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "软件与互联网专场招聘会"));
        RecyclerView list = fairs.findViewById(R.id.job_fair_recycleView);
        // The second day's fair lists only the one company's positions.
        Screens.waitFor(() -> Collections.singleton(YUEHAI).equals(companies(list)) ? true : null);
        assertTrue(listed(list).containsAll(Arrays.asList("Android开发工程师", "Java开发工程师")));
    }

    @Test
    public void fairPositionIsReservedFromItsDetail() {
        Fairs.person();
        JobFairActivity fairs = Screens.open(JobFairActivity.class, (android.os.Bundle) null);
        RecyclerView list = fairs.findViewById(R.id.job_fair_recycleView);
        Screens.waitFor(() -> listed(list));
        drainStarted();
        // Climbs from the name's text view to the row that is a direct child of the list.
        View row = Screens.waitFor(() -> Fairs.find(list, "Java开发工程师"));
        while (row.getParent() != list) row = (View) row.getParent();
        // The row names the booth of the position's company at the fair.
        assertEquals("展位号：A01", ((TextView) row.findViewById(R.id.recommend_pos_layout_comArea)).getText().toString());
        row.performClick();

        JobItemListActivity detail = Screens.follow(JobItemListActivity.class);
        // The pager keeps the neighbouring positions too: the button of the tapped one's page.
        TextView reserve = Screens.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                View page = f.getView();
                if (page == null || !"Java开发工程师".equals(((TextView) page.findViewById(R.id.fbtv_titlePosName_jobDetailFragment)).getText().toString())) continue;
                TextView b = page.findViewById(R.id.btn_delivery_jobDetailFragment);
                if ("预约该职位".contentEquals(b.getText()) && b.isEnabled()) return b;
            }
            return null;
        });
        reserve.performClick();
        Screens.waitFor(() -> "已预约".contentEquals(reserve.getText()) ? true : null);
        // The exact request the reservation sends, with the position's id 3001.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.equals("POST per/irc/posReserve posId=3001")));

        // Opened again, the position's detail shows it reserved.
        JobItemListActivity again = Screens.open(JobItemListActivity.class,
                JobItemListActivity.getBundle(new ArrayList<>(Arrays.asList("3001")), 0, true, false));
        Screens.waitFor(() -> {
            TextView b = again.findViewById(R.id.btn_delivery_jobDetailFragment);
            // Reserved and disabled here means the state comes back from the server.
            return b != null && "已预约".contentEquals(b.getText()) && !b.isEnabled() ? true : null;
        });
    }

    @Test
    public void companyInAFairOpensTheFairsFromItsDetail() {
        Fairs.person();
        // Company 102 takes part in a fair, whose name the detail shows once loaded.
        JobComDetailActivity company = Screens.open(JobComDetailActivity.class, JobComDetailActivity.newBundle("102"));
        TextView fairName = company.findViewById(R.id.job_detail_com_fairName);
        Screens.waitFor(() -> fairName.getText().length() > 0 ? true : null);
        assertEquals(View.VISIBLE, fairName.getVisibility());
        assertEquals("该企业参与莞城人才市场综合招聘会", fairName.getText().toString());
        drainStarted();

        fairName.performClick();
        // The company's fair link opens JobFairNewActivity, which lists that fair.
        JobFairNewActivity fairs = Screens.follow(JobFairNewActivity.class);
        // Opened from a detail, the fair screen has a back button that closes it.
        View back = fairs.findViewById(R.id.head_title_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "电子制造业专场招聘会"));
        back.performClick();
        // Back finishes the fair screen.
        assertTrue(fairs.isFinishing());
    }

    // ---------------------------------------------------------------- refusals and empty sites

    @Test
    public void reservingWithoutResumeAsksToCompleteIt() {
        // This person has no complete resume, so reserving must be refused.
        Fairs.personWithoutResume();
        JobFairActivity fairs = Screens.open(JobFairActivity.class, (android.os.Bundle) null);
        TextView name = Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "莞城人才市场综合招聘会"));
        Button order = ((View) name.getParent()).findViewById(R.id.job_fair_item_order);
        Screens.waitFor(() -> order.getVisibility() == View.VISIBLE ? true : null);

        order.performClick();
        // The refusal comes as a dialog; the button keeps its text and stays enabled.
        Dialog dialog = Screens.waitFor(() -> ShadowDialog.getLatestDialog());
        assertNotNull(Fairs.find(dialog.getWindow().getDecorView(), "当前简历不完整，完善后再投递，面试机会更高哦~"));
        assertEquals("会场预约", order.getText().toString());
        assertTrue(order.isEnabled());
    }

    @Test
    public void siteWithoutFairsShowsItsEmptyState() {
        Fairs.person();
        // Overrides the setUp site with 117, which holds no fairs.
        SPUtils.getInstance().saveFairSiteResult(new FairSiteItem(117, "东莞长安"));
        Activity fairs = Screens.open(net.sollavan.zhitong.hire.JobFairActivity.class, (android.os.Bundle) null);
        Screens.waitFor(() -> Fairs.find(fairs.getWindow().getDecorView(), "该地区暂时没有招聘会预告"));
        assertEquals("东莞长安", Screens.text(fairs, R.id.head_title_other));
        // No fairs means no day tabs, and the search head is hidden.
        assertEquals(0, ((TabLayout) fairs.findViewById(R.id.job_fair_tabLayout)).getTabCount());
        assertEquals(View.GONE, fairs.findViewById(R.id.job_research_head).getVisibility());
    }

    @Test
    public void keywordMatchingNoPositionOfTheFairShowsNoResult() {
        Fairs.person();
        Activity fairs = Screens.open(net.sollavan.zhitong.hire.JobFairActivity.class, (android.os.Bundle) null);
        RecyclerView list = fairs.findViewById(R.id.job_fair_recycleView);
        Screens.waitFor(() -> listed(list));

        ((TextView) fairs.findViewById(R.id.job_fair_search_input)).setText("区块链");
        fairs.findViewById(R.id.job_fair_search_by_key).performClick();
        // The empty list shows its no-result text and holds no data.
        Screens.waitFor(() -> Fairs.find(list, "没有找到符合条件的结果"));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The fair itself stays shown above the empty list.
        assertNotNull(Fairs.find(fairs.getWindow().getDecorView(), "莞城人才市场综合招聘会"));
    }

    @Test
    public void recreatedFairsScreenHoldsItsPageOnce() {
        Fairs.person();
        org.robolectric.android.controller.ActivityController<net.sollavan.zhitong.hire.JobFairActivity> controller =
                org.robolectric.Robolectric.buildActivity(net.sollavan.zhitong.hire.JobFairActivity.class).setup();
        Screens.idle();
        // A rotation or a restore recreates the screen: the restored fairs page is the only one.
        controller.recreate();
        Screens.idle();
        // Exactly one JobFairFragment after recreation; a second one added on top of the restored
        // page would fail this count.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof net.sollavan.zhitong.hire.JobFairFragment).count());
    }

    @Test
    public void fairPositionRowsShowNoDistanceWhereThePersonIsLocated() {
        Fairs.person();
        // The person's place is known, and the fair's positions have theirs: still no distance on a fair row.
        SPUtils.getInstance().saveLocationResult(new net.sollavan.zhitong.data.result.LocationResult(22.55, 113.94));
        Activity fairs = Screens.open(net.sollavan.zhitong.hire.JobFairActivity.class, (android.os.Bundle) null);
        RecyclerView list = fairs.findViewById(R.id.job_fair_recycleView);
        View row = Screens.waitFor(() -> Rows.showing(list, "Java开发工程师"));
        assertEquals(View.GONE, row.findViewById(R.id.mDistance).getVisibility());
    }

    /**
     * The two seeded companies whose positions appear at the fairs.
     */
    private static final String YUEHAI = "粤海软件科技有限公司", DONGJIANG = "东江电子制造有限公司";

    /** The companies of the positions a fair's list holds. */
    private static java.util.Set<String> companies(RecyclerView list) {
        // A set, so many positions of one company count once.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((RecommendJobItem) item).getComName());
        return names;
    }

    /** The home's banner, from the seed: the one without an image, shown first, leads to the job fairs. */
    @Test
    public void homeBannerWithoutImageOpensJobFairs() {
        Fairs.person();
        Seeker.intent("1100", "14030000");
        IndexActivity home = Screens.open(IndexActivity.class, (android.os.Bundle) null);
        // Waits for the banner to hold its two seeded pages and be on screen.
        com.youth.banner.Banner banner = Screens.waitFor(() -> {
            com.youth.banner.Banner b = home.findViewById(R.id.index_banner);
            return b != null && b.getRealCount() == 2 && b.isShown() ? b : null;
        });
        // Clears earlier started activities so the follow below sees the one the banner tap
        // starts.
        drainStarted();
        // ViewPager2's first child is its inner RecyclerView, whose holder for the current item is
        // tapped.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Screens.waitFor(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem())).itemView.performClick();
        Screens.follow(JobFairActivity.class);
    }

    private static void drainStarted() {
        // Pops started intents until the queue is empty; the loop body is empty on purpose.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The position names a fair's list holds, sorted, once it holds any. */
    private static List<String> listed(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Names are sorted so comparisons don't depend on list order; an empty list gives null so
        // a waitFor keeps waiting.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((RecommendJobItem) item).getPosName());
        Collections.sort(names);
        return names.isEmpty() ? null : names;
    }
}
