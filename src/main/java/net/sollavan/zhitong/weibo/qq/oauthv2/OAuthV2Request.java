/*
 * Implements RequestAPI by building one parameter list per call and handing it to a single
 * QHttpClient for a GET, a form POST or a multipart POST. All three public calls go through
 * withOAuth first, so they differ only in which QHttpClient method they reach. shutdownConnection
 * shuts down that client's connection manager, so it belongs after the last request.
 */
package net.sollavan.zhitong.weibo.qq.oauthv2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import net.sollavan.zhitong.weibo.qq.api.RequestAPI;
import net.sollavan.zhitong.weibo.qq.beans.OAuth;
import net.sollavan.zhitong.weibo.qq.utils.QArrayList;
import net.sollavan.zhitong.weibo.qq.utils.QHttpClient;

/**
 * OAuth 2 请求：each request carries the app key, the user's token and openid beside its own
 * parameters (empty values are left out).
 */
public class OAuthV2Request implements RequestAPI {

	private final QHttpClient qHttpClient;

	/**
	 * The no-argument constructor gives this object its own QHttpClient; the other lets several
	 * request objects share one.
	 */
	public OAuthV2Request() {
		this(new QHttpClient());
	}

	public OAuthV2Request(QHttpClient qHttpClient) {
		this.qHttpClient = qHttpClient;
	}

	/**
	 * Builds a new QArrayList so the caller's list is never changed: the caller's pairs come
	 * first, then oauth_consumer_key, access_token, openid and oauth_version 2.a. A null
	 * parameterList adds nothing, and a null oauth sends only the caller's pairs.
	 */
	private List<NameValuePair> withOAuth(List<NameValuePair> parameterList, OAuth oauth) {
		QArrayList list = new QArrayList();
		if (parameterList != null) {
			list.addAll(parameterList);
		}
		if (oauth != null) {
			list.add(new BasicNameValuePair("oauth_consumer_key", oauth.getClientId()));
			list.add(new BasicNameValuePair("access_token", oauth.getAccessToken()));
			list.add(new BasicNameValuePair("openid", oauth.getOpenid()));
			list.add(new BasicNameValuePair("oauth_version", "2.a"));
		}
		return list;
	}

	@Override
	public String getResource(String url, List<NameValuePair> parameterList, OAuth oauth) throws Exception {
		return qHttpClient.httpGet(url, withOAuth(parameterList, oauth));
	}

	@Override
	public String postContent(String url, List<NameValuePair> parameterList, OAuth oauth) throws Exception {
		return qHttpClient.httpPost(url, withOAuth(parameterList, oauth));
	}

	@Override
	public String postFile(String url, List<NameValuePair> parameterList, List<NameValuePair> fileParaList,
			OAuth oauth) throws Exception {
		// A null fileParaList becomes an empty list, because httpPostWithFile iterates it without
		// a null check.
		return qHttpClient.httpPostWithFile(url, withOAuth(parameterList, oauth),
				fileParaList == null ? new ArrayList<NameValuePair>() : fileParaList);
	}

	@Override
	public void shutdownConnection() {
		qHttpClient.shutdownConnection();
	}
}
