/*
 * Holds one candidate row of an interview management list: resume and user ids, profile text,
 * latest job and school, status flags, and the arranged interview's time, place and contact. Every
 * field is private and reached through a plain getter and setter pair that stores or returns the
 * value as given. These accessors apply no checks and keep no links between related fields.
 * getBaseInfo is the only method that derives anything, joining degree, work-years text and
 * location into one display line, and toString prints every field.
 */
package net.sollavan.zhitong.data.result;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can go through Java object serialization; every field is
 * a primitive or String except roomNum, whose runtime value must itself be serializable for that
 * to succeed.
 */
public class InterviewManageListItem implements Serializable {
	/*** 用户个人简历Id*/
	private int		resumeId;
	/*** 用户Id*/
	private int		perUserId;
	/*** 简历名称*/
	private String	resumeName;
	/*** 用户姓名*/
	private String	userName;
	/*** 性别*/
	private int		gender;
	/*** 生日*/
	private long	birthday;
	/*** 年龄*/
	private int		age;
	/*** 工作年限*/
	private String	jobyearTypeStr;
	/*** 学历*/
	private String	degreeStr;
	/*** 所在地*/
	private String	locationStr;
	/*** 简历刷新日期*/
	private long	freDate;
	/*** 头像*/
	private String	perUserPhotoUrl;
	/*** 期望职位*/
	private String	jobCodeStr;
	/*** 期望城市*/
	private String	jobLocationStr;
	/*** 手机号码*/
	private String	mobile;
	/*** 电子邮箱*/
	private String	email;
	/*** 最近工作单位*/
	private String	lastComName;
	/*** 最近工作开始时间 yyyy/MM*/
	private String	lastWorkBegin;
	/*** 最近工作结束时间 yyyy/MM*/
	private String	lastWorkEnd;
	/*** 最近工作职位*/
	private String	lastPosName;
	/*** 最近工作描述*/
	private String	lastJobDesc;
	/*** 最近学校专业*/
	private String	lastSpeciality;
	/*** 最近学校名称*/
	private String	lastSchoolName;
	/*** 最近学校开始时间 yyyy*/
	private String	lastEducationBegin;
	/*** 最近学校结束时间 yyyy*/
	private String	lastEducationEnd;
	/*** 简历匹配度*/
	private int		matchRat;
	/*** 简历类型：0不完整，1完整*/
	private int		resumeType;
	/*** 是否为推荐简历*/
	private boolean	fromRecommend;

	/*** 活跃度( 0: 近一周有登录 1: 近一周没登录 近了周没登录, 9: 近一个月没登录)*/
	private int liveness;
	/*** 最后在线时间*/
	private long lastOnlineDate;
	/*** 是否为免费简历*/
	private boolean	freeResume;
	/*** 来源Id*/
	private int		sourceId;
	/*** 申请次数*/
	private int		applyNumer;
	/*** 标记*/
	private String	mark;
	/*** 标记*/
	private int		interviewMark;
	/*** 标记描述*/
	private String	interviewMarkStr;
	/*** 阅1:已读/0未读*/
	private int		readFlag;
	/*** 删除标记 0未删除,1企业删除,2用户删除,与企业用户同时删除*/
	private int		delStatus;
	/*** 来源类型 1:渠道投递/2:企业招聘/3:企业邀请*/
	private int		receiveType;
	/*** 发送标记*/
	private int		sendFlag;
	/*** 职位Id*/
	private int		posId;
	/*** 职位名称*/
	private String	posName;
	/*** 创建时间*/
	private long	createDate;
	/*** 修改时间*/
	private long	updateDate;
	/*** 工作年限*/
	private int		jobyearType;
	/*** 关键字*/
	private String	keywords;
	/*** 是否购买*/
	private int		buyFlag;
	/*** 薪水字符串*/
	private String	salaryStr;

	/*** 面试时间*/
	private long	startInterviewDate;
	/*** 面试地址信息*/
	private String	interviewAddress;
	/*** 面试路线信息*/
	private String	busLine;
	/*** 面试号码*/
	private String	marketNum;
	/*** 面试房间号*/
	private Object	roomNum;
	/*** 联系人*/
	private String	contactPerson;
	/*** 联系人电话*/
	private String	contactPhone;

