/*
 * Chooses a base URL and a request helper from an OAuth version string when a subclass is built.
 * "1.0" sets only the http base URL and leaves requestAPI null. "2.a" creates an OAuthV2Request
 * and uses the https base URL. Any other value, including null, leaves both fields null.
 * Subclasses must supply setAPIBaseUrl.
 */
package net.sollavan.zhitong.weibo.qq.api;

import net.sollavan.zhitong.weibo.qq.oauthv2.OAuthV2Request;
import net.sollavan.zhitong.weibo.qq.utils.QHttpClient;

/**
 * 
 * API基类
 * 
 */
public abstract class BasicAPI {

	protected String apiBaseUrl = null;

	protected RequestAPI requestAPI;

	/**
	 * 构造API
	 * 
	 * OAuthVersion-1.0或者2.a
	 * 
	 */
	public BasicAPI(String OAuthVersion) {
		// Calling equals on the literal means a null version matches neither branch instead of
		// throwing.
		if ("1.0".equals(OAuthVersion)) {
			apiBaseUrl = "http://open.t.qq.com/api";
		} else if ("2.a".equals(OAuthVersion)) {
			requestAPI = new OAuthV2Request();
			apiBaseUrl = "https://open.t.qq.com/api";
		}
	}

	/**
	 * 构造API,带代理功能
	 * 
	 * OAuthVersion-1.0或者2.a
	 * 
	 * QHttpClient HTTPClient基类对象,本方法的所有API调用均按此对象指定的代理或默认(无)代理进行连接
	 * 
	 */
	public BasicAPI(String OAuthVersion, QHttpClient qHttpClient) {
		if ("1.0".equals(OAuthVersion)) {
			apiBaseUrl = "http://open.t.qq.com/api";
		} else if ("2.a".equals(OAuthVersion)) {
			// This differs from the one-argument constructor only in that the given client is
			// passed to the request helper, so its proxy settings apply to calls made through
			// requestAPI.
			requestAPI = new OAuthV2Request(qHttpClient);
			apiBaseUrl = "https://open.t.qq.com/api";
		}
	}

	/**
	 * 关闭连接
	 */
	public void shutdownConnection() {
		// Delegates to the request helper, which is created only in the "2.a" branch.
		requestAPI.shutdownConnection();
	}

	public String getAPIBaseUrl() {
		return apiBaseUrl;
	}

	public abstract void setAPIBaseUrl(String apiBaseUrl);
}
