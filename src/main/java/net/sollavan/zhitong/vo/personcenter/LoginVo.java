/*
 * Holds the token as text, null until its setter runs.
 */
package net.sollavan.zhitong.vo.personcenter;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class LoginVo extends ReturnVo {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
