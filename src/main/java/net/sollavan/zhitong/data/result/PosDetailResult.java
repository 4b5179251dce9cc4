/*
 * Holds the full detail of one job position as a serializable bean of plain fields with getters
 * and setters, plus four read-only helpers that derive display text from those fields. getPhone
 * joins the landline and mobile numbers, getPosRequire builds a pipe-separated summary of age
 * range, property text, head count and salary type, getEmail takes the first address from
 * emailList, and getDescription turns escaped line breaks into real ones. The helpers keep no
 * state of their own and read the fields at call time, so they reflect whatever setters ran last.
 * Java serialization of an instance also needs every non-null field value, including the address
 * beans and lists, to be serializable.
 */
package net.sollavan.zhitong.data.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 职位基本信息
 */
public class PosDetailResult implements Serializable {
	private int score;//职位活跃度
	private int posId;//职位id
	private int posNum;//职位编号
	private int comId;
	private int contactId;
	private int comUserId;//用户id
	private int departmentId;//部门id
	private String departmentName;//部门名称
	private String contactPerson;//联系人
	/**
	 * Landline number; getPhone puts it before mobile when both are present.
	 */
	private String contactPhone;//座机电话
	private String mobile;//手机号码
	private String posName;//职位名称
	private long createDate;
	private long updateDate;
	private long endDate;
	private long refreshDate;//刷新时间
	/**
	 * getPosRequire shows a value of exactly 0 as 若干 rather than as a count.
	 */
	private int recruitmentNumber;//招聘总人数
	private String reqDegreeStr; //学历
	private String reqWorkYearStr;//工作经验
	private int reqGender;//性别
	/**
	 * getPosRequire prints the range reqAgeMin~reqAgeMax only when both this and reqAgeMax are
	 * above zero; if either is 0 or negative it shows 年龄不限 instead.
	 */
	private int reqAgeMin;
	private int reqAgeMax;
	private int viewCount;//浏览次数
	/**
	 * Numeric property code kept beside propertyStr; no code here maps one to the other, so both
	 * must be set separately, and only propertyStr reaches getPosRequire and toString.
	 */
	private int property;//职位属性
	private String propertyStr;
	/**
	 * getPosRequire compares this code against 4 to decide whether to add the 津贴 tag; minSalary
	 * and maxSalary are not read by any helper here, while salaryStr holds the display text.
	 */
	private int salaryType;
	private int minSalary;
	private int maxSalary;
	private String salaryStr;
	private int urgent;//是否为紧急招聘
	private double lat;
	private double lng;
	/**
	 * Stored exactly as received; getDescription rewrites the escaped line breaks on each read,
	 * while toString prints this raw value.
	 */
	private String description;//职位描述

	/**
	 * Numeric counterparts of reqDegreeStr and reqWorkYearStr; nothing in the class converts
	 * between the numbers and the texts, so a change to one must be mirrored in the other by the
	 * caller.
	 */
	private int reqDegree;//最小学历
	private int reqWorkYear;//最小工作经验

	/**
	 * The three hide flags and rejectEmail are plain ints with no logic here; getPhone and
	 * getEmail return the numbers and address regardless of them, so any hiding has to be applied
	 * by the caller.
	 */
	private int hidePhone;//隐藏电话
	private int hideMobile;//隐藏手机
	private int hideEmail;//隐藏邮箱
	private int rejectEmail;// 企业是否接受个人邮箱
	private String zipCode;

	/**
	 * 是否是本公司新增的职位
	 */
	private boolean newPosFlag;

	/**
	 * 模板确认
	 */
	private int templateFlag;

	//地址
	private AddressVoBean addressVo;

	//面试地址
	private InterviewAddressVoBean interviewAddressVo;
	//乘车路线
	private String busLine;

	//工作地点
	private List<Integer> workLocationList;

	//工作地点
	private String workLocationAddress;

	//工作地点
	private String workLocationListStr;

