package net.sollavan.zhitong.weibo.sina.net;

import android.content.Context;

/**
 * 微博接口入口 (one per app)
 */
public class Weibo {

	public static final String SERVER = "https://api.weibo.com/2/";

	private static Weibo instance;

	private Token accessToken;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	/**
	 * The token of the signed-in user, or null before any sign-in.
	 */
	public Token getAccessToken() {
		return accessToken;
	}

	public String request(Context context, String url, WeiboParameters params, String httpMethod, Token token)
			throws WeiboException {
		return Utility.openUrl(context, url, httpMethod, params, token);
	}
}
