/*
 * Turns name and value pairs into a GET query, a URL-encoded form body or a multipart body, all in
 * UTF-8, and sends each through the one DefaultHttpClient. All three senders end in execute, which
 * reads the whole body as UTF-8 and throws an IOException holding the status code and body for any
 * status other than 200, so callers get either the text of a 200 answer or an exception.
 */
package net.sollavan.zhitong.weibo.qq.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * HTTPClient基类：one client whose connections every request of an API object shares, until
 * shutdownConnection.
 */
public class QHttpClient {

	private final HttpClient httpClient = new DefaultHttpClient();

	public String httpGet(String url, List<NameValuePair> parameters) throws IOException {
		// An empty list gives an empty query, so the URL is used without a trailing question mark;
		// pairs a=1 and b with value x y give url?a=1&b=x+y.
		String query = URLEncodedUtils.format(parameters, "UTF-8");
		return execute(new HttpGet(query.length() > 0 ? url + "?" + query : url));
	}

	public String httpPost(String url, List<NameValuePair> parameters) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
		return execute(post);
	}

	/**
	 * Each pair of files names a form field and the path of the file to send in it.
	 */
	public String httpPostWithFile(String url, List<NameValuePair> parameters, List<NameValuePair> files)
			throws IOException {
		HttpPost post = new HttpPost(url);
		MultipartEntity entity = new MultipartEntity();
		// Text parts are added before file parts, each in list order, and each file value is read
		// as a local path.
		for (NameValuePair p : parameters) {
			entity.addPart(p.getName(), new StringBody(p.getValue(), Charset.forName("UTF-8")));
		}
		for (NameValuePair f : files) {
			entity.addPart(f.getName(), new FileBody(new File(f.getValue())));
		}
		post.setEntity(entity);
		return execute(post);
	}

	private String execute(HttpUriRequest request) throws IOException {
		HttpResponse response = httpClient.execute(request);
		// The body is read before the status check so an error answer's text can go into the
		// exception message; reading it also consumes the entity, which lets the connection be
		// reused.
		String body = EntityUtils.toString(response.getEntity(), "UTF-8");
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new IOException("HTTP " + response.getStatusLine().getStatusCode() + ": " + body);
		}
		return body;
	}

	public void shutdownConnection() {
		httpClient.getConnectionManager().shutdown();
	}
}
