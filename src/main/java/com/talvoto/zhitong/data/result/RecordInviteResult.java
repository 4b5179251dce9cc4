/*
 * Holds one invitation record linking a company (comId, comName) and a person (perUserId,
 * perUserName) to a position, with invitation time, type, address, contact details and fair facts.
 * It also keeps the isRead, delStatus and posStatus flags used by the note below. The class has no
 * logic: every getter returns its field and every setter stores its argument. The combinations of
 * isRead, delStatus, posStatus and posId that the note describes must therefore be evaluated by
 * callers. Ids are Strings here, unlike the int ids in RecommendJobItem.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;

/**
 * 邀请记录
 * 
 *
 */

public class RecordInviteResult implements Serializable {

	/**
	 * 有 没登录 登录 是否读过 提示窗 通知 职位是否关闭 接受邀请按钮 联系方式 接听时间
	 * 
	 * isRead=0 没读过 但是不弹出气泡窗 但还是通知 通知存入全局 通知气泡个数+1 isRead=1 读过
	 * 
	 * 没有职位id=0不能查看详情 域前直接弹窗 delStatus=0 接受按钮不是灰色 否则 灰色 posStatus=1 需:有职位id！=0
	 * 1、delStatus=0 posStatus=0 这是正常 2、delStatus=0 posStatus=1没有这个字段 3、delStatus=1
	 * posStatus=0,1 接受按钮灰色 4、delStatus=0 posStatus=1 有职位id
	 * ，判断isRead,判断inviteType=3
	 * （判断这些方法写在模型类） 一：接受按钮不是灰色：有职位id的话看详情，没职位id就弹窗（提示职位已不存在）--直接加好友
	 * 二：未读 && 有职位id 未读 && 没职位id与 三：域前弹窗，查看详情返回code=1就弹窗（职位不存在） null--正常
	 */

	private String id;
	/**
	 * comId is a String here, so comparing it with RecommendJobItem's int comId needs a
	 * conversion.
	 */
	private String comId;
	private String comName;
	private String contactPhone;
	private String perUserId;
	/**
	 * inviteTime is a ready-made String while creTime is a long. The two are stored separately and
	 * neither is derived from the other.
	 */
	private String inviteTime;
	/**
	 * An unset isRead is 0, the unread case in the note above.
	 */
	private int isRead; // 就通知了 小白点不变 isRead为0就弹窗
	private String perUserName;
	private String posId;
	private long creTime;
	/**
	 * inviteType is 0 when never set, which is outside the listed values 1 to 4.
	 */
	private int inviteType; // 1微聘,2电话,3面试,4在线
	private String inviteAddress;
	private String remark;
	/**
	 * posStatus and delStatus both default to 0. That is the note's normal case, so a record with
	 * neither set behaves as an open position with the accept button enabled.
	 */
	private int posStatus;// 状态拼接
	private int delStatus;
	private String posNum;
	private String posName;
	private String logoUrl;

	private String busLine;
	private String contactPerson;
	private String roomNum;
	private String salaryStr;

	private String prodName; // 所属展会
	private String industry; // 所属行业
	private String property; // 企业性质
	private String employeeNumber; // 企业规模
	private String interviewGuide;// 面试指引	1
	/**
	 * contactMobil and contactPhone are separate fields, and neither falls back to the other when
	 * empty.
	 */
	private String contactMobil;// 电话	1
	private String stallno;// 展位编号

	public String getStallno() {
		return stallno;
	}

	public void setStallno(String stallno) {
		this.stallno = stallno;
	}

	public String getInterviewGuide() {
		return interviewGuide;
	}

	public void setInterviewGuide(String interviewGuide) {
		this.interviewGuide = interviewGuide;
	}

	public String getContactMobil() {
		return contactMobil;
	}

	public void setContactMobil(String contactMobil) {
		this.contactMobil = contactMobil;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getEmployeeNumber() {
		return employeeNumber;
	}

	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getPosNum() {
		return posNum;
	}

	public void setPosNum(String posNum) {
		this.posNum = posNum;
	}

	public String getPerUserName() {
		return perUserName;
	}

	public void setPerUserName(String perUserName) {
		this.perUserName = perUserName;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getInviteType() {
		return inviteType;
	}

	public void setInviteType(int inviteType) {
		this.inviteType = inviteType;
	}

	public long getCreTime() {
		return creTime;
	}

	public void setCreTime(long creTime) {
		this.creTime = creTime;
	}

	public String getInviteAddress() {
		return inviteAddress;
	}

	public void setInviteAddress(String inviteAddress) {
		this.inviteAddress = inviteAddress;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public int getPosStatus() {
		return posStatus;
	}

	/**
	 * The value is stored as given, with no check against delStatus or posId.
	 */
	public void setPosStatus(int posStatus) {

		this.posStatus = posStatus;
	}

	public int getDelStatus() {
		return delStatus;
	}

	public void setDelStatus(int delStatus) {
		this.delStatus = delStatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComId() {
		return comId;
	}

	public void setComId(String comId) {
		this.comId = comId;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getPerUserId() {
		return perUserId;
	}

	public void setPerUserId(String perUserId) {
		this.perUserId = perUserId;
	}

	public String getInviteTime() {
		return inviteTime;
	}

	public void setInviteTime(String inviteTime) {
		this.inviteTime = inviteTime;
	}

	public String getBusLine() {
		return busLine;
	}

	public void setBusLine(String busLine) {
		this.busLine = busLine;
	}
}
