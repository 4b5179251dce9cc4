/*
 * Signs in a company account and opens the recruitment web page screen with a bundle from
 * WebLinkActivity.newBundle. It then opens the share popup from the title bar's right button and
 * taps its WeChat entry. With no WeChat app installed under Robolectric, the app's own toast text
 * is expected, and the popup must still be showing.
 */
package net.sollavan.zhitong.push;

import android.content.Intent;
import android.widget.PopupWindow;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.me.WeiRecruitmentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share: with no WeChat app on the phone, sharing the company's recruitment page to WeChat shows the app's own note. */
@RunWith(RobolectricTestRunner.class)
public class ShareWithoutWeChatTest {

    @Test
    public void wechatShareWithoutWeChatSaysSo() {
        // Runs first so the company login is already saved in SPUtils when the page opens.
        Run.companySignIn("yuehai", "yuehai123");
        // The page URL is the backend base URL plus wei/1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiRecruitmentWebActivity.class)
                .putExtras(WebLinkActivity.newBundle(Run.backend() + "wei/1", "招聘海报", false, true));
        WeiRecruitmentWebActivity page = Run.open(WeiRecruitmentWebActivity.class, intent);

        page.findViewById(R.id.head_title_other).performClick();
        Run.idle();
        // The latest popup window is the share sheet the title button just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.ll_wechat_layout).performClick();
        // Lets the click's posted work run before the toast text is read.
        Run.idle();

        assertEquals("您当前没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue("the share sheet stays for another choice", pop.isShowing());
    }
}
