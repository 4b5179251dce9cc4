/*
 * Shows a web page in an AdvancedWebView and passes the stored login token to it, as a cookie and,
 * for the site's own hosts, as a token_id request header. handleIntent reads the start-up extras.
 * initView can then overwrite them from a deep-link Uri, configures the WebView and loads the
 * page. A JavaScript bridge named ZTClient lets page script open other screens, close the
 * activity, or open a share sheet that sends the link to WeChat, QQ or the clipboard. Share
 * results go back to the page through evaluateJavascript, and the shareType field selects which
 * page function is called.
 */
package net.sollavan.zhitong.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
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

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.CookiesUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.qq.QQFactory;
import net.sollavan.zhitong.util.wechat.WechatFactory;
import net.sollavan.zhitong.widget.AdvancedWebView;

/**
 * Implements AdvancedWebView.Listener to receive page start, finish, error and download events
 * from mWebView, and the click listener only for the title-bar back button.
 */
public class WebLinkActivity extends BaseActivity implements AdvancedWebView.Listener, View.OnClickListener {

    private static final String TAG = WebLinkActivity.class.getSimpleName();
    /**
     * The four extra keys are written by newBundle and read by handleIntent. The force-back
     * constant's string value does not match its name, so callers must use the constant and not a
     * literal.
     */
    protected static final String BUNDLE_KEY_ADVANCE_URL = "BUNDLE_KEY_ADVANCE_URL";
    protected static final String BUNDLE_KEY_IS_FORCE_BACK = "BUNDLE_KEY_IS_CAN_BACK";
    protected static final String BUNDLE_KEY_IS_FIX_TITLE = "BUNDLE_KEY_IS_FIX_TITLE";
    protected static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";


    /**
     * 隐私协议
     **/
    public static final String PRIVACY_AGREEMENT = "http://m.jobsite.example/user/private/protocol";

    /**
     * 用户协议
     **/
    public static final String USER_AGREEMENT = "http://m.jobsite.example/user/protocol";

    /**
     * 网站触屏版
     **/
    public static final String TOUCH_VERSION_URL = "http://m.jobsite.example/?et=2138E3C";

    /**
     * HR_CHAT_BOT
     */
    public static final String HR_CHAT_BOT = "http://pub.jobsite.example/winopen/2020/20-04/gyt-hrChatbot-0416/index.html";

    //CONTRACT_PERSON_ONLINE
    public static final String CONTRACT_PERSON_ONLINE = "https://tb.53kf.com/webCompany.php?arg=YOUR_53KF_COMPANY_ID&style=1&device=android";
    /**
     * A new popup is created on every share or newShare call from the page, and closeShare
     * dismisses whichever instance is currently stored.
     */
    private SharePop mSharePop;
    /**
     * Anchor view that the share popup is shown against.
     */
    View mRlHeadCommon;

    protected String webHeadTitle;
    /**
     * Set to "wechat" or "qq" just before a share starts, and read later by shareSuccess to choose
     * which page function to call.
     */
    protected String shareType;

    /**
     * When true, back finishes the activity at once instead of first stepping back through the
     * WebView history.
     */
    protected boolean isForceBack;

    /**
     * When true, the title bar follows the page's own title. When false, onReceivedTitle keeps
     * showing webHeadTitle.
     */
    protected boolean isFixTitle;

    protected TextView mTextTitle;

    protected RelativeLayout mTitleLayout;

    /**
     * Optional listener that onProgressChanged fires each time progress reaches 100.
     */
    private PageLoadCallBack callBack;
    /**
     * Comes from the extras or from a deep-link "link" query parameter, and can be null if neither
     * supplies it.
     */
    protected String link_url;

    protected AdvancedWebView mWebView;
    protected ProgressBar mProgressBar;
    protected FrameLayout mWebLayout;
    protected ImageButton mButtonBack;

    /**
     * Cached by configWebViewSetting. onPageFinished null-checks it because page callbacks can
     * arrive only after configuration has set it.
     */
    protected WebSettings mWebSettings;

    /**
     * Set to true by onPageFinished and not reset anywhere in this class.
     */
    protected boolean isFinish = false;

