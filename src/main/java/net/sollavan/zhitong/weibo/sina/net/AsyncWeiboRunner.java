/*
 * Runs a Weibo request on a new background thread and reports the response string or a
 * WeiboException to a RequestListener. The access token is read from mWeibo when the thread runs,
 * not when request() is called.
 */
package net.sollavan.zhitong.weibo.sina.net;

import android.content.Context;

import java.io.IOException;

public class AsyncWeiboRunner {
	private Weibo mWeibo;

	public AsyncWeiboRunner(Weibo weibo) {
		mWeibo = weibo;
	}

	public void request(final Context context, final String url,
			final WeiboParameters params, final String httpMethod,
			final RequestListener listener) {
		// start() executes the request on a background thread
		new Thread() {
			@Override  
            public void run() { 
				try {
					String resp = mWeibo.request(context, url, params, httpMethod, mWeibo.getAccessToken());
					// Both listener callbacks run on the background thread, so any UI updates in
					// them must be posted back to the main thread.
					listener.onComplete(resp); 
				} catch (WeiboException e) {
					listener.onError(e);
				} 
			}
		}.start();
	}
	 
	static public interface RequestListener {
		public void onComplete(String response);
		public void onIOException(IOException e);
		public void onError(WeiboException e);
	}
	
}
