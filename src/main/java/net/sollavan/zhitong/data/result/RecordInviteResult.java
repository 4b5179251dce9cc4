/*
 * Holds one invitation record as a flat serializable bean: company and position data, HR contact
 * fields, interview time and place, and read, position and delete states. It has no logic; every
 * value goes in through a setter and comes out of its getter unchanged. Ids are Strings here,
 * while urgent, isRead, posStatus and delStatus are ints, so callers test numeric codes rather
 * than booleans.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class RecordInviteResult implements Serializable {
	private String id;//会话ID
	/**
	 * A String here, unlike the int comId of RecommendJobItem, so ids copied between the two need
	 * parsing or formatting.
	 */
	private String comId;
	private String comName;
	private String contactPhone;// HR手机
	private int acceptType;// 1接受转人工服务，默认值，0不接受
	private String perUserId;// 人才的id（userId）
	/**
	 * Kept as text while creTime is a long; the class neither parses nor formats either value.
	 */
	private String inviteTime;// 预约面试时间
	private String busLine;// 公交路线
	private String comShortName;
	/**
	 * An int, whereas RecommendJobItem uses a boolean urgent and RecordItem a Boolean urgentFlag,
	 * so each conversion between them must map the type.
	 */
	private int urgent;
	/**
	 * lat and lng read 0.0 until set; no range check is made when they are stored.
	 */
	private double lat;
	private double lng;
	
	private String comUserPictureUrl;
	
	/**
	 * Separate from contactPhone; neither getter falls back to the other when one is null.
	 */
	private String contactMobil;//HR手机号
	private String prodName;
	private String industry;
	private String property;
	private String employeeNumber;
	
	private String logoUrl;
	private String posName;
	private String posNum;
	private String perUserName;
	/**
	 * getIsRead and setIsRead make the bean property name isRead, matching the field, unlike
	 * boolean fields whose getter starts with is.
	 */
	private int isRead;
	private String contactPerson;//HR名字
	private String remark;
	private int inviteType;
	/**
	 * A long, so it can be compared numerically, unlike the String inviteTime.
	 */
	private long creTime;
	private String inviteAddress;
	/**
	 * posId is a String, as in RecommendJobItem and RecordItem, so it passes between these beans
	 * without conversion.
	 */
	private String posId;
	private String salaryStr;
	/**
	 * roomNum is a String, so values keep any leading zeros or letters as given.
	 */
	private String roomNum;	//面试房间号码
	/**
	 * posStatus and delStatus are independent ints, so a record can carry any pairing of the two,
	 * and the setters store any value as given.
	 */
	private int posStatus;	//职位状态，0：正常；1：暂停
	private int delStatus;	//删除状态，0：未删除；1：已删除
	private String stallno;

	public String getStallno() {
		return stallno;
	}

	public void setStallno(String stallno) {
		this.stallno = stallno;
	}

	/**
	 * Declared among the accessors; where a field sits in the class body has no effect on
	 * behaviour.
	 */
	private String interviewGuide;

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
	public String getComShortName() {
		return comShortName;
	}
	public void setComShortName(String comShortName) {
		this.comShortName = comShortName;
	}
	public int getUrgent() {
		return urgent;
	}
	public void setUrgent(int urgent) {
		this.urgent = urgent;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}

    public String getComUserPictureUrl() {
        return comUserPictureUrl;
    }

    public void setComUserPictureUrl(String comUserPictureUrl) {
        this.comUserPictureUrl = comUserPictureUrl;
    }

    public int getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(int acceptType) {
        this.acceptType = acceptType;
    }
}
