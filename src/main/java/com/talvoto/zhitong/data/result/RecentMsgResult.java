/*
 * Pairs one SawMsgResult and one SiteMsgResult in a single serializable holder. Each nested bean
 * only stores what its setters receive and returns it unchanged. Either reference stays null until
 * its setter is called.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;

/**
 * 查询消息记录
 * 
 *
 */

public class RecentMsgResult implements Serializable {

	private SawMsgResult perViewPosLog;
	private SiteMsgResult siteMessage;

	public SawMsgResult getPerViewPosLog() {
		return perViewPosLog;
	}

	public void setPerViewPosLog(SawMsgResult perViewPosLog) {
		this.perViewPosLog = perViewPosLog;
	}

	public SiteMsgResult getSiteMessage() {
		return siteMessage;
	}

	public void setSiteMessage(SiteMsgResult siteMessage) {
		this.siteMessage = siteMessage;
	}

	/**
	 * Static nested class, so it can be created and serialized without an enclosing
	 * RecentMsgResult instance.
	 */
	public static class SawMsgResult implements Serializable {

		private int perViewPosLogId;
		/**
		 * createDate is a long with no unit fixed by this class, and it stays 0 until set.
		 */
		private long createDate;

		public int getPerViewPosLogId() {
			return perViewPosLogId;
		}

		public void setPerViewPosLogId(int perViewPosLogId) {
			this.perViewPosLogId = perViewPosLogId;
		}

		public long getCreateDate() {
			return createDate;
		}

		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}
	}

	/**
	 * Has the same shape as SawMsgResult plus a title. Its createDate is a separate field that is
	 * never kept in step with the other one.
	 */
	public static class SiteMsgResult implements Serializable {

		private int siteMessageId;
		private long createDate;
		private String title;

		public int getSiteMessageId() {
			return siteMessageId;
		}

		public void setSiteMessageId(int siteMessageId) {
			this.siteMessageId = siteMessageId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public long getCreateDate() {
			return createDate;
		}

		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}
	}
}
