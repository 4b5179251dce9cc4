/*
 * Overrides back navigation for the assessment web pages so that detail pages return to a list
 * page instead of stepping through the web view's history. A forced back or a list page closes the
 * screen. A detail page with a backUrl parameter reloads that URL when it is http or https. A
 * detail page without one reloads a list page chosen from its type value, and anything else goes
 * to the web view's own back handling.
 */
package com.talvoto.zhitong.me;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Describe: 测评页面
 */

public class AppraisalWebLinkActivity extends WebLinkActivity {

    @Override
    public void onBackPressed() {
        String currentUrl = mWebView.getUrl();
        if (isForceBack || currentUrl.indexOf("appraisalList") != -1) { //强制返回或者当前页是列表页，则执行原生 回退  即退出到上一个原生页面
            finish();
            super.onBackPressed();
            return;
        }

        if (currentUrl.contains("appraisalDetails") && !currentUrl.contains("backUrl")) {
            // Takes everything after the first "type=" as the number, so
            // "...appraisalDetails?type=2" loads list 3; if it doesn't parse, type stays 0 and
            // list 1 is loaded.
            int position = currentUrl.indexOf("type=") + "type=".length();
            String typeString = currentUrl.substring(position);
            int type = 0;
            try {
                type = Integer.valueOf(typeString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl("https://m.jobsite.example/touch/appraisalList/" + (type + 1));
            return;
        }
        if (currentUrl.contains("appraisalDetails") && currentUrl.contains("backUrl")) {
            int position = currentUrl.indexOf("backUrl=") + "backUrl=".length();
            String backUrlString = currentUrl.substring(position);
            try {
                backUrlString = URLDecoder.decode(backUrlString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Other schemes fall through to the web view's back handling below.
            if (isWebScheme(backUrlString)) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.loadUrl(backUrlString);
                return;
            }
        }
        // The activity's own back handling runs only when the web view's onBackPressed returns
        // true.
        if (!mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private static boolean isWebScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
