/*
 * Shows the signed-in user's resume preview as a web page inside a WebView. onCreate reads the
 * "language" extra, builds the top bar and the WebView, then calls initData(4), which sends the
 * token and language code as a GET request through httpRequestToWeb. The reply comes back through
 * publicHandler into onHandlerReturn with what 4. Only when checkResult(result) returns false does
 * it rebuild the same pairs as a query string and load that address into the WebView. keys and
 * values are filled in step, so each index of one belongs with the same index of the other.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.widget.LoadDataProgress;
import net.sollavan.zhitong.widget.TopMenu;

public class ResumePreview extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_preview);
		// Defaults to 0 when the extra is absent; initParams later sends it as the "type"
		// parameter.
		language = getIntent().getIntExtra("language", 0);
		initTop();
		initWidget();
		initData(4);
	}

	private void initTop() {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);
		topMenu(true, "简历预览", "", true, true, R.drawable.topmenu_left_back,
				false, "", false, false, 0, false, "");

		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
			}

			@Override
			public void leftLinOnClick() {
				finish();
			}
		});
	}

	private void initWidget() {
		load = (LoadDataProgress)findViewById(R.id.wid_loaddata);
		mWebView = (WebView) findViewById(R.id.resume_preview_wv);
		pb = (ProgressBar) findViewById(R.id.resume_preview_pb);
	    // The cache mode is set first, then clearCache(true) empties stored pages, so each opening
	    // of this screen starts without earlier cached content.
	    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	    mWebView.getSettings().setJavaScriptEnabled(true) ;    
	    mWebView.getSettings().setPluginsEnabled(true) ;   
	    mWebView.requestFocus() ;  
	    mWebView.clearCache(true);   
	    mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
	    mWebView.getSettings().setAllowFileAccess(true);	
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setWebChromeClient(new WebChromeClient(){   
			 @Override  
			 public boolean onJsAlert(WebView view, String url, String message,  
						JsResult result) {
					return super.onJsAlert(view, url, message, result);
				}
		   }); 
	    mWebView.setDownloadListener(new DownloadListener() {       
		    @Override    
		    public void onDownloadStart(String url, String userAgent, 
		      String contentDisposition, String mimetype, long contentLength) {            
		    	// The WebView does not fetch downloads itself; the URL is handed to whichever app
		    	// answers ACTION_VIEW for it.
		    	Uri uri = Uri.parse(url);
		    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    	startActivity(intent);
		    }
		}) ;
	    mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in the same view and returning true keeps navigation inside
				// this screen instead of leaving it for a browser.
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Shown on every page start, including links followed inside the view, and hidden
				// again in onPageFinished.
				pb.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pb.setVisibility(View.GONE);
			}			
	    });

	}

	@Override
	protected void initData(int type) {
		initArray();
		switch (type) {
		case 1:
		// Type 1 and type 4 take the same path; onCreate passes 4.
		case 4:
			if(load!=null){
				load.show(R.string.loaddata, true, true, "255");
			}
			initParams();
			getData(4);
			break;
		}
	}

	private void initParams() {
		keys.add("token");
		keys.add("type");
		// Values must be added in the same order as keys: the token first, then the language code
		// as text, so language 1 becomes "1".
		values.add(HQCHApplication.mHelper.getToken());
		values.add(language+"");
	}
	
	private void getData(int msgWhat){
		switch (msgWhat) {
		case 4:
			// The first argument, 4, is the what code that onHandlerReturn switches on for this
			// reply.
			httpRequestToWeb(4, publicHandler, "https://www.jobsite.example/open/api/per_resume_preview.shtml", keys, values, "get");
			break;
		}
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
		String param = "";
		switch (msg.what) {
		case 4:
			// The reply body is not displayed; the WebView fetches the page itself, using the same
			// parameters.
			if (!checkResult(result)) {
				// rebuild the request parameters as a query string for the page
				for(int i=0;i<keys.size();i++){
					// The last pair gets no trailing ampersand: with keys token and type and
					// values T and 0, the string becomes token=T&type=0.
					if(i == keys.size()-1){
						param = param + keys.get(i)+"="+values.get(i);
					}else{
						param = param + keys.get(i)+"="+values.get(i)+"&";
					}
				}
				mWebView.loadUrl("https://www.jobsite.example/open/api/per_resume_preview.shtml"+"?"+param);
			}
			break;
		}
	}
	
    private int language = 0;
	private WebView mWebView;
	private ProgressBar pb;
}
