/*
 * Holds one item in a company-side list about a person and a position, as a serializable bean with
 * get/set pairs plus two derived readers. isOnline works out presence from lastOnlineDate and the
 * current clock, and getAppendLabel joins three display strings into one label. Under bean naming
 * these two readers also appear as read-only properties online and appendLabel, which have no
 * setters.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class NoticeComItem implements Serializable{
	private int id;
	private int posId;
	private int comId;
	private int perUserId;
	private int resumeId;
	private String posName;
	private String userName;
	private int gender;
	private int age;
	private String degreeStr;
	private String locationStr;
	private String jobyearTypeStr;
	private String jobCodeStr;
	private int posType;
	private int delStatus;
	private long createDate;
	private long updateDate;
	/**
	 * hasUserPhotoUrl is set on its own and is not computed from whether perUserPhotoUrl is null
	 * or empty.
	 */
	private String perUserPhotoUrl;
	private int readFlag;
	private int chatPosId;//IM
	private boolean permitViewFlag;
	private int buyFlag;
	/**
	 * Compared directly with System.currentTimeMillis() in isOnline, so it must hold epoch
	 * milliseconds.
	 */
	private long lastOnlineDate;
	private boolean hasUserPhotoUrl;
	public long getLastOnlineDate() {
		return lastOnlineDate;
	}

	public void setLastOnlineDate(long lastOnlineDate) {
		this.lastOnlineDate = lastOnlineDate;
	}
	/**
	 * True when the value is non-negative and less than 3,600,000 ms (one hour) old. Example: 30
	 * minutes ago gives a difference of 1,800,000, which is true; 2 hours ago gives 7,200,000,
	 * which is false. The default 0 is far in the past, so it gives false. A timestamp in the
	 * future makes the difference negative, so it gives true.
	 */
	public boolean isOnline(){
		return lastOnlineDate >= 0 && (System.currentTimeMillis()-lastOnlineDate)<1000*60*60;
	}
	/**
	 * Joins the three fields with the "丨" separator, e.g. "A丨B丨C"; a null field shows up as the
	 * text "null" through string concatenation.
	 */
	public String getAppendLabel(){
		return degreeStr + "丨" + jobyearTypeStr + "丨" + locationStr;
	}

	public String getPosName() {
		return posName;
	}
	public void setPosName(String posName) {
		this.posName = posName;
	}
	public String getJobCodeStr() {
		return jobCodeStr;
	}
	public void setJobCodeStr(String jobCodeStr) {
		this.jobCodeStr = jobCodeStr;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPosId() {
		return posId;
	}
	public void setPosId(int posId) {
		this.posId = posId;
	}
	public int getComId() {
		return comId;
	}
	public void setComId(int comId) {
		this.comId = comId;
	}
	public int getPerUserId() {
		return perUserId;
	}
	public void setPerUserId(int perUserId) {
		this.perUserId = perUserId;
	}
	public int getResumeId() {
		return resumeId;
	}
	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public String getDegreeStr() {
		return degreeStr;
	}
	public void setDegreeStr(String degreeStr) {
		this.degreeStr = degreeStr;
	}
	public String getLocationStr() {
		return locationStr;
	}
	public void setLocationStr(String locationStr) {
		this.locationStr = locationStr;
	}
	public String getJobyearTypeStr() {
		return jobyearTypeStr;
	}
	public void setJobyearTypeStr(String jobyearTypeStr) {
		this.jobyearTypeStr = jobyearTypeStr;
	}
	public int getPosType() {
		return posType;
	}
	public void setPosType(int posType) {
		this.posType = posType;
	}
	public int getDelStatus() {
		return delStatus;
	}
	public void setDelStatus(int delStatus) {
		this.delStatus = delStatus;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	public String getPerUserPhotoUrl() {
		return perUserPhotoUrl;
	}
	public void setPerUserPhotoUrl(String perUserPhotoUrl) {
		this.perUserPhotoUrl = perUserPhotoUrl;
	}
	public int getReadFlag() {
		return readFlag;
	}
	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}
	public int getChatPosId() {
		return chatPosId;
	}
	public void setChatPosId(int chatPosId) {
		this.chatPosId = chatPosId;
	}
	public boolean isPermitViewFlag() {
		return permitViewFlag;
	}
	public void setPermitViewFlag(boolean permitViewFlag) {
		this.permitViewFlag = permitViewFlag;
	}
	public int getBuyFlag() {
		return buyFlag;
	}
	public void setBuyFlag(int buyFlag) {
		this.buyFlag = buyFlag;
	}
	public boolean isHasUserPhotoUrl() {
		return hasUserPhotoUrl;
	}
	public void setHasUserPhotoUrl(boolean hasUserPhotoUrl) {
		this.hasUserPhotoUrl = hasUserPhotoUrl;
	}
}