    /**
     * Callback for QQ shares, also handed to the Tencent SDK in onActivityResult. Both complete
     * and warning count as success and close the sheet, while error and cancel leave everything
     * unchanged.
     */
    protected IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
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
    public int getLayoutId() {
        return R.layout.activity_advance_webview;
    }


    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        try {
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                link_url = extras.getString(BUNDLE_KEY_ADVANCE_URL);
                isFixTitle = extras.getBoolean(BUNDLE_KEY_IS_FIX_TITLE, false);
                isForceBack = extras.getBoolean(BUNDLE_KEY_IS_FORCE_BACK, false);
                webHeadTitle = extras.getString(BUNDLE_KEY_TITLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "handleIntent error: " + link_url);
            // The "" + concatenation turns a null link_url into the text "null", so the upload
            // always gets a string.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadErrorMsg(TAG, "" + link_url);
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(webHeadTitle)) {
            mTextTitle.setText(webHeadTitle);
        }

    }

    @Override
    public void initView() {
        Uri uri = getIntent().getData();

        // A deep-link Uri replaces all four values, nulls included. For example, a Uri with no
        // "link" parameter sets link_url to null even if the extras supplied one.
        if (uri != null) {
            link_url = uri.getQueryParameter("link");
            isFixTitle = uri.getBooleanQueryParameter("isFixTitle", false);
            isForceBack = uri.getBooleanQueryParameter("isForceBack", false);
            webHeadTitle = uri.getQueryParameter("title");
        }


        mTextTitle = this.findViewById(R.id.head_title_content);
        mButtonBack = this.findViewById(R.id.head_title_back);
        mWebView = this.findViewById(R.id.advance_webView);
        mProgressBar = this.findViewById(R.id.advance_progress);
        mTitleLayout = this.findViewById(R.id.head_common_layout);
        mWebLayout = this.findViewById(R.id.advance_web_layout);
        mRlHeadCommon = this.findViewById(R.id.resume_out_pop);

        // Settings, cookies, the JS bridge and the clients must be in place before
        // loadUrlWithToken, so the first request already carries the token cookie.
        configWebViewSetting();
        loadUrlWithToken();

        // 企业版使用蓝色progresBar
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            mProgressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.shape_progress_bar_blue));
        }

        mButtonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it behaves exactly like the
        // system back key.
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Intended for subclasses. Only one callback is kept, and setting it again replaces the
     * previous one.
     */
    protected void setOnPageLoadCallBack(PageLoadCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * 初始化参数
     *
     * @param context
     * @param url
     * @return
     */
    public static Bundle newBundle(Context context, String url) {
        // Delegates with defaults: no title, the page's own title shown, and back walking the
        // WebView history.
        return newBundle(url, null, true, false);
    }


    /**
     * 传入标题
     *
     * @param url
     * @param title
     * @return
     */
    public static Bundle newBundle(String url, String title, boolean isFixTitle, boolean isForceBack) {
        // A null title is stored as null, so handleIntent later leaves webHeadTitle null and
        // initData skips it.
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_ADVANCE_URL, url);
        args.putBoolean(BUNDLE_KEY_IS_FIX_TITLE, isFixTitle);
        args.putBoolean(BUNDLE_KEY_IS_FORCE_BACK, isForceBack);
        args.putString(BUNDLE_KEY_TITLE, title);
        return args;
    }


    /**
     * 传入标题
     *
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Bundle newBundle(Context context, String url, String title) {
        // Passes isFixTitle as true. The given title is shown first by initData, then replaced by
        // the page title once onReceivedTitle fires.
        return newBundle(url, title, true, false);
    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        LogUtil.e("AdvanceWebView: onPageStarted -- " + url);
    }

    @Override
    public void onPageFinished(String url) {
        LogUtil.e("AdvanceWebView: onPageFinished -- " + url);
        // Network images are blocked during loading in configWebViewSetting and released here once
        // the page finishes, so text appears before images.
        if (mWebSettings != null) {
            mWebSettings.setBlockNetworkImage(false);
        }
        isFinish = true;
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        LogUtil.e("AdvanceWebView: onPageError -- " + description);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Downloads are not handled in-app. The URL is passed to the system as an ACTION_VIEW
        // intent so another app can take it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    protected void configWebViewSetting() {
        // Routes AdvancedWebView's page events to the Listener methods of this activity.
        mWebView.setListener(this, this);
        /* cookies */
        mWebView.setCookiesEnabled(true);
        mWebView.setGeolocationEnabled(true);
        mWebView.setMixedContentAllowed(true);
        mWebView.setThirdPartyCookiesEnabled(true);

        mWebSettings = mWebView.getSettings();

        // 设置编码格式 UTF-8 防止中文乱码
        mWebSettings.setDefaultTextEncodingName("utf-8");
        //允许js代码
        mWebSettings.setJavaScriptEnabled(true);
        //允许WebView使用File协议
        mWebSettings.setAllowFileAccess(true);


        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);

        //最大缓存8M
        mWebSettings.setAppCacheMaxSize(8*1024*1024);
        mWebSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());

        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images stay blocked until onPageFinished turns this back off.
        mWebSettings.setBlockNetworkImage(true);

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page script reaches the JSInterface methods through window.ZTClient, for example
        // ZTClient.close().
        mWebView.addJavascriptInterface(new JSInterface(), "ZTClient");

        // Uses the same company-or-personal choice as loadUrlWithToken: the cookie name is "com"
        // with the company token, or "per" with the personal token.
        if (SPUtils.getInstance().getVersionTypeIsCom()){
            setCookie("com",SPUtils.getInstance().getString("SP_KEY_TOKEN_COM"));
        }else {
            setCookie("per",SPUtils.getInstance().getString("SP_KEY_TOKEN_PER"));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on only when the app's manifest marks it
            // debuggable.
            AdvancedWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // isOpenHardwareAccelerate always returns true here. A subclass can override it to leave
        // the layer type untouched.
        if (isOpenHardwareAccelerate()) {
            //开启硬件加速
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so the page with
                // the bad certificate is not shown.
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // For example, with isFixTitle false and webHeadTitle null, every page title event
                // sets empty text, overwriting the page's title.
                if (isFixTitle) {
                    mTextTitle.setText(title);
                } else {
                    mTextTitle.setText(webHeadTitle);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e(TAG, "onJsAlert: " + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e(TAG, "onConsoleMessage: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar == null) {
                    super.onProgressChanged(view, newProgress);
                } else {
                    // At 100 the bar hides, the WebView is shown and the callback fires. Any lower
                    // value, such as 40, makes the bar visible again if hidden and sets it to 40.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        if (callBack != null) {
                            callBack.onPageLoad();
                        }
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }

                    super.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    /**
     * 设置cookie
     *
     * @param tokenPer com/per
     * @param token
     */
    public void setCookie(String tokenPer, String token) {
        // The domain passed here matches the host suffix that isSiteUrl accepts, so the cookie and
        // the token_id header target the same sites.
        CookiesUtil.setWebViewCookie(tokenPer, token, ".jobsite.example");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent SDK needs the activity result so that a QQ share started from this screen
        // can report to shareListener. The WebView receives the same result after it.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    protected void loadUrlWithToken() {
        try {
            // The token is chosen by account type, matching the cookie set in
            // configWebViewSetting.
            String token_id = SPUtils.getInstance().getVersionTypeIsCom()
                    ? SPUtils.getInstance().getString("SP_KEY_TOKEN_COM")
                    : SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
            if (!TextUtils.isEmpty(token_id) && isSiteUrl(link_url)) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("token_id", token_id);
                mWebView.loadUrl(link_url, extra);
            } else {
                mWebView.loadUrl(link_url);
            }
        } catch (Exception e) {
            // Any load failure is only printed, which leaves the WebView without content.
            e.printStackTrace();
        }
    }

    public static boolean isSiteUrl(String url) {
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
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // Matching ".jobsite.example" with the leading dot stops a host like "notjobsite.example"
        // from passing.
        return host.equals("jobsite.example") || host.endsWith(".jobsite.example");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mWebView is set to null in onDestroy, so these lifecycle forwards must check it first.
        if (null != mWebView) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mWebView) {
            mWebView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // Force-back finishes at once and then still calls super. Otherwise, when
        // AdvancedWebView.onBackPressed returns false, the method returns and the activity stays
        // open.
        if (isForceBack) {
            finish();
        } else {
            if (!mWebView.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        try {
            // Each step runs inside the try so that a failure never stops super.onDestroy from
            // running. mWebView is nulled so the later guards in lifecycle methods and the bridge
            // skip it.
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


    //通过反射重置 sConfigCallback 持有的 WindowManager 引用
    public void setConfigCallback(WindowManager windowManager) {
        // Follows a chain of private WebView fields by reflection. If any field is absent or
        // inaccessible, the exception is swallowed and nothing changes.
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            // sConfigCallback is read as a static field, hence the null target.
            Object configCallback = field.get(null);

            // When no callback object exists there is no WindowManager reference to replace.
            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * Notified from onProgressChanged once loading reaches 100.
     */
    public interface PageLoadCallBack {
        void onPageLoad();
    }

    /**
     * WebView calls bridge methods on a background thread, so anything that touches views is
     * posted with runOnUiThread.
     */
    final private class JSInterface {
        @JavascriptInterface
        public void openActivityByUrl(String url) {
            LogUtil.e("webLink:" + url);
            runOnUiThread(() -> {
                // The check applies to the page currently shown, not to the requested url. A null
                // url becomes the text "null" through the "" + concatenation.
                if (mWebView != null && isSiteUrl(mWebView.getUrl())) {
                    ActivityUtil.startActivity(getContext(), Uri.parse("" + url));
                }
            });
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        /**
         * Creates a fresh sheet each call. The chosen target then shares the page-supplied link,
         * and the sheet closes after any choice.
         */
        @JavascriptInterface
        public void share(String url, String name, String description, String imgUrl) {
            runOnUiThread(() -> {
            mSharePop = new SharePop(WebLinkActivity.this, Gravity.BOTTOM);
            mSharePop.setOnResumeOutListener(new SharePop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String shareType) {
                    if (shareType.equals("wechat")) {
                        WebLinkActivity.this.shareType = "wechat";
                        new WechatFactory(WebLinkActivity.this).getBitmapAndShare(url, name, description, imgUrl, new WechatFactory.ShareListener() {
                            @Override
                            public void shareResult(int errCode) {
                                // Code 100 notifies the page through shareSuccess, 101 shows a
                                // failure toast, and 102 says WeChat is not installed. Any other
                                // code does nothing.
                                switch (errCode) {
                                    case 100:
                                        shareSuccess();
                                        break;
                                    case 101:
                                        showToastTips("分享失败");
                                        break;
                                    case 102:
                                        showToastTips("您当前没有安装微信");
                                        break;
                                }
                            }
                        });


                        Log.e(TAG, "onResumeOut:share " + String.format("name:%s, description:%s, imgUrl:%s", name, description, imgUrl));
                    } else if (shareType.equals("qq")) {
                        WebLinkActivity.this.shareType = "qq";

                        QQFactory qqFactory = new QQFactory(WebLinkActivity.this);
                        // Without QQ installed, a toast is shown, the sheet closes, and no share
                        // is attempted.
                        boolean isQQInstalled = qqFactory.getTencent().isQQInstalled(BaseApplication.getInstance());
                        if (!isQQInstalled) {
                            ToastUtil.showShort("您当前没有安装QQ");
                            closeShare();
                            return;
                        }
                        qqFactory.setShareListener(shareListener);
                        qqFactory.shareLink(url, name, description, imgUrl);

                    }
                    // Runs for every choice, closing the sheet right after a share has been
                    // started rather than when it finishes.
                    closeShare();
                }
            });
            if (!mSharePop.isShowing()) {
                mSharePop.show(mRlHeadCommon, false);
            }
            });
        }

        @JavascriptInterface
        public void newShare(String url, String name, String description, String imgUrl, String type) {
            runOnUiThread(() -> {
            mSharePop = new SharePop(WebLinkActivity.this, Gravity.BOTTOM);
            mSharePop.setOnResumeOutListener(new SharePop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String shareType) {

                    String finalUrl = url;
                    String userId = String.valueOf(SPUtils.getInstance().getLoginResult().getPerUserId());
                    if (type.equals("salarySearch")) {
                        finalUrl = "https://m.jobsite.example/" + finalUrl + String.format("&userId=%s", Uri.encode(userId));
                        Log.e(TAG, "onResumeOut: final:"+finalUrl);
                    }

                    if (shareType.equals("wechat")) {
                        WebLinkActivity.this.shareType = "wechat";
                        new WechatFactory(WebLinkActivity.this).getBitmapAndShare(finalUrl, name, description, imgUrl, new WechatFactory.ShareListener() {
                            @Override
                            public void shareResult(int errCode) {
                                switch (errCode) {
                                    case 100:
                                        shareSuccess();
                                        // For salarySearch, a successful WeChat share is also
                                        // reported to the server, and once the server answers, the
                                        // page's openBackShow function is called.
                                        if (type.equals("salarySearch")) {
                                            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                                                    .reportShare(new SimpleCallBack<Object>(this, new ProcessCallBack<Object>() {
                                                        @Override
                                                        public void onProcessResult(Object o) {
                                                            mWebView.evaluateJavascript("javascript:window.openBackShow()", null);
                                                        }
                                                    }));
                                        }
                                        break;
                                    case 101:
                                        showToastTips("分享失败");
                                        break;
                                    case 102:
                                        showToastTips("您当前没有安装微信");
                                        break;
                                }
                            }
                        });
                        closeShare();
                        if (type.equals("salarySearch")) {
                            LogUtil.takeBehaviorLog("per:app:SalaryReport:share:wechat");
                        }

                    } else if (shareType.equals("qq")) {
                        WebLinkActivity.this.shareType = "qq";
                        QQFactory qqFactory = new QQFactory(WebLinkActivity.this);
                        boolean isQQInstalled = qqFactory.getTencent().isQQInstalled(BaseApplication.getInstance());
                        // Unlike share, this return leaves the sheet open when QQ is missing.
                        if (!isQQInstalled) {
                            ToastUtil.showShort("您当前没有安装QQ");
                            return;
                        }
                        qqFactory.setShareListener(shareListener);
                        qqFactory.shareLink(finalUrl, name, description, imgUrl);
                        closeShare();
                    } else if (shareType.equals("CopyLink")) {
                        // Copies the final link, including any added userId, as plain text.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", finalUrl);
                        clipboard.setPrimaryClip(clip);
                        if (type.equals("salarySearch")) {
                            LogUtil.takeBehaviorLog("per:app:SalaryReport:share:copy");
                        }
                        showToastTips("复制成功");
                        closeShare();
                        if (type.equals("salarySearch")) {
                            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                                    .reportShare(new SimpleCallBack<Object>(this, new ProcessCallBack<Object>() {
                                        @Override
                                        public void onProcessResult(Object o) {
                                            mWebView.evaluateJavascript("javascript:window.openBackShow()", null);
                                        }
                                    }));
                        }
                    } else if (shareType.equals("Cancel")) {
                        if (type.equals("salarySearch")) {
                            LogUtil.takeBehaviorLog("per:app:SalaryReport:share:cancel");
                        }
                        closeShare();
                    }
                }
            });
            // The sheet is shown first and its options adjusted afterwards. For salarySearch, QQ
            // is hidden while WeChat and copy-link stay visible, and other types keep SharePop's
            // defaults.
            if (!mSharePop.isShowing()) {
                mSharePop.show(mRlHeadCommon, false);
            }
            switch (type) {
                case "salarySearch":
                    mSharePop.setWechatVisiable(true);
                    mSharePop.setQQVisiable(false);
                    mSharePop.setCopyLinkVisiable(true);
                    break;
                default:
                    break;
            }
            });
        }
    }

    /**
     * 判断硬件加速是否打开
     *
     * @return true表示开启硬件加速
     */
    protected boolean isOpenHardwareAccelerate() {
        // Override point for subclasses. This class always enables acceleration.
        return true;
    }

    /**
     * Posted to the UI thread because it is called from SDK callbacks. It calls shareSuccessQQ or
     * shareSuccessWeChat on the page according to shareType, and any other value calls nothing.
     */
    private void shareSuccess() {
        runOnUiThread(() -> {
            if (shareType == "qq") {
                mWebView.evaluateJavascript("javascript:window.shareSuccessQQ()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } else if (shareType == "wechat") {

                mWebView.evaluateJavascript("javascript:window.shareSuccessWeChat()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    private void closeShare() {
        // Safe to call before any share has created a popup, and does nothing if the sheet is
        // already hidden.
        if (mSharePop != null) {
            if (mSharePop.isShowing()) {
                mSharePop.dismiss();
            }
        }
    }

}