	/**
	 * 组装基本信息
	 *
	 * @return 学历 | 工作年限 | 所在地
	 */
	public String getBaseInfo() {
		// The builder starts empty, and its length is what the later branches test to decide
		// whether a separator is needed before their part.
		StringBuilder builder = new StringBuilder();
		// TextUtils.isEmpty is true for both null and "", so a missing degree adds nothing and no
		// leading separator appears.
		if (!TextUtils.isEmpty(degreeStr)) {
			builder.append(degreeStr);
		}
		// Only the present parts are joined with " | ".
		// With "本科", "3年" and "北京" the result is "本科 | 3年 | 北京".
		if (!TextUtils.isEmpty(jobyearTypeStr)) {
			// The separator is added only if something is already in the builder; with degree
			// empty, "3年" and "北京" give "3年 | 北京", not " | 3年 | 北京".
			if (builder.length() > 0) builder.append(" | ");
			builder.append(jobyearTypeStr);
		}
		if (!TextUtils.isEmpty(locationStr)) {
			// Same test as above, so a location alone, say "上海", comes out as "上海" with no
			// separator.
			if (builder.length() > 0) builder.append(" | ");
			builder.append(locationStr);
		}
		// With all three parts null or empty the result is "", never null, so callers need no null
		// check.
		return builder.toString();
	}

