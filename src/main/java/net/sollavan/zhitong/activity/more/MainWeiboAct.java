/*
 * Gives subclasses a way to call the Sina Weibo REST API by passing a type key and up to two
 * string arguments, and returns the JSON body through two abstract callbacks. Each requestParams
 * overload reads the shared Weibo singleton and checks it holds a non-empty access token. It then
 * dispatches to a private builder, which fills WeiboParameters and hands them to a new
 * AsyncWeiboRunner with this activity as the listener, so replies arrive at onComplete,
 * onIOException or onError. The requestParamsNoToken overloads skip the token check, build the GET
 * URL themselves, execute it on the calling thread and pass a 200 body to onCompleteNoToken. The
 * page field is read whenever a paged request is built.
 */
package net.sollavan.zhitong.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.weibo.sina.net.AsyncWeiboRunner;
import net.sollavan.zhitong.weibo.sina.net.Utility;
import net.sollavan.zhitong.weibo.sina.net.Weibo;
import net.sollavan.zhitong.weibo.sina.net.WeiboException;
import net.sollavan.zhitong.weibo.sina.net.WeiboParameters;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Subclasses must implement onCompleteNoToken for the token-less GETs and onComplete for runner
 * replies.
 */
public abstract class MainWeiboAct extends BaseActivity implements
		AsyncWeiboRunner.RequestListener {
	/**
	 * Log tag for the two runner error callbacks; the plain HTTP helpers log with an empty tag
	 * instead.
	 */
	private static final String TAG = "MainWeiboAct";
	// 微博开放平台的 App Key
	private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	/**
	 * Each endpoint URL is Weibo.SERVER plus a relative path, and each pairs with one type key
	 * below, for example USER_TIMELINE_URL with USER_TIMELINE and HOT_URL with HOT.
	 */
	protected static final String USER_TIMELINE_URL = Weibo.SERVER
			+ "statuses/user_timeline.json";
	protected static final String HOT_URL = Weibo.SERVER
			+ "suggestions/statuses/hot.json";
	protected static final String FRIENDS_TIMELINE_URL = Weibo.SERVER
			+ "statuses/friends_timeline.json";
	protected static final String COMMENTS_SHOW_URL = Weibo.SERVER
			+ "comments/show.json";
	protected static final String STATUSES_REPOST_URL = Weibo.SERVER
			+ "statuses/repost.json";
	protected static final String HOT_COMMENTS_WEEKLY_URL = Weibo.SERVER
			+ "statuses/hot/comments_weekly.json";
	protected static final String HOT_COMMENTS_DAILY_URL = Weibo.SERVER
			+ "statuses/hot/comments_daily.json";
	protected static final String HOT_REPOST_WEEKLY_URL = Weibo.SERVER
			+ "statuses/hot/repost_weekly.json";
	protected static final String HOT_REPOST_DAILY_URL = Weibo.SERVER
			+ "statuses/hot/repost_daily.json";
	protected static final String FAVORITES_URL = Weibo.SERVER
			+ "favorites.json";
	protected static final String STATUSES_UPDATE_URL = Weibo.SERVER
			+ "statuses/update.json";
	protected static final String STATUSES_UPLOAD_URL = Weibo.SERVER
			+ "statuses/upload.json";

	/**
	 * Type keys are matched with equals, and which overload accepts a key depends on its argument
	 * count. FRIENDS_TIMELINE works with zero or one extra argument, COMMENTS_SHOW with one or
	 * two. A key passed to an overload that does not list it does nothing.
	 */
	protected static final String FAVORITES = "favorites";
	protected static final String STATUSES_UPDATE = "statuses_update";
	protected static final String STATUSES_UPLOAD = "statuses_upload";
	protected static final String FRIENDS_TIMELINE = "friends_timeline";
	protected static final String COMMENTS_SHOW = "comments_show";
	protected static final String STATUSES_REPOST = "statuses_repost";
	protected static final String USER_TIMELINE = "user_timeline";
	protected static final String HOT = "statuses_hot";

	protected static final String HOT_COMMENTS_WEEKLY = "hot_comments_weekly";
	protected static final String HOT_COMMENTS_DAILY = "hot_comments_daily";
	protected static final String HOT_REPOST_WEEKLY = "hot_repost_weekly";
	protected static final String HOT_REPOST_DAILY = "hot_repost_daily";

	/**
	 * The builders send count as a literal 10, so this constant is not read when a request is
	 * built.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * A 1-based page number that every paged builder reads at call time. Nothing in this class
	 * changes it, so a subclass sets it before asking for the next page, for example page = 3
	 * sends page=3.
	 */
	public int page = 1;
	
	/**
	 * The message of the last WeiboException delivered to onError; it stays set after later
	 * successful replies.
	 */
	protected String errorStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 带Authorization的请求
	 * 
	 * @param type
	 *            获取信息的类型
	 */
	public void requestParams(String type) {
		// All three overloads read the token from this shared instance, so login state set
		// elsewhere decides whether anything is sent.
		Weibo weibo = Weibo.getInstance();
		try {
			// A null token object returns silently with no toast. Only a token object whose string
			// is null or empty shows the please_login message.
			if (weibo.getAccessToken() != null) {
				if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
					// A type that matches no branch falls through, and no request is made.
					if (type.equals(FRIENDS_TIMELINE)) {
						friendsTimeline(weibo, APP_KEY);
					} else if (type.equals(HOT_COMMENTS_WEEKLY)) {
						hotCommentsWeekly(weibo, APP_KEY);
					} else if (type.equals(HOT_COMMENTS_DAILY)) {
						hotCommentsDaily(weibo, APP_KEY);
					} else if (type.equals(HOT_REPOST_WEEKLY)) {
						hotRepostWeekly(weibo, APP_KEY);
					} else if (type.equals(HOT_REPOST_DAILY)) {
						hotRepostDaily(weibo, APP_KEY);
					} else if (type.equals(FAVORITES)) {
						favoritesList(weibo, APP_KEY);
					} 
				}else{
					showShortToast(getString(R.string.please_login));
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (WeiboException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 带Authorization的请求
	 * 
	 * @param type
	 *            获取信息的类型
	 * @param one
	 *            max_id, id, status
	 */
	public void requestParams(String type, String one) {
		Weibo weibo = Weibo.getInstance();
		try {
			if (weibo.getAccessToken() != null) {
				if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
					// The single argument means max_id for FRIENDS_TIMELINE, a weibo id for
					// COMMENTS_SHOW and the status text for STATUSES_UPDATE.
					if (type.equals(FRIENDS_TIMELINE)) {
						friendsTimeline(weibo, APP_KEY, one);
					} else if (type.equals(COMMENTS_SHOW)) {
						commentsShow(weibo, APP_KEY, one);
					} else if (type.equals(STATUSES_UPDATE)) {
						statusesUpdate(weibo, APP_KEY, one);
					} 
				}else{
					showShortToast(getString(R.string.please_login));
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (WeiboException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 带Authorization的请求
	 * 
	 * @param type
	 *            获取信息的类型
	 * @param one
	 *            id, status
	 * @param two
	 *            max_id, status, pic
	 */
	public void requestParams(String type, String one, String two) {
		Weibo weibo = Weibo.getInstance();
		try {
			if (weibo.getAccessToken() != null) {
				if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
					// The argument pair is (id, max_id) for COMMENTS_SHOW, (id, repost text) for
					// STATUSES_REPOST and (text, picture path) for STATUSES_UPLOAD.
					if (type.equals(COMMENTS_SHOW)) {
						commentsShow(weibo, APP_KEY, one, two);
					} else if (type.equals(STATUSES_REPOST)) {
						statusesRepost(weibo, APP_KEY, one, two);
					} else if (type.equals(STATUSES_UPLOAD)) {
						statusesUpload(weibo, APP_KEY, one, two);
					} 
				}else{
					showShortToast(getString(R.string.please_login));
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (WeiboException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 不带Authorization的请求
	 * 
	 * @param type
	 *            获取信息的类型
	 */
	public void requestParamsNoToken(String type) {

	}

	/**
	 * 不带Authorization的请求
	 * 
	 * @param one
	 *            screen_name
	 * @param type
	 *            获取信息的类型
	 */
	public void requestParamsNoToken(String type, String one) {
		// There is no token check on this path; only USER_TIMELINE is handled, with one as the
		// screen name.
		if (type.equals(USER_TIMELINE)) {
			userTimeline(APP_KEY, one);
		}
	}

	/**
	 * 不带Authorization的请求
	 * 
	 * @param type
	 *            获取信息的类型
	 * @param one
	 *            screen_name, type
	 * @param two
	 *            max_id, is_pic
	 */
	public void requestParamsNoToken(String type, String one, String two) {
		// For USER_TIMELINE the pair is (screen_name, max_id); for HOT it is (type, is_pic),
		// passed through unchanged.
		if (type.equals(USER_TIMELINE)) {
			userTimeline(APP_KEY, one, two);
		} else if (type.equals(HOT)) {
			hot(APP_KEY, one, two);
		}
	}

	/**
	 * 根据用户昵称返回用户发表的微博
	 * 
	 */
	private void userTimeline(String appKey, String screen_name) {
		// Without a token, the app key goes in the source parameter to identify the caller.
		String url = USER_TIMELINE_URL;
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);
		bundle.add("screen_name", screen_name);
		bundle.add("count", "10");
		bundle.add("page", page+"");
		HttpClient client = Utility.getNewHttpClient(this);
		// The query string is appended after "?", so with page 2 the URL ends with
		// ...&count=10&page=2 in the bundle's encoding order.
		url = url + "?" + Utility.encodeUrl(bundle);

		HttpUriRequest request = new HttpGet(url);
		HttpResponse response;
		try {
			// The same bundle and full URL go to setHeader, with null in the last argument.
			Utility.setHeader("GET", request, bundle, url, null);
			response = client.execute(request);
			// Only status 200 reaches onCompleteNoToken, on the thread that called
			// requestParamsNoToken. Any other status is dropped with no callback and no log.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = Utility.read(response);
				onCompleteNoToken(result);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (WeiboException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据用户昵称返回用户发表的微博
	 * 
	 */
	private void userTimeline(String appKey, String screen_name, String max_id) {
		String url = USER_TIMELINE_URL;
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);
		bundle.add("screen_name", screen_name);
		// max_id is added alongside page, so the server receives both paging hints.
		bundle.add("max_id", max_id);
		bundle.add("count", "10");
		bundle.add("page", page+"");
		HttpClient client = Utility.getNewHttpClient(this);
		url = url + "?" + Utility.encodeUrl(bundle);

		HttpUriRequest request = new HttpGet(url);
		HttpResponse response;
		try {
			Utility.setHeader("GET", request, bundle, url, null);
			response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = Utility.read(response); 
				onCompleteNoToken(result);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (WeiboException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * 返回热门微博
	 * 
	 */
	private void hot(String appKey, String type, String is_pic) {
		// The same synchronous GET pattern as userTimeline, with type and is_pic added to the
		// query.
		String url = HOT_URL;
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);
		bundle.add("type", type);
		bundle.add("is_pic", is_pic);
		bundle.add("count", "10");
		bundle.add("page", page+"");
		HttpClient client = Utility.getNewHttpClient(this);
		url = url + "?" + Utility.encodeUrl(bundle);
		HttpUriRequest request = new HttpGet(url);
		
		HttpResponse response;
		try {
			Utility.setHeader("GET", request, bundle,  url, null);
			response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = Utility.read(response);
				onCompleteNoToken(result);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (WeiboException e) {
			e.printStackTrace();
		}
		
	}
	
/**
 * 获取当前登录用户及其所关注用户的最新微博。
 * 
 * @param weibo
 * @param appKey
 * @throws MalformedURLException
 * @throws IOException
 * @throws WeiboException
 */
	private void friendsTimeline(Weibo weibo, String appKey)
			throws MalformedURLException, IOException, WeiboException {
		// No source parameter is added here; authorization comes from the Weibo instance given to
		// the runner.
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("count", String.valueOf(10));
		bundle.add("page", String.valueOf(page));

		String url = FRIENDS_TIMELINE_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		// This activity is both the context and the RequestListener, so the reply is delivered to
		// this class's callbacks.
		weiboRunner.request(this, url, bundle, "GET", this);
	}

/**
 * 获取当前登录用户及其所关注用户的最新微博。
 * 
 * @param weibo
 * @param appKey
 * @throws MalformedURLException
 * @throws IOException
 * @throws WeiboException
 */
	private void friendsTimeline(Weibo weibo, String appKey, String max_id)
			throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("max_id", max_id);
		bundle.add("count", String.valueOf(10));
		bundle.add("page", String.valueOf(page));

		String url = FRIENDS_TIMELINE_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "GET", this);
	}

/**
 * 获取某条原创微博的最新评论，按时间从新到旧排序。
 * 
 * @param weibo
 * @param appKey
 * @param id
 * @throws MalformedURLException
 * @throws IOException
 * @throws WeiboException
 */
	private void commentsShow(Weibo weibo, String appKey, String id)
			throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		// id selects the weibo whose comments are listed, paged by count 10 and the current page.
		bundle.add("id", id);
		bundle.add("count", String.valueOf(10));
		bundle.add("page", String.valueOf(page));
		String url = COMMENTS_SHOW_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "GET", this);
	}
	
	/**
	 * 获取某条原创微博的最新评论，按时间从新到旧排序。
	 * 
	 * @param weibo
	 * @param appKey
	 * @param id
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws WeiboException
	 */
		private void commentsShow(Weibo weibo, String appKey, String id, String max_id)
				throws MalformedURLException, IOException, WeiboException {
			WeiboParameters bundle = new WeiboParameters();
			bundle.add("id", id);
			// max_id is sent together with page, as in the max_id variant of friendsTimeline.
			bundle.add("max_id", max_id);
			bundle.add("count", String.valueOf(10));
			bundle.add("page", String.valueOf(page));
			String url = COMMENTS_SHOW_URL;
			AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
			weiboRunner.request(this, url, bundle, "GET", this);
		}

/**
 * 转发ID为id的微博
 * 
 * @param weibo
 * @param appKey
 * @param id
 * @param content
 * @throws MalformedURLException
 * @throws IOException
 * @throws WeiboException
 */
	private void statusesRepost(Weibo weibo, String appKey, String id,
			String content) throws MalformedURLException, IOException,
			WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		// A repost is a POST carrying source, the target id and the repost text as status.
		bundle.add("source", appKey);
		bundle.add("id", id);
		bundle.add("status", content);

		String url = STATUSES_REPOST_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "POST", this);
	}

	/**
	 * 获取一周内某话题下内容的热门评论
	 * 
	 * @param weibo
	 * @param appKey
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws WeiboException
	 */
	private void hotCommentsWeekly(Weibo weibo, String appKey)
			throws MalformedURLException, IOException, WeiboException {
		// Only source is sent, so the page field has no effect on the four hot-list requests.
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);

		String url = HOT_COMMENTS_WEEKLY_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "GET", this);
	}

/**
 * 获取一天内某话题下内容的热门评论
 * 
 * @param weibo
 * @param appKey
 * @throws MalformedURLException
 * @throws IOException
 * @throws WeiboException
 */
	private void hotCommentsDaily(Weibo weibo, String appKey)
			throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);

		String url = HOT_COMMENTS_DAILY_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "GET", this);
	}

/**
 * 返回一周内某话题下的热门微博
 * 
 * @param weibo
 * @param appKey
 * @throws MalformedURLException
 * @throws IOException
 * @throws WeiboException
 */
	private void hotRepostWeekly(Weibo weibo, String appKey)
			throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);

		String url = HOT_REPOST_WEEKLY_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "GET", this);
	}

/**
 * 返回一天内某话题下的热门微博
 * 
 * @param weibo
 * @param appKey
 * @throws MalformedURLException
 * @throws IOException
 * @throws WeiboException
 */
	private void hotRepostDaily(Weibo weibo, String appKey)
			throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);

		String url = HOT_REPOST_DAILY_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "GET", this);
	}

	/*
	 * 返回当前登录用户的收藏列表
	 */
	private void favoritesList(Weibo weibo, String appKey)
			throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		// Favorites are paged like the timelines: count 10 and the current page.
		bundle.add("source", appKey);
		bundle.add("count", String.valueOf(10));
		bundle.add("page", String.valueOf(page));

		String url = FAVORITES_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "GET", this);
	}

	/**
	 * 发布一条微博
	 * 
	 * @param weibo
	 * @param appKey
	 * @param content
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws WeiboException
	 */
	private void statusesUpdate(Weibo weibo, String appKey, String content)
			throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);
		// A plain text post; the text goes unchanged in the status parameter.
		bundle.add("status", content);

		String url = STATUSES_UPDATE_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "POST", this);
	}

	/**
	 * 发布一条带图片的微博
	 * 
	 * @param weibo
	 * @param appKey
	 * @param content
	 *            微博内容
	 * @param picPath
	 *            图片的路径
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws WeiboException
	 */
	private void statusesUpload(Weibo weibo, String appKey, String content,
			String picPath) throws MalformedURLException, IOException,
			WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);
		bundle.add("status", content);
		// pic holds the picture path string exactly as the caller passed it.
		bundle.add("pic", picPath);

		String url = STATUSES_UPLOAD_URL;
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "POST", this);
	}

	/**
	 * Runs synchronously with a fresh DefaultHttpClient on each call. It returns the body for
	 * status 200 and null for any other status or exception.
	 */
	public String queryStrForGet(String url) {
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);

		try {
			HttpResponse response = client.execute(request);
			// The status code is logged before it is checked, so failures are still visible in the
			// log.
			Log.e("",
					"statusCode = "
							+ response.getStatusLine().getStatusCode());

			if (response.getStatusLine().getStatusCode() == 200) {
				// When the response names no charset, EntityUtils.toString decodes the body as
				// UTF-8.
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e("", "ClientProtocolException");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("", "IOException");
		} finally {
			// The return expression has already read the whole body into a String before this
			// shutdown runs, so closing the connection here does not cut off the result.
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	public String getResultForGet(String url) {
		return null;
	}

	/**
	 * keys and params are paired by index, and the loop bound is params.length, so keys needs at
	 * least that many entries. For example, keys {"a","b"} with params "1","2" posts a=1&b=2;
	 * extra keys are ignored.
	 */
	public String queryStrForPost(String url, String[] keys, String... params) {
		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		String result = null;
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.length; i++) {
			NameValuePair nvp = new BasicNameValuePair(keys[i], params[i]);
			list.add(nvp);
		}
		HttpEntity entity;
		try {
			// The form body is encoded as UTF-8, and the reply is decoded as UTF-8 below.
			entity = new UrlEncodedFormEntity(list, "UTF-8");
			request.setEntity(entity);
			Log.e("", "=======================");
			HttpResponse response = client.execute(request);
			Log.e("", "statusCode = "
					+ response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				return result;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("", "IOException");
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Reached when the status is not 200 or an exception was caught, so result is still null.
		return result;
	}

	/**
	 * An I/O failure is only logged; errorStr is not touched.
	 */
	@Override
	public void onIOException(IOException e) {
		Log.e(TAG, "exception = " + e.getMessage());
	}

	/**
	 * The message is kept in errorStr so subclasses can show it after the request fails.
	 */
	@Override
	public void onError(WeiboException e) {
		Log.e(TAG, "error = " + e.getMessage());
		errorStr = e.getMessage();
	}

	/**
	 * 不带Authorization的请求成功返回时的回调
	 * 
	 * @param response
	 */
	public abstract void onCompleteNoToken(String response);
	/**
	 * 带Authorization的请求成功返回时的回调
	 * 
	 * @param response
	 */
	@Override
	public abstract void onComplete(String response);

	/**
	 * Shows literal text.
	 */
	public void showShortToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Shows a string resource by its id.
	 */
	public void showShortToast(int id) {
		Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
	}
}