	/**
	 * Numeric status; its display text lives in posStatusStr, declared further down, and the two
	 * are set independently.
	 */
	private int posStatus;
	// 推广类型
	private ArrayList<Integer> posTypeList;
	private String posTypeListStr;
	//标签
	private ArrayList<String> taoLabelList;
	private String taoLabelListStr;
	/**
	 * getEmail reads only the first entry of this list.
	 */
	private ArrayList<String> emailList;

	//IM
	private int chatComUserId;
	private String chatComUserName;

	private List<Integer> chatUserDeptRightsList;


	public int getHidePhone() {
		return hidePhone;
	}

	public void setHidePhone(int hidePhone) {
		this.hidePhone = hidePhone;
	}

	public int getHideMobile() {
		return hideMobile;
	}

	public void setHideMobile(int hideMobile) {
		this.hideMobile = hideMobile;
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

	public AddressVoBean getAddressVo() {
		return addressVo;
	}

	public void setAddressVo(AddressVoBean addressVo) {
		this.addressVo = addressVo;
	}

	public InterviewAddressVoBean getInterviewAddressVo() {
		return interviewAddressVo;
	}

	public void setInterviewAddressVo(InterviewAddressVoBean interviewAddressVo) {
		this.interviewAddressVo = interviewAddressVo;
	}

	public String getBusLine() {
		return busLine;
	}

	public void setBusLine(String busLine) {
		this.busLine = busLine;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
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

	public int getPosId() {
		return posId;
	}

	public void setPosId(int posId) {
		this.posId = posId;
	}

	public int getPosNum() {
		return posNum;
	}

	public void setPosNum(int posNum) {
		this.posNum = posNum;
	}

	public int getComId() {
		return comId;
	}

	public void setComId(int comId) {
		this.comId = comId;
	}

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public int getComUserId() {
		return comUserId;
	}

	public void setComUserId(int comUserId) {
		this.comUserId = comUserId;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public int getMaxSalary() {
		return maxSalary;
	}

	public void setMaxSalary(int maxSalary) {
		this.maxSalary = maxSalary;
	}

	public int getMinSalary() {
		return minSalary;
	}

	public void setMinSalary(int minSalary) {
		this.minSalary = minSalary;
	}

	public int getSalaryType() {
		return salaryType;
	}

	public void setSalaryType(int salaryType) {
		this.salaryType = salaryType;
	}

	public int getReqDegree() {
		return reqDegree;
	}

	public void setReqDegree(int reqDegree) {
		this.reqDegree = reqDegree;
	}

	public int getReqWorkYear() {
		return reqWorkYear;
	}

	public void setReqWorkYear(int reqWorkYear) {
		this.reqWorkYear = reqWorkYear;
	}

	public int getReqLanguage() {
		return reqLanguage;
	}

	public void setReqLanguage(int reqLanguage) {
		this.reqLanguage = reqLanguage;
	}

	/**
	 * Declared after its accessors, which has no effect in Java; like the other ints it starts at
	 * 0 until set.
	 */
	private int reqLanguage;//语言要求

	/**
	 * The only constructor, so a new instance starts with every number at 0, every boolean false
	 * and every reference null until setters fill it.
	 */
	public PosDetailResult() {
	}

	/**
	 * Returns contactPhone and mobile joined by 或, skipping whichever is null or empty; for
	 * example "A" and "B" give "A或B", only mobile "B" gives "B", and neither gives an empty
	 * string, never null.
	 */
	public String getPhone() {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(contactPhone)) {
			sb.append(contactPhone);
		}
		if (!TextUtils.isEmpty(mobile)) {
			// The separator is added only when contactPhone was already written, so the result
			// never starts with 或.
			if (sb.length() > 0) {
				sb.append("或");
			}
			sb.append(mobile);
		}
		return sb.toString();
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	/**
	 * Builds the requirement summary in fixed order: age, property, head count, salary tag. For
	 * example reqAgeMin 20, reqAgeMax 35, propertyStr "P", recruitmentNumber 3 and salaryType 4
	 * give "20~35 | P | 招聘3人 | 津贴"; with both ages 0, empty propertyStr, recruitmentNumber 0 and
	 * salaryType 1 the result is "年龄不限 | 若干".
	 */
	public String getPosRequire() {
		StringBuilder sb = new StringBuilder();
		if (reqAgeMin > 0 && reqAgeMax > 0) {
			sb.append(reqAgeMin);
			sb.append("~");
			sb.append(reqAgeMax);
		} else {
			// The age part is always written, so every later part can open with " | " without
			// checking whether the builder is empty.
			sb.append("年龄不限");
		}
		if (!TextUtils.isEmpty(propertyStr)) {
			sb.append(" | ");
			sb.append(propertyStr);
		}
		// Only exactly 0 takes this branch; any other value, including a negative one, is printed
		// in the 招聘N人 form.
		if (recruitmentNumber == 0) {
			sb.append(" | ");
			sb.append("若干");
		} else {
			sb.append(" | ");
			sb.append("招聘");
			sb.append(recruitmentNumber);
			sb.append("人");
		}
		// Any salaryType other than 4 adds nothing, so the string then ends with the head-count
		// part.
		if (salaryType == 4) {
			sb.append(" | ");
			sb.append("津贴");
		}
		return sb.toString();
	}

	/**
	 * Returns an empty string when emailList is null or empty; otherwise the first element as
	 * stored, with later addresses ignored.
	 */
	public String getEmail() {
		if (emailList != null && emailList.size() > 0) {
			return emailList.get(0);
		}
		return "";
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public int getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}

	public ArrayList<String> getEmailList() {
		return emailList;
	}

	public void setEmailList(ArrayList<String> emailList) {
		this.emailList = emailList;
	}

	public int getRecruitmentNumber() {
		return recruitmentNumber;
	}

	public void setRecruitmentNumber(int recruitmentNumber) {
		this.recruitmentNumber = recruitmentNumber;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public int getUrgent() {
		return urgent;
	}

	public void setUrgent(int urgent) {
		this.urgent = urgent;
	}

	public String getPosTypeListStr() {
		return posTypeListStr;
	}

	public void setPosTypeListStr(String posTypeListStr) {
		this.posTypeListStr = posTypeListStr;
	}

	public String getPropertyStr() {
		return propertyStr;
	}

	public void setPropertyStr(String propertyStr) {
		this.propertyStr = propertyStr;
	}

	public String getWorkLocationListStr() {
		return workLocationListStr;
	}

	public void setWorkLocationListStr(String workLocationListStr) {
		this.workLocationListStr = workLocationListStr;
	}

	public String getWorkLocationAddress() {
		return workLocationAddress;
	}

	public void setWorkLocationAddress(String workLocationAddress) {
		this.workLocationAddress = workLocationAddress;
	}

	public String getReqDegreeStr() {
		return reqDegreeStr;
	}

	public void setReqDegreeStr(String reqDegreeStr) {
		this.reqDegreeStr = reqDegreeStr;
	}

	public String getReqWorkYearStr() {
		return reqWorkYearStr;
	}

	public void setReqWorkYearStr(String reqWorkYearStr) {
		this.reqWorkYearStr = reqWorkYearStr;
	}

	public int getReqGender() {
		return reqGender;
	}

	public void setReqGender(int reqGender) {
		this.reqGender = reqGender;
	}

	public int getReqAgeMin() {
		return reqAgeMin;
	}

	public void setReqAgeMin(int reqAgeMin) {
		this.reqAgeMin = reqAgeMin;
	}

	public int getReqAgeMax() {
		return reqAgeMax;
	}

	public void setReqAgeMax(int reqAgeMax) {
		this.reqAgeMax = reqAgeMax;
	}

	/**
	 * Turns the literal four-character text backslash-r-backslash-n into a real newline. Already
	 * real line breaks are left as they are. A null description stays null.
	 */
	public String getDescription() {
		return description == null ? null : description.replace("\\r\\n","\n");
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public ArrayList<String> getTaoLabelList() {
		return taoLabelList;
	}

	public void setTaoLabelList(ArrayList<String> taoLabelList) {
		this.taoLabelList = taoLabelList;
	}

	public ArrayList<Integer> getPosTypeList() {
		return posTypeList;
	}

	public void setPosTypeList(ArrayList<Integer> posTypeList) {
		this.posTypeList = posTypeList;
	}

	@Override
	public String toString() {
		// Prints the raw description field rather than getDescription, and covers only the
		// contact, text and requirement fields; ids, dates, salary numbers, coordinates, hide
		// flags and address beans are left out.
		return "PosDetailResult{" +
				"contactPerson='" + contactPerson + '\'' +
				", contactPhone='" + contactPhone + '\'' +
				", mobile='" + mobile + '\'' +
				", posName='" + posName + '\'' +
				", urgent=" + urgent +
				", recruitmentNumber=" + recruitmentNumber +
				", posTypeListStr='" + posTypeListStr + '\'' +
				", propertyStr='" + propertyStr + '\'' +
				", workLocationListStr='" + workLocationListStr + '\'' +
				", workLocationAddress='" + workLocationAddress + '\'' +
				", reqDegreeStr='" + reqDegreeStr + '\'' +
				", reqWorkYearStr='" + reqWorkYearStr + '\'' +
				", reqGender=" + reqGender +
				", reqAgeMin=" + reqAgeMin +
				", reqAgeMax=" + reqAgeMax +
				", description='" + description + '\'' +
				", salaryStr='" + salaryStr + '\'' +
				", taoLabelList=" + taoLabelList +
				", emailList=" + emailList +
				'}';
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public long getRefreshDate() {
		return refreshDate;
	}

	public void setRefreshDate(long refreshDate) {
		this.refreshDate = refreshDate;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getPosStatus() {
		return posStatus;
	}

	public void setPosStatus(int posStatus) {
		this.posStatus = posStatus;
	}

	public String getPosStatusStr() {
		return posStatusStr;
	}

	public void setPosStatusStr(String posStatusStr) {
		this.posStatusStr = posStatusStr;
	}

	public String getTaoLabelListStr() {
		return taoLabelListStr;
	}

	public void setTaoLabelListStr(String taoLabelListStr) {
		this.taoLabelListStr = taoLabelListStr;
	}

	/**
	 * Display text paired with posStatus; declared after its accessors, which Java allows.
	 */
	private String posStatusStr;

	public boolean isNewPosFlag() {
		return newPosFlag;
	}

	public void setNewPosFlag(boolean newPosFlag) {
		this.newPosFlag = newPosFlag;
	}

	public int getTemplateFlag() {
		return templateFlag;
	}

	public void setTemplateFlag(int templateFlag) {
		this.templateFlag = templateFlag;
	}

	public List<Integer> getWorkLocationList() {
		return workLocationList;
	}

	public void setWorkLocationList(List<Integer> workLocationList) {
		this.workLocationList = workLocationList;
	}

	public int getChatComUserId() {
		return chatComUserId;
	}

	public void setChatComUserId(int chatComUserId) {
		this.chatComUserId = chatComUserId;
	}

	public String getChatComUserName() {
		return chatComUserName;
	}

	public void setChatComUserName(String chatComUserName) {
		this.chatComUserName = chatComUserName;
	}

	public List<Integer> getChatUserDeptRightsList() {
		return chatUserDeptRightsList;
	}

	public void setChatUserDeptRightsList(List<Integer> chatUserDeptRightsList) {
		this.chatUserDeptRightsList = chatUserDeptRightsList;
	}
}
