/*
 * A plain holder for the three values that OAuthV2Request.withOAuth copies into every request it
 * builds: clientId, accessToken and openid.
 */
package net.sollavan.zhitong.weibo.qq.beans;

/**
 * 用户授权信息：what each OAuth 2 request carries.
 */
public class OAuth {

	/**
	 * Each stays null until set; withOAuth passes it on as given, null included.
	 */
	private String clientId;
	private String accessToken;
	private String openid;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
