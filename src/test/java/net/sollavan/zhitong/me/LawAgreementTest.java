/*
 * Walks from settings through the law and agreements screen to the privacy entry. It checks that
 * the web screen opened shows the privacy title and was asked to load the protocol address.
 */
package net.sollavan.zhitong.me;

import android.webkit.WebView;
import android.widget.TextView;

import net.sollavan.zhitong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Law and agreements from the settings: the privacy agreement opens in the app's web page under its title. */
@RunWith(RobolectricTestRunner.class)
public class LawAgreementTest {

    @Before
    public void setUp() {
        // The backend must be started before Mine.person, which signs a new person in through it.
        Mine.startServer();
        Mine.person();
    }

    @Test
    public void privacyAgreementOpensInTheWebPage() {
        SettingActivity settings = Mine.settings();
        Mine.click(settings, R.id.llayout_lawAgreement_settingActivity);
        LawAgreementActivity law = Mine.follow(LawAgreementActivity.class);
        Mine.click(law, R.id.view_touchAreaForPrivacy_lawAgreementActivity);
        WebLinkActivity page = Mine.follow(WebLinkActivity.class);

        assertEquals("示例招聘平台隐私协议", ((TextView) page.findViewById(R.id.head_title_content)).getText().toString());
        // The WebView shadow records the last URL handed to it, so this checks what was requested,
        // not what rendered.
        assertEquals("http://m.jobportal.example/user/private/protocol",
                shadowOf((WebView) page.findViewById(R.id.advance_webView)).getLastLoadedUrl());
    }
}
