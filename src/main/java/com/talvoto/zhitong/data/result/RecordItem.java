/*
 * Describes one entry in a person's application and contact history: position and company names,
 * salary and location text, timestamps, and a type code saying which kind of interaction it was.
 * Accessors only read and write fields. RecordResult holds these items in its applyList.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;

public class RecordItem implements Serializable {

	private String posName; // 职位名称
	private String salaryStr;

	private String comName; // 企业名称
	/**
	 * editTime and creTime are longs with no unit fixed here, and both are 0 until set.
	 */
	private long editTime;// 联系时间
	private String id; // 投递id
	private long creTime; // 投递时间
	/**
	 * posFlag and posStatusStr are set separately; the class does not derive the text from the
	 * flag.
	 */
	private int posFlag; // 职位状态标识
	private String workLocationStr;
	private String posStatusStr; // 职位状态
	// 0:企业查看，1:简历投递，2:面试邀请，3:发起沟通，4:不合适,5:请联系我,6:我要沟通，7:发送短信，8:1v1沟通
	// （增加）,13:登录邀请，14:注册邀请，15最新职位，16智能邀约沟通'; 9,10,11未知
	private int type;

	/** true,表示职位已关闭或者是公司注册时间超过15天 */
	private boolean isOut15Days;

	private String posNum;
	private int replyStatus;
	private int applyNumber;
	/**
	 * noticeIsRead is an int, so an unset item reads as 0, the unread case.
	 */
	private int noticeIsRead; // 0 没读过 1 读过
	/**
	 * perInviteLogId is kept as a String and is separate from id.
	 */
	private String perInviteLogId;
	private String resumeName;

	public String getPerInviteLogId() {
		return perInviteLogId;
	}

	public void setPerInviteLogId(String perInviteLogId) {
		this.perInviteLogId = perInviteLogId;
	}

	public int getPosFlag() {
		return posFlag;
	}

	public void setPosFlag(int posFlag) {
		this.posFlag = posFlag;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public int getApplyNumber() {
		return applyNumber;
	}

	public void setApplyNumber(int applyNumber) {
		this.applyNumber = applyNumber;
	}

	public int getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(int replyStatus) {
		this.replyStatus = replyStatus;
	}

	public String getPosNum() {
		return posNum;
	}

	public void setPosNum(String posNum) {
		this.posNum = posNum;
	}

	public boolean isOut15Days() {
		return isOut15Days;
	}

	public void setOut15Days(boolean isOut15Days) {
		this.isOut15Days = isOut15Days;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getCreTime() {
		return creTime;
	}

	public void setCreTime(long creTime) {
		this.creTime = creTime;
	}

	public String getWorkLocationStr() {
		return workLocationStr;
	}

	public void setWorkLocationStr(String workLocationStr) {
		this.workLocationStr = workLocationStr;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public long getEditTime() {
		return editTime;
	}

	public void setEditTime(long editTime) {
		this.editTime = editTime;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getPosStatusStr() {
		return posStatusStr;
	}

	public void setPosStatusStr(String posStatusStr) {
		this.posStatusStr = posStatusStr;
	}

	public int getNoticeIsRead() {
		return noticeIsRead;
	}

	public void setNoticeIsRead(int noticeIsRead) {
		this.noticeIsRead = noticeIsRead;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}
}
