/*
 * Holds one position listing as a plain serializable bean: private fields, each read and written
 * only through its own get/set pair, with no logic between them. Related values are kept side by
 * side with no link: salary and salaryStr, degreeId and degreeStr, workedYear and workYearStr, and
 * city, cityEn and allCity. Setting one never updates the other, so whoever fills the bean must
 * keep each pair consistent.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it and stops older serialized instances from being
 * read back.
 */
public class NetDataBean implements Serializable{
	private String posId;
	private String posNo;
	private String posName;
	private String salaryStr;
	private String city;
	private int comId;
	private String comName;
	private String contactPerson;
	private String contactPersonPicUrl;	
	private String seoDomain;
	private int rank;
	private int salary;
	/**
	 * The three dates are raw long values with no conversion or unit handling here, so their unit
	 * and epoch are whatever the code filling the bean supplies.
	 */
	private long freDate;
	private long endDate;
	private long postDate;
	private int workedYear;
	private int degreeId;
	private int property;
	private String cityEn;
	private int urgent;
	private String allCity;
	
	/**
	 * These display strings are stored as given and are not derived from degreeId, workedYear or
	 * city.
	 */
	private String degreeStr;
	private String workYearStr;//工作年限
	private String workLocationStr;//工作地点
	
	/**
	 * Until set this stays null, not an empty list, so callers must check before iterating.
	 */
	private List<String> complexLabelList;//标签列表
	private String chatPosContactPerson;//招聘人员名
	/**
	 * The getter for this boolean uses the is-prefix, so under bean naming the property is
	 * chatPosContactPersonIsOnline.
	 */
	private boolean chatPosContactPersonIsOnline;//是否在线
	private String comUserPictureUrl;//用户头像
	private String activeLabel;//活跃度标签

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getPosNo() {
		return posNo;
	}

	public void setPosNo(String posNo) {
		this.posNo = posNo;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getComId() {
		return comId;
	}

	public void setComId(int comId) {
		this.comId = comId;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getContactPersonPicUrl() {
		return contactPersonPicUrl;
	}

	public void setContactPersonPicUrl(String contactPersonPicUrl) {
		this.contactPersonPicUrl = contactPersonPicUrl;
	}

	public String getSeoDomain() {
		return seoDomain;
	}

	public void setSeoDomain(String seoDomain) {
		this.seoDomain = seoDomain;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	public long getFreDate() {
		return freDate;
	}

	public void setFreDate(long freDate) {
		this.freDate = freDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public long getPostDate() {
		return postDate;
	}

	public void setPostDate(long postDate) {
		this.postDate = postDate;
	}

	public int getWorkedYear() {
		return workedYear;
	}

	public void setWorkedYear(int workedYear) {
		this.workedYear = workedYear;
	}

	public int getDegreeId() {
		return degreeId;
	}

	public void setDegreeId(int degreeId) {
		this.degreeId = degreeId;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public String getCityEn() {
		return cityEn;
	}

	public void setCityEn(String cityEn) {
		this.cityEn = cityEn;
	}

	public int getUrgent() {
		return urgent;
	}

	public void setUrgent(int urgent) {
		this.urgent = urgent;
	}

	public String getAllCity() {
		return allCity;
	}

	public void setAllCity(String allCity) {
		this.allCity = allCity;
	}

	public String getDegreeStr() {
		return degreeStr;
	}

	public void setDegreeStr(String degreeStr) {
		this.degreeStr = degreeStr;
	}

	public String getWorkYearStr() {
		return workYearStr;
	}

	public void setWorkYearStr(String workYearStr) {
		this.workYearStr = workYearStr;
	}

	public String getWorkLocationStr() {
		return workLocationStr;
	}

	public void setWorkLocationStr(String workLocationStr) {
		this.workLocationStr = workLocationStr;
	}

	/**
	 * Returns the stored list reference itself, so changes made through the returned list change
	 * this bean's contents.
	 */
	public List<String> getComplexLabelList() {
		return complexLabelList;
	}

	/**
	 * Keeps the caller's list object as is; later changes to that list show through this bean.
	 */
	public void setComplexLabelList(List<String> complexLabelList) {
		this.complexLabelList = complexLabelList;
	}

	public String getChatPosContactPerson() {
		return chatPosContactPerson;
	}

	public void setChatPosContactPerson(String chatPosContactPerson) {
		this.chatPosContactPerson = chatPosContactPerson;
	}

	public boolean isChatPosContactPersonIsOnline() {
		return chatPosContactPersonIsOnline;
	}

	public void setChatPosContactPersonIsOnline(boolean chatPosContactPersonIsOnline) {
		this.chatPosContactPersonIsOnline = chatPosContactPersonIsOnline;
	}

	public String getComUserPictureUrl() {
		return comUserPictureUrl;
	}

	public void setComUserPictureUrl(String comUserPictureUrl) {
		this.comUserPictureUrl = comUserPictureUrl;
	}

	public String getActiveLabel() {
		return activeLabel;
	}

	public void setActiveLabel(String activeLabel) {
		this.activeLabel = activeLabel;
	}
}
