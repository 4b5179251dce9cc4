/*
 * Hosts a web page in WebLinkActivity and gives its script a bridge object named ZTClient. Page
 * calls to openPos, openComSearch and openCom start native screens, and close finishes the
 * activity. Back, whether from the title button or the system, asks the page to run
 * window.markPosition while isFinish is true, and leaves normally otherwise.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.webkit.JavascriptInterface;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;

public class FamousComActivity extends WebLinkActivity {

    public final static String FAMOUS_COM = "http://m.staging.example/touch/famousCom";

    @Override
    protected void configWebViewSetting() {
        super.configWebViewSetting();
        // Added after the base settings so the bridge is registered on the configured WebView.
        mWebView.addJavascriptInterface(new JSInterface(), "ZTClient");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes through onBackPressed so the title button follows the same rule as system back.
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.e(String.valueOf(isFinish));
        if (isFinish) {
            // Stays on the page; leaving then depends on the script, for example by calling close.
            mWebView.loadUrl("javascript:window.markPosition()");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Methods marked JavascriptInterface run on the WebView's script thread, not the UI thread.
     */
    private final class JSInterface {
        @JavascriptInterface
        public void openPos(String posId) {
            ActivityUtil.startActivity(FamousComJobDetailActivity.newBundle(posId),
                    FamousComJobDetailActivity.class);
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void openComSearch() {
            ActivityUtil.startActivity(FamousComSearchActivity.class);
        }

        /**
         * 通知客户端打开公司
         */
        @JavascriptInterface
        public void openCom(String comId){
            ActivityUtil.startActivity(
                    FamousComDetailActivity.newBundle(comId),
                    FamousComDetailActivity.class);
        }

        /**
         * 关闭当前页
         */
        @JavascriptInterface
        public void close() {
            finish();
        }
    }
}
