/*
 * Groups four per-module unread counters for applications, with get/set pairs and one method that
 * totals them. All four counters start at 0, so the total is 0 until something sets them. Because
 * the total's name does not start with get or is, bean-based mappers do not treat it as a
 * property.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class NoticePosApply implements Serializable {
	private int unviewModuleUnreadCount;
	private int hasviewModuleUnreadCount;
	private int inviteInterviewModuleUnreadCount;
	private int inappropriateModuleUnreadCount;
	

	public int getUnviewModuleUnreadCount() {
		return unviewModuleUnreadCount;
	}

	public void setUnviewModuleUnreadCount(int unviewModuleUnreadCount) {
		this.unviewModuleUnreadCount = unviewModuleUnreadCount;
	}

	public int getHasviewModuleUnreadCount() {
		return hasviewModuleUnreadCount;
	}

	public void setHasviewModuleUnreadCount(int hasviewModuleUnreadCount) {
		this.hasviewModuleUnreadCount = hasviewModuleUnreadCount;
	}

	public int getInviteInterviewModuleUnreadCount() {
		return inviteInterviewModuleUnreadCount;
	}

	public void setInviteInterviewModuleUnreadCount(
			int inviteInterviewModuleUnreadCount) {
		this.inviteInterviewModuleUnreadCount = inviteInterviewModuleUnreadCount;
	}

	public int getInappropriateModuleUnreadCount() {
		return inappropriateModuleUnreadCount;
	}

	public void setInappropriateModuleUnreadCount(int inappropriateModuleUnreadCount) {
		this.inappropriateModuleUnreadCount = inappropriateModuleUnreadCount;
	}

	/**
	 * 各模块未读数之和。
	 */
	public int hasApplyUnreadCount(){
		// Adds the four ints with no overflow check, so the total wraps if it passes
		// Integer.MAX_VALUE. Example: counts of 3, 0, 2 and 1 give 6. Negative counts are not
		// rejected and lower the sum.
		return unviewModuleUnreadCount+hasviewModuleUnreadCount+inviteInterviewModuleUnreadCount+inappropriateModuleUnreadCount;
	}
}
