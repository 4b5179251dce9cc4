/*
 * Covers the mine tab of a signed-in person with a complete resume: the header summary line, the
 * optimise tips panel and the refresh button. Setup signs in a new person and fills the resume
 * over the API. Each test therefore opens the tab against server data already in place.
 */
package net.sollavan.zhitong.me;

import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab of a person with a complete resume: its header line, the tips panel and 刷新简历. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private String token;

    @Before
    public void setUp() {
        Mine.startServer();
        token = Mine.person();
        // The resume id is read from the login result that Mine.person saved, so the sign-in has
        // to come first.
        Mine.completeResume(token, SPUtils.getInstance().getLoginResult().getPerResumeId(), "王小明");
    }

    @Test
    public void headerShowsYearsDegreeAndAge() {
        IndexActivity home = Mine.mineTab();
        TextView line = home.findViewById(R.id.mine_user_resume_status);
        // Waiting for the trailing 岁 makes sure the line is complete before its shape is matched.
        Mine.waitFor(() -> line.getText().toString().endsWith("岁") ? true : null);
        // The pattern expects 1-3 years of work, the degree 本科, then any age in digits; the first
        // argument prints the actual text on failure.
        assertTrue(line.getText().toString(), line.getText().toString().matches("工作1-3年·本科·\\d+岁"));
    }

    @Test
    public void tipsPanelOffersWhatIsLeftToOptimise() {
        Mine.call("POST", "per/pos/apply?posId=3004", token, null); // a delivery's message is no tip
        IndexActivity home = Mine.mineTab();
        TextView button = home.findViewById(R.id.mine_open_res_status);
        // Both the label 去优化 and the button being shown must hold before the tip text is read.
        Mine.waitFor(() -> "去优化".contentEquals(button.getText()) && button.isShown() ? true : null);
        assertEquals("您的简历有1项可以优化，优化后更受企业青睐", ((TextView) home.findViewById(R.id.mine_open_res_tip)).getText().toString());
        Mine.click(home, R.id.mine_open_res_status);
        Mine.follow(OptimizeActivity.class);
    }

    @Test
    public void refreshedResumeIsConfirmed() {
        IndexActivity home = Mine.mineTab();
        // The resume block must be showing before refresh is tapped.
        Mine.waitFor(() -> home.findViewById(R.id.mine_user_resume_percent_layout).isShown() ? true : null);
        Mine.click(home, R.id.mine_refresh_resume);
        TextView refresh = home.findViewById(R.id.tv_mine_refresh_resume);
        // The label turning to 已刷新 marks that the refresh finished before the toast is read.
        Mine.waitFor(() -> "已刷新".contentEquals(refresh.getText()) ? true : null);
        assertEquals("刷新成功，简历已推荐给更多招聘者", ShadowToast.getTextOfLatestToast());
    }
}
