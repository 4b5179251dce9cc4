package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Famous companies: the search that the famous-company page's script opens (ZTClient.openComSearch) finds a company;
 * its detail lists its jobs, then the open jobs of its industry's other companies, and a tap hands the job on.
 */
@RunWith(RobolectricTestRunner.class)
public class FamousComTest {

    @Test
    public void searchedCompanyListsItsJobsAndOneOpens() {
        // a peer: another company of 东江电子's industry (制造业: its child 电子/半导体), with an open job
        String peer = Screens.newCompany();
        net.sollavan.zhitong.TestApp.call("PUT", "com", peer, "{\"industry\":202}");
        int peerJob = Screens.post(peer, "质检工程师", "\"posTypeList\":[1201],\"workLocationList\":[14010100]");
        Seeker.person();
        FamousComSearchActivity search = Screens.open(FamousComSearchActivity.class, (android.os.Bundle) null);
        ((EditText) search.findViewById(R.id.job_research_input)).setText("东江");
        RecyclerView companies = search.findViewById(R.id.job_research_association);
        Screens.waitFor(() -> Rows.showing(companies, "东江电子制造有限公司")).performClick();

        FamousComDetailActivity company = Screens.follow(FamousComDetailActivity.class);
        View root = company.getWindow().getDecorView();
        Screens.waitFor(() -> Rows.find(root, "东江电子制造有限公司"));
        RecyclerView jobs = Screens.waitFor(() -> firstList(root));
        // past the company's own jobs, the peers' open jobs
        Screens.waitFor(() -> Rows.showing(jobs, "招聘专员"));
        Screens.waitFor(() -> Rows.showing(jobs, "质检工程师"));
        Screens.end(peer, peerJob);
        Screens.waitFor(() -> Rows.showing(jobs, "招聘专员")).performClick();

        // The job opens on the (deprecated, data-less) famous-company job screen, handed the job's number.
        android.content.Intent opened = Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(FamousComJobDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3004", opened.getStringExtra("BUNDLE_KEY_JOB_POS_ID"));
    }

    @Test
    public void searchLeftWithinTheTypingPauseDoesNotCrash() throws Exception {
        Seeker.person();
        FamousComSearchActivity search = Screens.open(FamousComSearchActivity.class, (android.os.Bundle) null);
        java.lang.reflect.Field presenter = FamousComSearchActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((EditText) search.findViewById(R.id.job_research_input)).setText("东江");
        // The screen goes away (its presenter let go of it) before the 500 ms pause after typing is over.
        net.sollavan.zhitong.position.contract.FamousComSearchContract.Presenter searchPresenter =
                (net.sollavan.zhitong.position.contract.FamousComSearchContract.Presenter) presenter.get(search);
        assertEquals(new ArrayList<>(), net.sollavan.zhitong.TestApp.crashesAfter(searchPresenter::onDetach));
    }

    /** The first list under v that holds rows. */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 1) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
