package net.sollavan.zhitong.weibo.sina.net;

/**
 * 授权token
 */
public class Token {

	private String token;

	/**
	 * @param authResult the token as the authorisation answered it
	 */
	public Token(String authResult) {
		this.token = authResult;
	}

	public String getToken() {
		return token;
	}
}
