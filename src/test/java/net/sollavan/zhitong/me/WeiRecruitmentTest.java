/*
 * Tests micro-recruitment under Robolectric against the backend stub: a company is registered and
 * posts a position, then the list reached from the mine tab shows the position's title. Tapping
 * the row's image opens the web page screen; the URL its WebView last loaded is fetched directly
 * and must contain the title.
 */
package net.sollavan.zhitong.me;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Micro-recruitment, from the company's mine tab: a page for each open position, opened in the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WeiRecruitmentTest {

    @Test
    public void positionPageListedAndOpened() throws Exception {
        String cookie = ComMine.company("微招科技");
        // Posts the position whose title the list and the page must show.
        ComMine.post(cookie, "微招岗");
        Mine.click(ComMine.mineTab().get(), R.id.tv_wei_recruitment);
        WeiRecruitmentActivity wei = ComMine.follow(WeiRecruitmentActivity.class).get();
        RecyclerView list = wei.findViewById(R.id.recyclerView);
        // Polls until the list shows a title view.
        TextView title = Mine.waitFor(() -> list.findViewById(R.id.tv_content));
        assertEquals("微招岗", title.getText().toString());

        list.findViewById(R.id.iv_bg).performClick();
        WeiRecruitmentWebActivity web = ComMine.follow(WeiRecruitmentWebActivity.class).get();
        // Robolectric's WebView shadow does not fetch the page, so the last loaded URL is read
        // here.
        String url = shadowOf((WebView) web.findViewById(R.id.advance_webView)).getLastLoadedUrl();
        // The page is fetched directly over HTTP and read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("微招岗"));
        }
    }
}
