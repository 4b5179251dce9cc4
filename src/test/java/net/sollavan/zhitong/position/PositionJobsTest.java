/*
 * Drives the person and company job screens under Robolectric, with calls checked against
 * BackendServer's recorded log. Person-side tests cover keyword and company search, the job and
 * company details, delivery and route planning. Company-side tests cover the post form refusing
 * incomplete input and showing its step bar. Every test starts with the agreement tip off and
 * Shenzhen saved as the picked city, so search results are limited to that city. The helpers
 * search, listed, shows and row submit a keyword and read back list contents.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person's and the company's position jobs, driven through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PositionJobsTest {

    @Before
    public void setUp() {
        // The user's picked city: Shenzhen (the seed has two jobs there, two in other cities).
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        // The city the searches filter on; the expected result lists below hold Shenzhen's jobs
        // only.
        SPUtils.getInstance().savePickAreaResult(new LocationData("深圳", 14030000, 14030000));
    }

    @After
    public void tearDown() {
        // Clears the fixed location that the route test sets, since system properties outlive one
        // test.
        System.clearProperty("baidu.location");
    }

    @Test
    public void searchInPickedCityFindsJobAndOpensItsDetail() {
        Screens.person("13912345061", "李四");
        JobResearchActivity search = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        // The keyword is matched by every seeded company name, so only the city filter narrows the
        // results.
        search(search, "有限公司");

        // Every seeded company name holds the keyword; the city filter keeps Shenzhen's two jobs.
        RecyclerView list = search.findViewById(R.id.job_research_result_recycleView);
        // listed sorts the names, so the expected order is alphabetical rather than the list's
        // order.
        assertEquals(Arrays.asList("Android开发工程师", "Java开发工程师"), Screens.waitFor(() -> listed(list)));

        // row only looks at rows currently laid out and throws if none shows the name.
        row(list, "Java开发工程师").performClick();
        JobItemListActivity detail = Screens.follow(JobItemListActivity.class);
        // The detail counts as loaded once the job's seeded description shows.
        Screens.waitFor(() -> shows(detail.getWindow().getDecorView(), "负责后台服务的设计与开发。") ? true : null);
    }

    @Test
    public void companySearchListsTheCompanyAndOpensItsDetail() {
        Screens.person("13912345071", "周七");
        JobResearchActivity search = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        // Switches the search to companies; the results go to a separate list.
        Rows.click(search.findViewById(R.id.search_com));
        search(search, "粤海");
        RecyclerView list = search.findViewById(R.id.com_research_result_recycleView);
        Screens.waitFor(() -> Rows.showing(list, "粤海软件科技有限公司")).performClick();
        JobComDetailActivity company = Screens.follow(JobComDetailActivity.class);
        Screens.waitFor(() -> shows(company.getWindow().getDecorView(), "粤海软件科技有限公司") ? true : null);
    }

    @Test
    public void companySearchKeepsTheBatchApplyButtonHidden() {
        Screens.person("13912345072", "吴八");
        JobResearchActivity search = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        Rows.click(search.findViewById(R.id.search_com));
        search(search, "粤海");
        Screens.waitFor(() -> Rows.showing(search.findViewById(R.id.com_research_result_recycleView), "粤海软件科技有限公司"));
        // Checks != VISIBLE, so both GONE and INVISIBLE pass.
        assertTrue(search.findViewById(R.id.btn_posDelivery_jobResearchActivity).getVisibility() != View.VISIBLE);
    }

    @Test
    public void emptyKeywordShowsHistoryAndSearchesTheWholeCity() {
        JobResearchActivity search = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        EditText input = search.findViewById(R.id.job_research_input);
        input.setText("Java");
        // The box is filled and then emptied, each followed by Screens.idle, so the emptied state
        // is checked after the text was first seen.
        Screens.idle();
        input.setText("");
        Screens.idle();
        // An emptied box drops the suggestions and shows the history panel again.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.job_research_association)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.job_research_history_layout).getVisibility());

        // Searching with it empty is not refused: it lists every job of the picked city.
        search(search, "");
        RecyclerView list = search.findViewById(R.id.job_research_result_recycleView);
        assertEquals(Arrays.asList("Android开发工程师", "Java开发工程师"), Screens.waitFor(() -> listed(list)));
    }

    @Test
    public void jobDetailShowsWhenItsRecommendationsFail() throws Exception {
        Screens.person("13912345052", "张四");
        // Replies is used with try-with-resources, so the 500 reply for per/pos/recommend is in
        // force only inside this block and is closed even when an assertion fails.
        try (Replies busy = new Replies("per/pos/recommend", "{\"code\":500,\"msg\":\"服务器繁忙\"}")) {
            JobItemListActivity detail = Screens.open(JobItemListActivity.class,
                    JobItemListActivity.getBundle(new ArrayList<>(Arrays.asList("3002")), 0, false, false));
            View data = Screens.waitFor(() -> detail.findViewById(R.id.clayout_data_jobDetailFragment));
            Screens.waitFor(() -> data.getVisibility() == View.VISIBLE ? true : null);
            // The loading layout is gone, so the failed recommendations do not leave the detail
            // stuck loading.
            assertEquals(View.GONE, detail.findViewById(R.id.clayout_loading_jobDetailFragment).getVisibility());
        }
    }

    @Test
    public void deliveringResumeReachesServer() {
        Screens.person("13912345051", "张三");
        JobItemListActivity detail = Screens.open(JobItemListActivity.class,
                JobItemListActivity.getBundle(new ArrayList<>(Arrays.asList("3002")), 0, false, false));
        // Returns the button only once it exists, carries the deliver label and is enabled;
        // otherwise null.
        TextView deliver = Screens.waitFor(() -> {
            TextView b = detail.findViewById(R.id.btn_delivery_jobDetailFragment);
            return b != null && "投递简历".contentEquals(b.getText()) && b.isEnabled() ? b : null;
        });

        deliver.performClick();
        // Waits for the label to change to the delivered text, then checks the button is disabled
        // so the job cannot be delivered twice from here.
        Screens.waitFor(() -> "已投递".contentEquals(deliver.getText()) ? true : null);
        assertFalse(deliver.isEnabled());
        // The apply POST must carry the job id.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("POST per/pos/apply") && c.contains("3002")));
    }

    @Test
    public void companyDetailListsItsJobs() {
        // No sign-in: company 102 is opened directly and the wait is for its name in the header.
        JobComDetailActivity company = Screens.open(JobComDetailActivity.class, JobComDetailActivity.newBundle("102"));
        Screens.waitFor(() -> "东江电子制造有限公司".equals(Screens.text(company, R.id.job_detail_com_name)) ? true : null);

        // The hot-jobs drawer opens from its handle and lists the company's jobs only.
        company.findViewById(R.id.slidingdrawer_handle).performClick();
        RecyclerView list = company.findViewById(R.id.job_com_detail_pos_list_rv);
        // Sorted by listed; only the company's two jobs are expected.
        assertEquals(Arrays.asList("招聘专员", "销售代表"), Screens.waitFor(() -> listed(list)));
        assertTrue(shows(list, "销售代表"));
    }

    @Test
    public void routeToCompanyIsPlannedThroughMapStandIn() {
        // Fixed location plus both location permissions, set before the route screen is opened.
        System.setProperty("baidu.location", "22.5431,114.0579,深圳市,福华路");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Company name, address and destination coordinates are passed in the bundle.
        PlanComRouteActivity route = Screens.open(PlanComRouteActivity.class,
                PlanComRouteActivity.newBundle("粤海软件", "南山区科技园", 22.5405, 113.9345));

        assertEquals("南山区科技园", Screens.text(route, R.id.plan_com_route_address));
        // Driving is the first mode: its time goes on its button, its distance under the title.
        Screens.waitFor(() -> Screens.text(route, R.id.plan_com_route_distance).startsWith("距离") ? true : null);
        assertTrue(Screens.text(route, R.id.rb_driving).endsWith("分钟"));
        assertTrue(Screens.text(route, R.id.rb_walking).contains("小时"));
    }

    @Test
    public void postingJobWithMissingFieldsIsRefused() {
        Screens.company("yuehai", "yuehai123");
        // The log size before the form opens; skip(callsBefore) below looks only at later calls.
        int callsBefore = BackendServer.received().size();
        PostJobActivity post = Screens.open(PostJobActivity.class, (android.os.Bundle) null);
        ((EditText) post.findViewById(R.id.et_pos_name)).setText("测试工程师");
        ((EditText) post.findViewById(R.id.et_number)).setText("2");
        Screens.idle();

        // Department, job type, address and salary are still unpicked: the next step stays shut.
        assertFalse(post.findViewById(R.id.btn_next_step).isEnabled());
        // No POST com/pos was sent while the form was incomplete.
        assertFalse(BackendServer.received().stream().skip(callsBefore).anyMatch(c -> c.startsWith("POST com/pos")));
    }

    @Test
    public void postingFormShowsItsStepBar() {
        Screens.company("yuehai", "yuehai123");
        PostJobActivity post = Screens.open(PostJobActivity.class, (android.os.Bundle) null);

        // The bar of the four steps above the form takes room, so its bars show.
        View steps = post.findViewById(R.id.stepView);
        // isShown needs the view and all its parents visible; a height above zero means it was
        // laid out with room.
        assertTrue(steps.isShown());
        assertTrue(steps.getHeight() > 0);
    }

    @Test
    public void cityPickedInSearchStaysPickedWhenItsPopReopens() {
        Screens.person("13912345061", "李四");
        JobResearchActivity search = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        // Opens the city pop from the location control.
        Rows.click(search.findViewById(R.id.job_search_location));
        android.widget.PopupWindow pop = cityPop();
        // One city at most: the tap on a city picks it and closes the pop.
        ViewGroup tags = pop.getContentView().findViewById(R.id.tag_flow);
        Rows.click(tags.getChildAt(0));
        // A single tap picks a city and closes the pop.
        assertFalse(pop.isShowing());

        Rows.click(search.findViewById(R.id.job_search_location));
        // The title carries the count of picked cities, so after reopening it still reads one.
        assertEquals("城市·1", ((TextView) cityPop().getContentView().findViewById(R.id.head_title_content)).getText().toString());
    }

    /** The city pop, once it shows. */
    private static android.widget.PopupWindow cityPop() {
        // Takes the latest pop the application has shown, only once it is showing and holds the
        // tag flow, so other pops are not returned.
        return Screens.waitFor(() -> {
            android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tag_flow) != null ? p : null;
        });
    }

    private static void search(JobResearchActivity search, String keyword) {
        // Sets the keyword and fires IME_ACTION_SEARCH through onEditorAction, which calls the
        // box's editor action listener as the keyboard's search key would, then idles.
        EditText input = search.findViewById(R.id.job_research_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
    }

    /** The job names a result list holds, sorted, once it holds any. */
    private static List<String> listed(RecyclerView list) {
        // Items are read as RecommendJobItem or NetDataBean; any other item type throws
        // ClassCastException.
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(item instanceof RecommendJobItem ? ((RecommendJobItem) item).getPosName() : ((NetDataBean) item).getPosName());
        }
        Collections.sort(names);
        // Null for an empty list, so it works as a waitFor condition; otherwise the sorted names.
        return names.isEmpty() ? null : names;
    }

    /** Whether a shown TextView under root reads text. */
    private static boolean shows(View root, String text) {
        // Delegates to Rows.find and tests for a non-null result.
        return Rows.find(root, text) != null;
    }

    /** The list row that shows text. */
    private static View row(RecyclerView list, String text) {
        // Only children currently laid out are checked; a row scrolled off screen is not found and
        // the error is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
