/*
 * A Token subclass that passes the raw authorization result string unchanged to the Token
 * constructor.
 */
package net.sollavan.zhitong.weibo.sina.net;

public class RequestToken extends Token {

	/**
	 * 请求的token
	 * @param authResult
	 */
	public RequestToken(String authResult) {
		super(authResult);
	}
	
}
