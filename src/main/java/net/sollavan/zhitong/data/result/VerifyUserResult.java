/*
 * Holds the outcome of a user check in account recovery: a result message, the token to send when
 * setting a new password, whether recovery went by email, and the account, user id and mobile.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class VerifyUserResult implements Serializable {
	private String msg;// 检查结果信息
	private String findUserToken;// 设置新密码时上传的token
	private boolean emailFind;// 是否是邮箱找回
	private String account;// 用户邮箱或者手机号

	/**
	 * perUserId is a String here, while TalentsItem keeps perUserId as an int, so comparing the
	 * two needs a conversion.
	 */
	private String perUserId;// 用户ID
	private String mobile;// 用户手机号

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFindUserToken() {
		return findUserToken;
	}

	public void setFindUserToken(String findUserToken) {
		this.findUserToken = findUserToken;
	}

	public boolean isEmailFind() {
		return emailFind;
	}

	public void setEmailFind(boolean emailFind) {
		this.emailFind = emailFind;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPerUserId() {
		return perUserId;
	}

	public void setPerUserId(String perUserId) {
		this.perUserId = perUserId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
