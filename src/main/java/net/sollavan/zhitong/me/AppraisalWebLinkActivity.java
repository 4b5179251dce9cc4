/*
 * Replaces back navigation for a web page view, choosing the next page from the current URL. A
 * list page, or isForceBack, closes the activity; a details page without backUrl loads a list page
 * whose path number is its type parameter plus one; a details page with backUrl loads the decoded
 * backUrl only when isSameHost accepts it. In every other case the web view handles back first.
 */
package net.sollavan.zhitong.me;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class AppraisalWebLinkActivity extends WebLinkActivity {
    @Override
    public void onBackPressed() {
        String url = mWebView.getUrl();
        //根据当前地址判断要返回的界面
        if (isForceBack || url.indexOf("appraisalList") != -1) {//测评列表
            finish();
            super.onBackPressed();
        } else if (url.contains("appraisalDetails") && !url.contains("backUrl")) {//测评详情
            // Everything after the first "type=" up to the end of the URL is parsed, so "…type=2"
            // gives 2 and loads list 3; anything trailing the number makes parsing fail, type
            // stays 0 and list 1 is loaded.
            int typeIndex = url.indexOf("type=") + "type=".length();
            int type = 0;
            try {
                type = Integer.valueOf(url.substring(typeIndex));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl("https://m.recruit.example/touch/appraisalList/" + (type + 1));//将type值+1 匹配返回页面
        } else if (url.contains("appraisalDetails") && url.contains("backUrl")) {
            // Everything after "backUrl=" is taken as the encoded target, so backUrl must be the
            // last parameter in the URL.
            int backIndex = url.indexOf("backUrl=") + "backUrl=".length();
            String back = url.substring(backIndex);
            try {
                back = URLDecoder.decode(back, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (isSameHost(url, back)) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.loadUrl(back);
            } else {
                // When the web view's onBackPressed returns false the activity stays open; only a
                // true result lets default back handling run.
                if (!mWebView.onBackPressed()) {
                    return; // 网页已自行处理返回
                }
                super.onBackPressed();
            }
        } else {
            if (!mWebView.onBackPressed()) {
                return; // 网页已自行处理返回
            }
            super.onBackPressed();
        }
    }

    /**
     * True only when target uses http or https in any letter case and has a non-null host equal,
     * ignoring case, to the current URL's host; a malformed URI on either side returns false.
     */
    private static boolean isSameHost(String current, String target) {
        try {
            URI currentUri = new URI(current);
            URI targetUri = new URI(target);
            String scheme = targetUri.getScheme();
            String host = targetUri.getHost();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && host != null
                    && host.equalsIgnoreCase(currentUri.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
