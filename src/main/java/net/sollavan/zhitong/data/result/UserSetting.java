/*
 * Carries a user's privacy and mail preferences as plain bean fields: one boolean for message
 * publishing and four int flags for hiding email, mobile and phone and for rejecting system mail.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class UserSetting implements Serializable {

	private boolean publishMsgAllow; // 是否允许发布隐私消息
	private int hideEmail; // 0没有隐藏(允许别人看到)1：隐藏邮箱
	private int rejectEmail; // 拒绝系统邮件 1= 拒绝，0= 不拒绝
	/**
	 * Kept as an int rather than a boolean; the class accepts any value without checking it.
	 */
	private int hideMobile; // 隐藏手机
	private int hidePhone; // 隐藏电话

	public boolean isPublishMsgAllow() {
		return publishMsgAllow;
	}

	public void setPublishMsgAllow(boolean publishMsgAllow) {
		this.publishMsgAllow = publishMsgAllow;
	}

	public int getHideEmail() {
		return hideEmail;
	}

	public void setHideEmail(int hideEmail) {
		this.hideEmail = hideEmail;
	}

	public int getRejectEmail() {
		return rejectEmail;
	}

	public void setRejectEmail(int rejectEmail) {
		this.rejectEmail = rejectEmail;
	}

	public int getHideMobile() {
		return hideMobile;
	}

	public void setHideMobile(int hideMobile) {
		this.hideMobile = hideMobile;
	}

	public int getHidePhone() {
		return hidePhone;
	}

	public void setHidePhone(int hidePhone) {
		this.hidePhone = hidePhone;
	}

}
