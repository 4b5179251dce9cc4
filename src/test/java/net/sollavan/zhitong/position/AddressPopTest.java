/*
 * Posts a job for a new company, then has two new people apply under unique names: one with no
 * work place set, the other with an intention for place 14020100. On the company's home tab 1,
 * both must first be listed. The test then opens the place pop and picks province, city and area
 * in that order, since each pick fills the next list. Only the second applicant must remain, and
 * the label must show the city. The finally block ends the job even when an assertion fails.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The place pop (FilterAddressPop) of the company's received resumes: a city picked keeps those who live or want to work there. */
@RunWith(RobolectricTestRunner.class)
public class AddressPopTest {

    @Test
    public void pickedCityKeepsItsApplicants() {
        String com = Screens.newCompany();
        int posId = Screens.post(com, "仓库管理员", "\"posTypeList\":[3101],\"workLocationList\":[14010100]");
        // The suffix keeps names and mobiles unique per run: n = 42 gives names ending in 42 and
        // mobile 13300000042.
        long n = System.nanoTime() % 100000000;
        String shenzhen = "深" + n, guangzhou = "穗" + n;
        // A null place skips Seeker.intent, so this applicant only lives in the first city.
        apply(String.format("133%08d", n), shenzhen, posId, null);
        apply(String.format("134%08d", n), guangzhou, posId, "14020100");
        try {
            IndexComActivity home = Screens.open(IndexComActivity.class, IndexComActivity.newBundle(1));
            View root = home.getWindow().getDecorView();
            // Polls until the received-resume list holds both applicants before filtering.
            Screens.waitFor(() -> names(root).contains(shenzhen) && names(root).contains(guangzhou) ? true : null);

            Rows.click(home.findViewById(R.id.job_research_address));
            // Polls for the latest popup that is showing and contains the province list, which
            // marks the place pop.
            View pop = Screens.waitFor(() -> {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing() && p.getContentView().findViewById(R.id.filter_address_province) != null ? p.getContentView() : null;
            });
            pick(pop, R.id.filter_address_province, "广东省");
            pick(pop, R.id.filter_address_city, "广州市");
            pick(pop, R.id.filter_address_area, "全广州市");

            // The filter must keep the applicant who wants work there and drop the other.
            Screens.waitFor(() -> names(root).contains(guangzhou) && !names(root).contains(shenzhen) ? true : null);
            assertEquals("广州市", Screens.text(home, R.id.job_research_label_address));
        } finally {
            Screens.end(com, posId);
        }
    }

    /** A new person (living in Shenzhen, wanting work in the place if given) delivers a resume to the job. */
    private static void apply(String mobile, String name, int posId, String place) {
        // Screens.person must leave the new person signed in, because the apply call reads the
        // resume id from the saved login.
        Screens.person(mobile, name);
        if (place != null) Seeker.intent("3101", place);
        Seeker.call("POST", "per/pos/apply?posId=" + posId + "&resumeId=" + SPUtils.getInstance().getLoginResult().getPerResumeId(), null);
    }

    /** Clicks the row of the pop's list that shows text. */
    private static void pick(View pop, int listId, String text) {
        RecyclerView list = pop.findViewById(listId);
        View row = Screens.waitFor(() -> Rows.showing(list, text));
        row.performClick();
        // Idles after each click so that the next list is filled before it is searched.
        Screens.idle();
    }

    /**
     * Collects user names from the data of each shown list with a BaseQuickAdapter, so rows not
     * laid out count too; any other ViewGroup, including a hidden list, is searched through its
     * children.
     */
    private static List<String> names(View v) {
        List<String> names = new ArrayList<>();
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) {
                if (item instanceof TalentsItem) names.add(((TalentsItem) item).getUserName());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) names.addAll(names(((ViewGroup) v).getChildAt(i)));
        }
        return names;
    }
}
