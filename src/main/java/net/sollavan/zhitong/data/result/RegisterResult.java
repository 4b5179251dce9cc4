/*
 * Serializable holder for the fields of a registration result, each stored and returned unchanged
 * by a plain getter and setter pair.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/**
 * 注册结果
 *
 */
public class RegisterResult implements Serializable {
	
	private String email;
	private String perUserName;
	/**
	 * Defaults to false until setRegConfirm runs.
	 */
	private boolean regConfirm;
	/**
	 * Defaults to 0 when never set.
	 */
	private int perUserId;
	/**
	 * Kept as given; nothing here checks, formats or clears it.
	 */
	private String token;
	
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
