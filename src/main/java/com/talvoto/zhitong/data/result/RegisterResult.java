/*
 * Returns the outcome of a registration: user id, name, email, a token and the regConfirm flag.
 * Every field is only stored and read back.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;

/**
 * 注册
 * 
 */

public class RegisterResult implements Serializable{

	/**
	 * perUserId is an int here, while other results in this package hold perUserId as a String.
	 */
	private int perUserId;
	private String perUserName;
	private String email;// 邮箱
	/**
	 * The token is stored as given, with no format check.
	 */
	private String token;
	private boolean regConfirm;// 注册通知通过途径动态验证

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPerUserName() {
		return perUserName;
	}

	public void setPerUserName(String perUserName) {
		this.perUserName = perUserName;
	}

	public boolean isRegConfirm() {
		return regConfirm;
	}

	public void setRegConfirm(boolean regConfirm) {
		this.regConfirm = regConfirm;
	}

	public int getPerUserId() {
		return perUserId;
	}

	public void setPerUserId(int perUserId) {
		this.perUserId = perUserId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
