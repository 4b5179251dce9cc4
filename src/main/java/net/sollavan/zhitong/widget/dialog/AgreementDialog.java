/*
 * Shows an agreement web page inside a centered dialog with cancel and agree buttons, and passes
 * the button pressed to a listener the caller sets. onCreateDialog inflates the layout and wires
 * the buttons. It then calls configWebViewSetting before loadUrlWithToken, so settings, cookies,
 * the JavaScript bridge and both clients are in place before the first request. The page can call
 * back through the bridge named ZTClient to close the dialog or open a link. Load progress drives
 * the progress bar and the web view's visibility.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.CookiesUtil;
import net.sollavan.zhitong.util.DialogUtils;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.AdvancedWebView;

public class AgreementDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Address loaded by loadUrlWithToken; it ends in "?" and the shown code appends no query
     * parameters to it.
     */
    private String link_url = "https://pub.jobsite.example/winopen/app/touch_text/index.html?";

    /**
     * Gets agree and cancel clicks; while it is null, onClick does nothing.
     */
    private OnClickListener mListener;

    //WebView ui
    private Dialog mCustomDialog;
    protected WebSettings mWebSettings;
    private View parentView;
    protected AdvancedWebView mWebView;
    protected ProgressBar mProgressBar;

    public static AgreementDialog newInstance() {
        return new AgreementDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Carries the API 23 requirement because it calls configWebViewSetting, which is annotated the
     * same way.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);

        // Inflated with a null root, so the view has no layout params until DialogUtils supplies
        // them below.
        parentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_agreement_dialog, null);
        mWebView = (AdvancedWebView) parentView.findViewById(R.id.advance_webView);
        mProgressBar = (ProgressBar) parentView.findViewById(R.id.advance_progress);

        TextView tvCancel = (TextView) parentView.findViewById(R.id.cancel);
        TextView tvAgree = (TextView) parentView.findViewById(R.id.agree);
        tvCancel.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        parentView.setLayoutParams(DialogUtils.generateLayoutParams(getActivity(), parentView));
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        // Settings and cookies are applied first so the initial load already uses them.
        configWebViewSetting();
        loadUrlWithToken();

        return mCustomDialog;
    }

    /**
     * Sends the stored personal token as a token_id request header when one exists; a null or
     * empty token falls back to a plain load. Any exception is only printed, so dialog creation
     * still returns a dialog.
     */
    protected void loadUrlWithToken() {
        try {
            String token = SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("token_id", token);
                mWebView.loadUrl(link_url, extraHeaders);
            } else {
                mWebView.loadUrl(link_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void configWebViewSetting() {
        mWebView.setCookiesEnabled(true);
        mWebView.setGeolocationEnabled(true);
        mWebView.setMixedContentAllowed(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebSettings = mWebView.getSettings();
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置网页字体编码
        mWebSettings.setJavaScriptEnabled(true);//支持JavaScript
        mWebSettings.setAllowFileAccess(true);//允许访问文件
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);//启动应用缓存
        // 8 * 1024 * 1024 caps the app cache at 8 MiB.
        mWebSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setBlockNetworkImage(false);
        // Replaces the whole default user agent rather than appending to it.
        mWebSettings.setUserAgentString("Android");
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 供网页中的js调用的原生接口，只有标注了@JavascriptInterface的方法才可被调用
        mWebView.addJavascriptInterface(new JSInterface(), "ZTClient");

        // The cookie follows the version type: "com" with the company token, otherwise "per" with
        // the personal token. The header in loadUrlWithToken always uses the personal token.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            setCookie("com", SPUtils.getInstance().getString("SP_KEY_TOKEN_COM"));
        } else {
            setCookie("per", SPUtils.getInstance().getString("SP_KEY_TOKEN_PER"));
        }

        //http https混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上版本
            // Remote debugging follows the app's debuggable flag, so it is on only in debuggable
            // builds.
            WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);//Debug调试
        }

        // isOpenHardwareAccelerate returns true here, but it is protected so a subclass can turn
        // this branch off; below KitKat the software layer is used instead.
        if(isOpenHardwareAccelerate()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        // On any certificate error the load is cancelled, leaving the page unloaded.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书有误时不继续加载
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // At 100 the bar is hidden and the web view shown. Below 100 the bar is made visible
            // again if a finished load had hidden it, so a later navigation shows progress again.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar == null) {
                    super.onProgressChanged(view, newProgress);
                } else {
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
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
     * Hands the token to CookiesUtil under the given version key and cookie domain;
     * configWebViewSetting calls it before the first load.
     */
    public void setCookie(String version, String value) {
        CookiesUtil.setWebViewCookie(version, value, ".jobsite.example");
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Neither button dismisses the dialog here; dismissing is left to the listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cancel:
                if (mListener != null) {
                    mListener.onCancelClick(this);
                }
                break;
            case R.id.agree:
                if (mListener != null) {
                    mListener.onAgreeClick(this);
                }
                break;
        }
    }

    protected boolean isOpenHardwareAccelerate(){
        return true;
    }

    /**
     * Callback for the two buttons; each method receives this dialog so the caller can dismiss it.
     */
    public interface OnClickListener {
        void onAgreeClick(AgreementDialog dialog);

        void onCancelClick(AgreementDialog dialog);
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(int value);
    }

    private final class JSInterface {

        // 退出页面
        @JavascriptInterface
        public void close() {
            // Lets the page close the dialog without calling the agree or cancel listener.
            dismiss();
        }

        // 按链接打开页面
        @JavascriptInterface
        public void openActivityByUrl(String webLink) {
            LogUtil.e("webLink:" + webLink);
            // Posting moves the check onto the UI thread, where getUrl may be called; the link
            // opens only while the current page passes WebLinkActivity.isSiteUrl.
            mWebView.post(() -> {
                if (WebLinkActivity.isSiteUrl(mWebView.getUrl())) {
                    // Concatenating with "" turns a null link into the text "null" instead of
                    // passing null to Uri.parse.
                    ActivityUtil.startActivity(getActivity(), Uri.parse("" + webLink));
                }
            });
        }
    }
}
