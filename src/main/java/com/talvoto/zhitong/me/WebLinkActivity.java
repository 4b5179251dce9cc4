/*
 * Hosts a WebView that loads a URL passed in through intent extras, with the user's login token
 * attached as a cookie and, for the site's own hosts, as a request header. handleIntent fills the
 * fields from the Bundle built by newBundle. initView then configures the WebView and loads the
 * page, so settings and cookies are in place before the first request. Page events from the
 * WebView drive the title, the progress bar and an optional load callback. A JavaScript bridge
 * lets the page open in-app links, close the screen or start a WeChat or QQ share whose result is
 * reported back into the page.
 */
package com.talvoto.zhitong.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.CookiesUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.qq.QQFactory;
import com.talvoto.zhitong.util.wechat.WechatFactory;
import com.talvoto.zhitong.widget.AdvancedWebView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebLinkActivity extends BaseActivity implements AdvancedWebView.Listener, View.OnClickListener {
    /**
     * Extra keys shared by newBundle and handleIntent; both sides must use these constants or the
     * values read back fall to their defaults.
     */
    protected static final String BUNDLE_KEY_ADVANCE_URL = "BUNDLE_KEY_ADVANCE_URL";
    protected static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    protected static final String BUNDLE_KEY_IS_FIX_TITLE = "BUNDLE_KEY_IS_FIX_TITLE";
    protected static final String BUNDLE_KEY_IS_FORCE_BACK = "BUNDLE_KEY_IS_CAN_BACK";


    public static final String CONTRACT_PERSON_ONLINE = "https://tb.53kf.com/webCompany.php?arg=YOUR_53KF_COMPANY_ID&style=1&device=android";
    public static final String HR_CHAT_BOT = "http://pub.jobsite.example/winopen/2020/20-04/gyt-hrChatbot-0416/index.html";
    public static final String USER_AGREEMENT = "http://m.jobsite.example/user/protocol";
    public static final String PRIVACY_AGREEMENT = "http://m.jobsite.example/user/private/protocol";

    /**
     * Domain the login cookie is written for and the suffix isSiteUrl checks hosts against; its
     * leading dot is stripped there to match the bare domain.
     */
    private static final String COOKIE_DOMAIN = ".jobsite.example";

    protected String link_url;
    protected String webHeadTitle;
    /**
     * When true the header shows the title each loaded page reports; when false it keeps
     * webHeadTitle from the extras.
     */
    protected boolean isFixTitle;
    /**
     * When true, back closes the screen at once; when false, mWebView.onBackPressed decides first.
     */
    protected boolean isForceBack;
    /**
     * Set true by onPageFinished; nothing in this class sets it back to false.
     */
    protected boolean isFinish = false;
    protected TextView mTextTitle;
    protected ImageButton mButtonBack;
    protected AdvancedWebView mWebView;
    protected FrameLayout mWebLayout;
    protected ProgressBar mProgressBar;
    protected WebSettings mWebSettings;
    protected RelativeLayout mTitleLayout;
    View mRlHeadCommon;
    /**
     * Optional hook fired from onProgressChanged when progress reaches 100.
     */
    private PageLoadCallBack callBack;
    /**
     * Current share popup; replaced on every share call from the page and dismissed by closeShare.
     */
    private SharePop mSharePop;

    /**
     * Records which share channel was picked so shareSuccess knows which page function to call;
     * only "wechat" and "qq" lead to a call.
     */
    protected String shareType;

    public interface PageLoadCallBack {
        void onPageLoad();
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // If the intent carries no extras, bundle is null and the first getString throws; the
        // catch then leaves link_url and webHeadTitle null and both flags false.
        try {
            Bundle bundle = getIntent().getExtras();
            link_url = bundle.getString(BUNDLE_KEY_ADVANCE_URL);
            isFixTitle = bundle.getBoolean(BUNDLE_KEY_IS_FIX_TITLE, false);
            isForceBack = bundle.getBoolean(BUNDLE_KEY_IS_FORCE_BACK, false);
            webHeadTitle = bundle.getString(BUNDLE_KEY_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_advance_webview;
    }

    @Override
    public void initView() {
        mTextTitle = findViewById(R.id.head_title_content);
        mButtonBack = findViewById(R.id.head_title_back);
        mWebView = findViewById(R.id.advance_webView);
        mProgressBar = findViewById(R.id.advance_progress);
        mTitleLayout = findViewById(R.id.head_common_layout);
        mWebLayout = findViewById(R.id.advance_web_layout);
        mRlHeadCommon = findViewById(R.id.resume_out_pop);
        // Order matters: settings, cookies and the JS bridge are installed before loadUrlWithToken
        // starts the first request, and both need mWebView found above.
        configWebViewSetting();
        loadUrlWithToken();
        mButtonBack.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // An empty or missing title leaves the layout's text; onReceivedTitle can still overwrite
        // the header later, depending on isFixTitle.
        if (!TextUtils.isEmpty(webHeadTitle)) {
            mTextTitle.setText(webHeadTitle);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }

    protected void setOnPageLoadCallBack(PageLoadCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Subclasses can return false to skip the setLayerType call in configWebViewSetting entirely.
     */
    protected boolean isOpenHardwareAccelerate() {
        return true;
    }

    /**
     * The Context argument is unused; this overload sets no title, shows the page's own title and
     * keeps back navigation inside the web history.
     */
    public static Bundle newBundle(Context mContext, String url) {
        return newBundle(url, null, true, false);
    }

    /**
     * Same defaults as the two-argument form but with a title; since isFixTitle is true, that
     * title shows only until the page reports its own.
     */
    public static Bundle newBundle(Context mContext, String url, String title) {
        return newBundle(url, title, true, false);
    }


    /**
     * Builds the extras handleIntent reads back; a null url fails isSiteUrl and goes to the plain
     * loadUrl branch in loadUrlWithToken.
     */
    public static Bundle newBundle(String url, String title, boolean isFixTitle, boolean isForceBack) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ADVANCE_URL, url);
        bundle.putBoolean(BUNDLE_KEY_IS_FIX_TITLE, isFixTitle);
        bundle.putBoolean(BUNDLE_KEY_IS_FORCE_BACK, isForceBack);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        return bundle;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        LogUtil.e("AdvanceWebView: onPageStarted -- " + url);
    }

    @Override
    public void onPageFinished(String url) {
        LogUtil.e("AdvanceWebView: onPageFinished -- " + url);
        // Network images were blocked in configWebViewSetting so text renders first; they are
        // released once the page finishes.
        if (mWebSettings != null)
            mWebSettings.setBlockNetworkImage(false);
        isFinish = true;
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        LogUtil.e("AdvanceWebView: onPageError -- " + description);
    }


    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**************************************************webView*****************************************************************/

    protected void configWebViewSetting() {
        // Registers this activity for the AdvancedWebView.Listener callbacks implemented above.
        mWebView.setListener(this, this);
        mWebView.setCookiesEnabled(true);
        mWebView.setGeolocationEnabled(true);
        mWebView.setMixedContentAllowed(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebSettings = mWebView.getSettings();
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        mWebSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Paired with onPageFinished, which turns image loading back on.
        mWebSettings.setBlockNetworkImage(true);
        mWebSettings.setUserAgentString("User-Agent:Android");
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Exposes JSInterface to page scripts under the name ZTClient; only its
        // @JavascriptInterface methods are callable from the page.
        mWebView.addJavascriptInterface(new JSInterface(), "ZTClient");
        // The stored token for the current account type goes into a cookie labelled "com" or "per"
        // on COOKIE_DOMAIN, matching the token loadUrlWithToken picks.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            setCookie("com", SPUtils.getInstance().getString("SP_KEY_TOKEN_COM"));
        } else {
            setCookie("per", SPUtils.getInstance().getString("SP_KEY_TOKEN_PER"));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AdvancedWebView.setWebContentsDebuggingEnabled(true);
        }

        // Uses hardware layers from KitKat up and software layers below; nothing is set when the
        // hook returns false.
        if (isOpenHardwareAccelerate()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书错误时不加载页面内容
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // With isFixTitle true each reported document title replaces the header text;
                // otherwise the header is reset to webHeadTitle, which may be null.
                if (isFixTitle) {
                    mTextTitle.setText(title);
                } else {
                    mTextTitle.setText(webHeadTitle);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A layout without advance_progress leaves the bar null, and progress updates are
                // then ignored.
                if (mProgressBar == null) {
                    super.onProgressChanged(view, newProgress);
                    return;
                }
                // Example: updates of 10, 60 and 100 show the bar at 10 and 60, then at 100 hide
                // it, reveal the WebView and fire callBack; a later load below 100 makes the bar
                // visible again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    if (callBack != null)
                        callBack.onPageLoad();
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setCookie(String opType, String value) {
        CookiesUtil.setWebViewCookie(opType, value, COOKIE_DOMAIN);
    }

    /**
     * Accepts only http or https URLs whose lowercased host is COOKIE_DOMAIN's bare domain or a
     * subdomain of it. A host that merely ends with the same letters without the dot fails, as do
     * null, empty or scheme-less strings.
     */
    private static boolean isSiteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.endsWith(COOKIE_DOMAIN) || host.equals(COOKIE_DOMAIN.substring(1));
    }

    /**
     * Receives QQ share results routed through onActivityResult; completion and warning both count
     * as success, while error and cancel leave the popup open and the page uninformed.
     */
    protected IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            shareSuccess();
            closeShare();
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {
            shareSuccess();
            closeShare();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Tencent SDK so a QQ share started from share() reaches
        // shareListener, then lets the WebView handle its own requests.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    protected void loadUrlWithToken() {
        try {
            // Chooses the same token that configWebViewSetting wrote into the cookie.
            String token_id = SPUtils.getInstance().getVersionTypeIsCom()
                    ? SPUtils.getInstance().getString("SP_KEY_TOKEN_COM")
                    : SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
            // The token header is sent only to the site's own hosts; an empty token or any other
            // URL loads without extra headers.
            if (!TextUtils.isEmpty(token_id) && isSiteUrl(link_url)) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("token_id", token_id);
                mWebView.loadUrl(link_url, extraHeaders);
            } else {
                mWebView.loadUrl(link_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // Forced back finishes the screen regardless of page history. Otherwise a false result
        // from mWebView.onBackPressed keeps the activity open, and only true lets the default back
        // handling run.
        if (isForceBack) {
            finish();
            super.onBackPressed();
        } else {
            if (!mWebView.onBackPressed()) {
                return;
            }
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // All steps share one try so a failure still reaches super.onDestroy; mWebView is nulled
        // so onResume, onPause and the JS bridge treat it as gone.
        try {
            CookiesUtil.clearWebViewCache(getContext());
            if (mWebView != null) {
                mWebView.removeAllViews();
            }
            mWebView.destroy();
            mWebView = null;
            setConfigCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 通过反射设置WebView内部配置回调持有的WindowManager
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            // Walks WebView's private field chain to the static sConfigCallback, read with
            // get(null), then sets its mWindowManager; onDestroy passes null. If any field is
            // absent the exception is swallowed and the call does nothing.
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            // Without a callback instance there is no window manager reference to replace.
            if (null == configCallback) {
                return;
            }
            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);

        } catch (Exception e) {
        }

    }

    /**
     * Methods callable from page scripts through the ZTClient name. They run off the UI thread, so
     * work that touches views is posted with runOnUiThread.
     */
    private final class JSInterface {
        @JavascriptInterface
        public void openActivityByUrl(String url) {

            LogUtil.e("webLink:" + url);
            runOnUiThread(() -> {
                // The link is followed only while the page currently shown belongs to the site;
                // concatenating with an empty string turns a null url into the text "null" rather
                // than a null argument.
                if (mWebView != null && isSiteUrl(mWebView.getUrl())) {
                    ActivityUtil.startActivity(getContext(), Uri.parse("" + url));
                }
            });
        }

        @JavascriptInterface
        public void close() {
            // Lets the page close the screen; onDestroy then tears down the WebView.
            finish();
        }

        @JavascriptInterface
        public void share(String url, String name, String description, String imgUrl) {
            runOnUiThread(() -> {
            // A new popup is built on every call, so mSharePop refers to the latest one and
            // closeShare dismisses only that one.
            mSharePop = new SharePop(WebLinkActivity.this, Gravity.BOTTOM);

            mSharePop.setOnResumeOutListener(new SharePop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String type) {
                    // WeChat reports success at once from shareLink's return value and the popup
                    // closes either way; QQ reports later through shareListener, which closes the
                    // popup itself.
                    if (type.equals("wechat")) {
                        shareType = "wechat";
                        WechatFactory wechatFactory = new WechatFactory(WebLinkActivity.this);
                        if (wechatFactory.shareLink(url, name, description, imgUrl)) {
                            shareSuccess();
                        }
                        closeShare();
                    } else if (type.equals("qq")) {
                        shareType = "qq";
                        QQFactory qqFactory = new QQFactory(WebLinkActivity.this);
                        qqFactory.setShareListener(shareListener);
                        qqFactory.shareLink(url, name, description, imgUrl);
                    }
                }
            });
            // The popup is anchored to the resume_out_pop view found in initView.
            if (!mSharePop.isShowing()) {
                mSharePop.show(mRlHeadCommon, false);
            }
            });
        }
    }

    private void shareSuccess() {
        // Picks the page function from shareType and runs it on the UI thread; any other
        // shareType, including null before a share, does nothing. The script's return value is
        // ignored.
        runOnUiThread(() -> {
            String str = "";
            if (shareType == "qq") {
                str = "javascript:window.shareSuccessQQ()";
            } else if (shareType == "wechat") {
                str = "javascript:window.shareSuccessWeChat()";
            } else {
                return;
            }
            mWebView.evaluateJavascript(str, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        });
    }

    private void closeShare() {
        // Skips dismissal when no popup exists yet or it is already hidden, so both share paths
        // can call it.
        if (mSharePop != null && mSharePop.isShowing()) {
            mSharePop.dismiss();
        }
    }
}
