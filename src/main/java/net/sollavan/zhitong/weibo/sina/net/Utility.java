/*
 * Sends one Weibo API call per openUrl. A fresh client with 20-second timeouts is made, a GET with
 * encodeUrl's query or a POST with a UTF-8 form body is built, setHeader adds headers, and read
 * takes the body before the status is checked. IOExceptions from sending or reading are wrapped in
 * WeiboException, so callers handle one exception type.
 */
package net.sollavan.zhitong.weibo.sina.net;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 微博请求工具
 */
public class Utility {

	/**
	 * In milliseconds, used for both the connect and the socket read timeout, so a stalled connect
	 * or read gives up after 20 seconds.
	 */
	private static final int TIMEOUT = 20000;

	/**
	 * Each call returns a new client, so openUrl calls share no connections.
	 */
	public static HttpClient getNewHttpClient(Context context) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
		return client;
	}

	/**
	 * key=value pairs joined by &amp;, both URL-encoded as UTF-8.
	 */
	public static String encodeUrl(WeiboParameters parameters) {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < parameters.size(); i++) {
				if (i > 0) {
					sb.append('&');
				}
				// A null value is sent as an empty string, so key k with null gives k=; URLEncoder
				// turns a space into + and & into %26, so a with value b c gives a=b+c.
				String value = parameters.getValue(i);
				sb.append(URLEncoder.encode(parameters.getKey(i), "UTF-8")).append('=')
						.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * Sets the headers of a request: the token, when there is one, as an OAuth2 authorisation.
	 */
	public static void setHeader(String httpMethod, HttpUriRequest request, WeiboParameters parameters, String url,
			Token token) throws WeiboException {
		if (request == null) {
			throw new WeiboException("no request for " + url);
		}
		request.setHeader("User-Agent", "Android");
		// A null or empty token string adds no Authorization header, so the request goes out
		// without one.
		if (token != null && token.getToken() != null && token.getToken().length() > 0) {
			request.setHeader("Authorization", "OAuth2 " + token.getToken());
		}
	}

	/**
	 * The body of a response as UTF-8 text.
	 */
	public static String read(HttpResponse response) throws WeiboException {
		try {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new WeiboException(e);
		}
	}

	/**
	 * Sends a GET (parameters in the query) or POST (parameters in the form body) and returns the
	 * body; an answer other than 200 is a WeiboException with that body.
	 */
	public static String openUrl(Context context, String url, String httpMethod, WeiboParameters parameters,
			Token token) throws WeiboException {
		HttpClient client = getNewHttpClient(context);
		HttpUriRequest request;
		try {
			if ("GET".equals(httpMethod)) {
				// An empty parameter set leaves the URL without a question mark; any method other
				// than GET, null included, is sent as POST.
				request = new HttpGet(parameters.size() > 0 ? url + "?" + encodeUrl(parameters) : url);
			} else {
				HttpPost post = new HttpPost(url);
				ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
				// Pairs go in their added order; a null value goes into BasicNameValuePair as is,
				// whereas encodeUrl turns null into an empty string.
				for (int i = 0; i < parameters.size(); i++) {
					list.add(new BasicNameValuePair(parameters.getKey(i), parameters.getValue(i)));
				}
				post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
				request = post;
			}
			setHeader(httpMethod, request, parameters, url, token);
			HttpResponse response = client.execute(request);
			// The body is read before the status check so the server's error text becomes the
			// WeiboException message.
			String body = read(response);
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new WeiboException(body);
			}
			return body;
		} catch (IOException e) {
			throw new WeiboException(e);
		}
	}
}
