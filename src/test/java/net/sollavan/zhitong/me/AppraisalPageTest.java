/*
 * Signs a person in before each test, opens the mine tab of IndexActivity, taps appraisals and
 * reads the URL last loaded into the page's WebView from its shadow.
 */
package net.sollavan.zhitong.me;

import android.webkit.WebView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appraisals from the mine tab: the appraisal list opens in the app's web page, and back from the list closes it. */
@RunWith(RobolectricTestRunner.class)
public class AppraisalPageTest {

    @Before
    public void setUp() {
        Mine.startServer();
        Mine.person();
    }

    @Test
    public void appraisalListOpensAndBackClosesIt() {
        IndexActivity home = Mine.mineTab();
        Mine.click(home, R.id.mine_evaluation_layout);
        AppraisalWebLinkActivity page = Mine.follow(AppraisalWebLinkActivity.class);
        WebView web = page.findViewById(R.id.advance_webView);
        // The path ends in 1, so the list starts on its first page.
        assertEquals("https://m.jobsite.example/touch/appraisalList/1", shadowOf(web).getLastLoadedUrl());

        // Back from the first loaded page finishes the activity instead of staying in the web
        // view.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
