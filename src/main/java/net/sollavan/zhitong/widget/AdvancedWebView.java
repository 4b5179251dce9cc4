/*
 * Installs its own WebViewClient and WebChromeClient in init and turns the public setWebViewClient
 * and setWebChromeClient into setters for secondary clients, so the inner clients see each event
 * first and then forward it. Page start, finish and main-frame errors go to the Listener before
 * the secondary client, while URL loading asks the secondary client first and only then sends
 * non-web schemes outward. A file chooser request is held in mFileUploadCallback until
 * onActivityResult delivers the result, and at most one is pending.
 */
package net.sollavan.zhitong.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports page events to a Listener, hands links of other schemes (tel:, mailto:,
 * app links) to onExternalPageRequest, passes downloads to onDownloadRequested, and serves file
 * inputs through the host activity (its onActivityResult must be forwarded). The clients set by
 * the screen still get their callbacks.
 */
public class AdvancedWebView extends WebView {

    /**
     * All five methods must be implemented; when no listener is set, none of them is called.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    /**
     * Passed to startActivityForResult and matched in onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Taken from the constructing context when it is an Activity and replaced by setListener;
     * without one, onShowFileChooser returns false and opens no picker.
     */
    private Activity mActivity;
    private Listener mListener;
    private WebViewClient mCustomWebViewClient;
    private WebChromeClient mCustomWebChromeClient;
    /**
     * Set when a picker is opened and cleared once a result is delivered; a new chooser while one
     * is pending first answers the old one with null.
     */
    private ValueCallback<Uri[]> mFileUploadCallback;
    /**
     * Kept beside the settings flag because the geolocation prompt is answered from this value
     * instead of asking the user.
     */
    private boolean mGeolocationEnabled;

    public AdvancedWebView(Context context) {
        super(context);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. The super setters are called directly because the overrides
     * below only store secondary clients; going through them here would never install the inner
     * clients.
     */
    private void init(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        super.setWebViewClient(new InnerWebViewClient());
        super.setWebChromeClient(new InnerWebChromeClient());
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                if (mListener != null) {
                    // The file name is guessed from the URL, content disposition and MIME type;
                    // with no listener nothing happens for the download.
                    mListener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                            mimeType, contentLength, contentDisposition, userAgent);
                }
            }
        });
    }

    public void setListener(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Does not replace the installed inner client: the given client only receives onPageStarted,
     * onPageFinished, onReceivedError, onReceivedSslError and shouldOverrideUrlLoading as
     * InnerWebViewClient forwards them, so its other overrides are not called.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The secondary chrome client receives only progress, title, alert, console and file
        // chooser events; the geolocation prompt is answered by InnerWebChromeClient and never
        // forwarded.
        mCustomWebChromeClient = client;
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is process-wide, so this applies to every WebView in the app, not just
        // this one.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        // Unlike setCookiesEnabled, this setting applies to this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        // true lets an HTTPS page load HTTP resources; false blocks them.
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setGeolocationEnabled(boolean enabled) {
        mGeolocationEnabled = enabled;
        getSettings().setGeolocationEnabled(enabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, so pausing one
        // AdvancedWebView also pauses JavaScript timers in others; timers resume after the view
        // and pause before it.
        resumeTimers();
    }

    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    /**
     * @return true when the page can't go back and the screen should handle the key itself
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            // false means the press was used to go back one page.
            return false;
        }
        return true;
    }

    /**
     * Hands a picked file to the page's file input.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Ignored unless the request code matches and a chooser is pending; parseResult gives null
        // when the user cancelled, which the page sees as no file chosen, and the callback is
        // cleared so it is answered only once.
        if (requestCode == REQUEST_CODE_FILE_PICKER && mFileUploadCallback != null) {
            mFileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mFileUploadCallback = null;
        }
    }

    private static boolean isWebScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about")
                || scheme.equalsIgnoreCase("data") || scheme.equalsIgnoreCase("javascript");
    }

    private class InnerWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The listener hears each page event before the secondary client.
            if (mListener != null) {
                mListener.onPageStarted(url, favicon);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mListener != null) {
                mListener.onPageFinished(url);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures reach the listener, so a broken image or script does not
            // report a page error, while the secondary client still gets every error.
            if (mListener != null && request.isForMainFrame()) {
                mListener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // With no secondary client the default WebViewClient handling applies, which cancels
            // the load.
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The secondary client decides first, and a true from it ends the check. Otherwise a
            // non-web scheme goes to the listener and returns true, so the WebView never loads it,
            // even with no listener set; web schemes return false and load normally.
            if (mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            String url = request.getUrl().toString();
            if (!isWebScheme(url)) {
                if (mListener != null) {
                    mListener.onExternalPageRequest(url);
                }
                return true;
            }
            return false;
        }
    }

    private class InnerWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mCustomWebChromeClient != null) {
                mCustomWebChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // With no secondary client the default handling applies, here and in onConsoleMessage.
            return mCustomWebChromeClient != null ? mCustomWebChromeClient.onJsAlert(view, url, message, result)
                    : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mCustomWebChromeClient != null ? mCustomWebChromeClient.onConsoleMessage(consoleMessage)
                    : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Answers from mGeolocationEnabled without showing a prompt, and with retain false, so
            // the answer is not remembered for the origin.
            callback.invoke(origin, mGeolocationEnabled, false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The secondary client gets the first chance; returning true means it owns
            // filePathCallback.
            if (mCustomWebChromeClient != null
                    && mCustomWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true;
            }
            if (mActivity == null) {
                return false;
            }
            if (mFileUploadCallback != null) {
                // A chooser still pending is answered with null first, since WebView expects each
                // callback to be answered.
                mFileUploadCallback.onReceiveValue(null);
            }
            mFileUploadCallback = filePathCallback;
            // Returning true promises the callback is answered later through onActivityResult, so
            // the host activity must forward its results for this request code.
            mActivity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
            return true;
        }
    }
}
