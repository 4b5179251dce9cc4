/*
 * Combines unread counters with nested notice objects for the person side in one serializable
 * bean. The int counters default to 0, but the object fields stay null until set, so a caller has
 * to check for null before calling into them, e.g. before
 * getPosApplyNotice().hasApplyUnreadCount(). For Java serialization to succeed, each nested type
 * must itself be Serializable, as NoticePosApply is, or writing this object throws
 * NotSerializableException.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class NoticeCountResult implements Serializable{
	//感兴趣
	private int posRecommendUnreadCount;
	/**
	 * These counters are set on their own and are not summed from or checked against the nested
	 * objects.
	 */
	private int followComPosUnreadCount;
	private int msgUnreadCount;
	private int viewUnreadCount;
	
	//面试邀请
	private int inviteUnreadCount;
	//谁看过我
	private NoticeItem perSeeme;
	/**
	 * Null until setFollowCom is called.
	 */
	private NoticeItem followCom;
	/**
	 * Its own per-module counts can be summed through hasApplyUnreadCount on the nested object.
	 */
	private NoticePosApply posApplyNotice;
	private NoticeItem inviteInterview;
	/**
	 * An independent boolean next to posRecommendUnreadCount; setting the count does not change
	 * this flag.
	 */
	private boolean posRecommendUnread;//IM推送职位是否未读
	private int comInterestUnreadCount;//企业推我的未读
	
	
	public int getViewUnreadCount() {
		return viewUnreadCount;
	}

	public void setViewUnreadCount(int viewUnreadCount) {
		this.viewUnreadCount = viewUnreadCount;
	}

	public int getMsgUnreadCount() {
		return msgUnreadCount;
	}

	public void setMsgUnreadCount(int msgUnreadCount) {
		this.msgUnreadCount = msgUnreadCount;
	}

	public int getFollowComPosUnreadCount() {
		return followComPosUnreadCount;
	}

	public void setFollowComPosUnreadCount(int followComPosUnreadCount) {
		this.followComPosUnreadCount = followComPosUnreadCount;
	}

	public int getPosRecommendUnreadCount() {
		return posRecommendUnreadCount;
	}

	public void setPosRecommendUnreadCount(int posRecommendUnreadCount) {
		this.posRecommendUnreadCount = posRecommendUnreadCount;
	}

	public boolean isPosRecommendUnread() {
		return posRecommendUnread;
	}

	public void setPosRecommendUnread(boolean posRecommendUnread) {
		this.posRecommendUnread = posRecommendUnread;
	}

	public int getInviteUnreadCount() {
		return inviteUnreadCount;
	}

	public void setInviteUnreadCount(int inviteUnreadCount) {
		this.inviteUnreadCount = inviteUnreadCount;
	}

	public NoticePosApply getPosApplyNotice() {
		return posApplyNotice;
	}

	public void setPosApplyNotice(NoticePosApply posApplyNotice) {
		this.posApplyNotice = posApplyNotice;
	}

	public NoticeItem getFollowCom() {
		return followCom;
	}

	public void setFollowCom(NoticeItem followCom) {
		this.followCom = followCom;
	}

	public NoticeItem getPerSeeme() {
		return perSeeme;
	}

	public void setPerSeeme(NoticeItem perSeeme) {
		this.perSeeme = perSeeme;
	}

	public NoticeItem getInviteInterview() {
		return inviteInterview;
	}

	public void setInviteInterview(NoticeItem inviteInterview) {
		this.inviteInterview = inviteInterview;
	}

	public int getComInterestUnreadCount() {
		return comInterestUnreadCount;
	}

	public void setComInterestUnreadCount(int comInterestUnreadCount) {
		this.comInterestUnreadCount = comInterestUnreadCount;
	}
}
