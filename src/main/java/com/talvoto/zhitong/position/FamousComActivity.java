/*
 * A web page screen that adds a JavaScript bridge named ZTClient, so the loaded page can open
 * native position, company-search and company screens or close the activity. Back presses, whether
 * from the header or the system key, are handed to the page while the inherited isFinish flag is
 * true.
 */
package com.talvoto.zhitong.position;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.me.WebLinkActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;

public class FamousComActivity extends WebLinkActivity {

    public static final String FAMOUS_COM = "http://m.test.example/touch/famousCom";

    @Override
    protected void configWebViewSetting() {
        super.configWebViewSetting();
        // Exposes JSInterface as window.ZTClient; page scripts can reach only its
        // @JavascriptInterface methods.
        mWebView.addJavascriptInterface(new JSInterface(), "ZTClient");
    }

    @Override
    public void onClick(View view) {
        // Header back goes through onBackPressed, so both back paths share the isFinish check.
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.e(String.valueOf(isFinish));
        // While isFinish is true, back runs the page's markPosition function and the activity
        // stays open; otherwise the inherited back handling runs.
        if (isFinish) {
            mWebView.loadUrl("javascript:window.markPosition()");
        } else {
            super.onBackPressed();
        }
    }

    private final class JSInterface {

        /**
         * WebView calls these bridge methods on a thread other than the UI thread; each one only
         * starts an activity or finishes this one.
         */
        @JavascriptInterface
        public void openPos(String posId) {
            ActivityUtil.startActivity(FamousComJobDetailActivity.newBundle(posId), FamousComJobDetailActivity.class);
        }

        @JavascriptInterface
        public void openComSearch() {
            ActivityUtil.startActivity(FamousComSearchActivity.class);
        }

        @JavascriptInterface
        public void openCom(String job51Id) {
            ActivityUtil.startActivity(FamousComDetailActivity.newBundle(job51Id), FamousComDetailActivity.class);
        }

        @JavascriptInterface
        public void close() {
            finish();
        }
    }
}