	/**
	 * Ids default to 0 until set, since they are primitive ints, while string fields default to
	 * null.
	 */
	public int getResumeId() {
		return resumeId;
	}

	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}

	public int getPerUserId() {
		return perUserId;
	}

	public void setPerUserId(int perUserId) {
		this.perUserId = perUserId;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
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

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public int getAge() {
		return age;
	}

	/**
	 * Birthday and age are stored independently; setting one does not recompute the other, so
	 * callers must keep them consistent if both are shown.
	 */
	public void setAge(int age) {
		this.age = age;
	}

	public String getJobyearTypeStr() {
		return jobyearTypeStr;
	}

	/**
	 * Only this text, not the numeric jobyearType, feeds getBaseInfo, so changing jobyearType
	 * alone leaves the base info line unchanged.
	 */
	public void setJobyearTypeStr(String jobyearTypeStr) {
		this.jobyearTypeStr = jobyearTypeStr;
	}

	public String getDegreeStr() {
		return degreeStr;
	}

	/**
	 * Changes here and in setLocationStr show up in the next getBaseInfo call, since that method
	 * reads the fields each time rather than caching a result.
	 */
	public void setDegreeStr(String degreeStr) {
		this.degreeStr = degreeStr;
	}

	public String getLocationStr() {
		return locationStr;
	}

	public void setLocationStr(String locationStr) {
		this.locationStr = locationStr;
	}

	public long getFreDate() {
		return freDate;
	}

	public void setFreDate(long freDate) {
		this.freDate = freDate;
	}

	public String getPerUserPhotoUrl() {
		return perUserPhotoUrl;
	}

	public void setPerUserPhotoUrl(String perUserPhotoUrl) {
		this.perUserPhotoUrl = perUserPhotoUrl;
	}

	public String getJobCodeStr() {
		return jobCodeStr;
	}

	public void setJobCodeStr(String jobCodeStr) {
		this.jobCodeStr = jobCodeStr;
	}

	public String getJobLocationStr() {
		return jobLocationStr;
	}

	/**
	 * The expected city is separate from locationStr; only locationStr is used by getBaseInfo.
	 */
	public void setJobLocationStr(String jobLocationStr) {
		this.jobLocationStr = jobLocationStr;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLastComName() {
		return lastComName;
	}

	public void setLastComName(String lastComName) {
		this.lastComName = lastComName;
	}

	public String getLastWorkBegin() {
		return lastWorkBegin;
	}

	/**
	 * Kept as plain text; no parsing happens here, so a value in any format is stored and returned
	 * unchanged.
	 */
	public void setLastWorkBegin(String lastWorkBegin) {
		this.lastWorkBegin = lastWorkBegin;
	}

	public String getLastWorkEnd() {
		return lastWorkEnd;
	}

	public void setLastWorkEnd(String lastWorkEnd) {
		this.lastWorkEnd = lastWorkEnd;
	}

	public String getLastPosName() {
		return lastPosName;
	}

	public void setLastPosName(String lastPosName) {
		this.lastPosName = lastPosName;
	}

	public String getLastJobDesc() {
		return lastJobDesc;
	}

	public void setLastJobDesc(String lastJobDesc) {
		this.lastJobDesc = lastJobDesc;
	}

	public String getLastSpeciality() {
		return lastSpeciality;
	}

	public void setLastSpeciality(String lastSpeciality) {
		this.lastSpeciality = lastSpeciality;
	}

	public String getLastSchoolName() {
		return lastSchoolName;
	}

	public void setLastSchoolName(String lastSchoolName) {
		this.lastSchoolName = lastSchoolName;
	}

	public String getLastEducationBegin() {
		return lastEducationBegin;
	}

	/**
	 * Like the work dates, education years are stored as raw strings without validation.
	 */
	public void setLastEducationBegin(String lastEducationBegin) {
		this.lastEducationBegin = lastEducationBegin;
	}

	public String getLastEducationEnd() {
		return lastEducationEnd;
	}

	public void setLastEducationEnd(String lastEducationEnd) {
		this.lastEducationEnd = lastEducationEnd;
	}

	public int getMatchRat() {
		return matchRat;
	}

	/**
	 * No range check is applied, so any int, including a negative one, is stored as the match
	 * value.
	 */
	public void setMatchRat(int matchRat) {
		this.matchRat = matchRat;
	}

	public int getResumeType() {
		return resumeType;
	}

	/**
	 * Any int is accepted; values other than the two listed in the field's note are stored as they
	 * are.
	 */
	public void setResumeType(int resumeType) {
		this.resumeType = resumeType;
	}

	/**
	 * Boolean flags here and in isFreeResume use is-prefixed getters, while numeric flags such as
	 * readFlag and buyFlag use get-prefixed int getters.
	 */
	public boolean isFromRecommend() {
		return fromRecommend;
	}

	public void setFromRecommend(boolean fromRecommend) {
		this.fromRecommend = fromRecommend;
	}

	public int getLiveness() {
		return liveness;
	}

	/**
	 * The setter takes any int, so the activity codes in the field's note are not enforced here.
	 */
	public void setLiveness(int liveness) {
		this.liveness = liveness;
	}

	public long getLastOnlineDate() {
		return lastOnlineDate;
	}

	public void setLastOnlineDate(long lastOnlineDate) {
		this.lastOnlineDate = lastOnlineDate;
	}

	public boolean isFreeResume() {
		return freeResume;
	}

	public void setFreeResume(boolean freeResume) {
		this.freeResume = freeResume;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public int getApplyNumer() {
		return applyNumer;
	}

	public void setApplyNumer(int applyNumer) {
		this.applyNumer = applyNumer;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public int getInterviewMark() {
		return interviewMark;
	}

	/**
	 * mark, interviewMark and interviewMarkStr are three separate fields; setting the int mark
	 * does not update its description text, so both must be set together.
	 */
	public void setInterviewMark(int interviewMark) {
		this.interviewMark = interviewMark;
	}

	public String getInterviewMarkStr() {
		return interviewMarkStr;
	}

	public void setInterviewMarkStr(String interviewMarkStr) {
		this.interviewMarkStr = interviewMarkStr;
	}

	public int getReadFlag() {
		return readFlag;
	}

	/**
	 * Read, delete, receive and send flags are all plain ints; this class neither validates them
	 * nor derives one from another.
	 */
	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	public int getDelStatus() {
		return delStatus;
	}

	public void setDelStatus(int delStatus) {
		this.delStatus = delStatus;
	}

	public int getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(int receiveType) {
		this.receiveType = receiveType;
	}

	public int getSendFlag() {
		return sendFlag;
	}

	public void setSendFlag(int sendFlag) {
		this.sendFlag = sendFlag;
	}

	public int getPosId() {
		return posId;
	}

	public void setPosId(int posId) {
		this.posId = posId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	/**
	 * Create and update times are independent longs; nothing here keeps updateDate at or after
	 * createDate.
	 */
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

	public int getJobyearType() {
		return jobyearType;
	}

	public void setJobyearType(int jobyearType) {
		this.jobyearType = jobyearType;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public int getBuyFlag() {
		return buyFlag;
	}

	public void setBuyFlag(int buyFlag) {
		this.buyFlag = buyFlag;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	/**
	 * Salary is held as display text only, with no numeric form in this class.
	 */
	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public long getStartInterviewDate() {
		return startInterviewDate;
	}

	/**
	 * The interview time is a long like the other date fields; this class does no conversion or
	 * formatting of it.
	 */
	public void setStartInterviewDate(long startInterviewDate) {
		this.startInterviewDate = startInterviewDate;
	}

	public String getInterviewAddress() {
		return interviewAddress;
	}

	public void setInterviewAddress(String interviewAddress) {
		this.interviewAddress = interviewAddress;
	}

	public String getBusLine() {
		return busLine;
	}

	public void setBusLine(String busLine) {
		this.busLine = busLine;
	}

	public String getMarketNum() {
		return marketNum;
	}

	public void setMarketNum(String marketNum) {
		this.marketNum = marketNum;
	}

	/**
	 * Declared as Object, so callers must check the runtime type of what comes back; toString
	 * prints it through its own toString, or "null".
	 */
	public Object getRoomNum() {
		return roomNum;
	}

	/**
	 * Any object can be stored here, which also decides whether serializing this instance can
	 * succeed.
	 */
	public void setRoomNum(Object roomNum) {
		this.roomNum = roomNum;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	@Override
	public String toString() {
		// Builds a one-line dump of every field by string concatenation; null strings print as
		// "null" inside quotes, and personal fields such as mobile and email appear in full.
		return "InterviewManageListItem{" +
				"resumeId=" + resumeId +
				", perUserId=" + perUserId +
				", resumeName='" + resumeName + '\'' +
				", userName='" + userName + '\'' +
				", gender=" + gender +
				", birthday=" + birthday +
				", age=" + age +
				", jobyearTypeStr='" + jobyearTypeStr + '\'' +
				", degreeStr='" + degreeStr + '\'' +
				", locationStr='" + locationStr + '\'' +
				", freDate=" + freDate +
				", perUserPhotoUrl='" + perUserPhotoUrl + '\'' +
				", jobCodeStr='" + jobCodeStr + '\'' +
				", jobLocationStr='" + jobLocationStr + '\'' +
				", mobile='" + mobile + '\'' +
				", email='" + email + '\'' +
				", lastComName='" + lastComName + '\'' +
				", lastWorkBegin='" + lastWorkBegin + '\'' +
				", lastWorkEnd='" + lastWorkEnd + '\'' +
				", lastPosName='" + lastPosName + '\'' +
				", lastJobDesc='" + lastJobDesc + '\'' +
				", lastSpeciality='" + lastSpeciality + '\'' +
				", lastSchoolName='" + lastSchoolName + '\'' +
				", lastEducationBegin='" + lastEducationBegin + '\'' +
				", lastEducationEnd='" + lastEducationEnd + '\'' +
				", matchRat=" + matchRat +
				", resumeType=" + resumeType +
				", fromRecommend=" + fromRecommend +
				", liveness=" + liveness +
				", lastOnlineDate=" + lastOnlineDate +
				", freeResume=" + freeResume +
				", sourceId=" + sourceId +
				", applyNumer=" + applyNumer +
				", mark='" + mark + '\'' +
				", interviewMark='" + interviewMark + '\'' +
				", interviewMarkStr='" + interviewMarkStr + '\'' +
				", readFlag=" + readFlag +
				", delStatus=" + delStatus +
				", receiveType=" + receiveType +
				", sendFlag=" + sendFlag +
				", posId=" + posId +
				", posName='" + posName + '\'' +
				", createDate=" + createDate +
				", updateDate=" + updateDate +
				", jobyearType=" + jobyearType +
				", keywords='" + keywords + '\'' +
				", buyFlag=" + buyFlag +
				", salaryStr='" + salaryStr + '\'' +
				", startInterviewDate=" + startInterviewDate +
				", interviewAddress='" + interviewAddress + '\'' +
				", busLine='" + busLine + '\'' +
				", marketNum='" + marketNum + '\'' +
				", roomNum=" + roomNum +
				", contactPerson='" + contactPerson + '\'' +
				", contactPhone='" + contactPhone + '\'' +
				'}';
	}
}
