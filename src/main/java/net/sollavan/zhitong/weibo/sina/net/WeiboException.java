package net.sollavan.zhitong.weibo.sina.net;

/**
 * 微博请求失败：a failed request, or an error that the server answered.
 */
public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}

	public WeiboException(Exception cause) {
		super(cause);
	}
}
