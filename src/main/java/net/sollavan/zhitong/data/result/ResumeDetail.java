/*
 * Carries the full detail of one resume as a mutable, serializable holder: lists of section items
 * (education, work, projects, skills, training, languages, certificates, attachments, intents),
 * single basic-info, intent and highest-degree items, and flat status and bookkeeping values.
 * Every method is a plain getter or setter that stores or returns the reference it is given, with
 * no checks. Lists passed in are therefore shared with the caller, and any field reads null, 0 or
 * false until it is set. No serialVersionUID is declared, so Java serialization derives one from
 * the class shape, and adding, removing or retyping a field changes the serialized form.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeDetail implements Serializable {
	private List<ResumeAcceItem> accessoryInfoVoList;
	/**
	 * A single intent item, kept apart from intentInfoVo2List below; both use ResumeIntentItem and
	 * nothing here keeps them in step.
	 */
	private ResumeIntentItem intentInfoVo;
	private int age;
	/**
	 * Stored as an int rather than a boolean, so any int value is kept as given.
	 */
	private int displayEnResume;
	private List<ResumeCertItem> certificateInfoVoList;
	private List<ResumeEduItem> educationInfoVoList;
	private List<ResumeIntentItem> intentInfoVo2List;
	private List<ResumeLanguageItem> languageInfoVoList;// 语言信息
	private List<ResumeProItem> projectInfoVoList;// 项目信息
	private List<ResumeSkillItem> skillVoList;// 技能信息
	private List<ResumeTrainItem> trainInfoVoList;
	private List<ResumeExprItem> workInfoVoList;
	/**
	 * Highest degree held as a whole ResumeEduItem, stored apart from educationInfoVoList, so
	 * setting one never updates the other.
	 */
	private ResumeEduItem maxDegree;
	private ResumeBaseItem basicInfoVo;
	
	private String userLastEditBy;
	private int accountType;
	/**
	 * Numeric account key, while id below is a String and ResumeItem.id is an int; mind the types
	 * when matching records across these classes.
	 */
	private int accountId;
	private String id;// 职通id
	private String resumeName;
	private int resumeType;
	private String resumeId;
	private String resumeStyle;
	private int languageType;

	/**
	 * Edit, refresh and pass times are plain long values with no unit or zone fixed by this class,
	 * and an unset one reads as 0.
	 */
	private long userLastEditDate;
	private String adminLastEditBy;
	private long adminLastEditDate;

	private long freDate;
	private int resumeGrade;
	private long passDate;
	private String comeFrom;
	/**
	 * havePhoto and pass are int flags rather than booleans, so any int is accepted; what each
	 * value means is left to the code that fills them.
	 */
	private int havePhoto;
	private int pass;
	private String flag;
	private int readCount;

	private String resFormwork;
	/**
	 * A double here but an int in ResumeItem, so copying between the two needs a cast, e.g. 85.5
	 * becomes 85 when cast to int.
	 */
	private double perfectNum;
	private int perfectInfo;

	public String getResumeNo() {
		return resumeNo;
	}

	public void setResumeNo(String resumeNo) {
		this.resumeNo = resumeNo;
	}

	/**
	 * Declared after its accessors; for an instance field without an initializer, the position
	 * does not affect the getter and setter above.
	 */
	private String resumeNo;


	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getDisplayEnResume() {
		return displayEnResume;
	}

	public void setDisplayEnResume(int displayEnResume) {
		this.displayEnResume = displayEnResume;
	}

	public List<ResumeAcceItem> getAccessoryInfoVoList() {
		return accessoryInfoVoList;
	}

	public void setAccessoryInfoVoList(List<ResumeAcceItem> accessoryInfoVoList) {
		this.accessoryInfoVoList = accessoryInfoVoList;
	}

	public ResumeIntentItem getIntentInfoVo() {
		return intentInfoVo;
	}

	public void setIntentInfoVo(ResumeIntentItem intentInfoVo) {
		this.intentInfoVo = intentInfoVo;
	}

	/**
	 * Under JavaBeans naming, isWork() reads a property called work while setIsWork writes one
	 * called isWork, so introspection-based mappers see two separate half properties; mappers that
	 * bind by field use the name isWork.
	 */
	private boolean isWork;

	public boolean isWork() {
		return isWork;
	}

	public void setIsWork(boolean isWork) {
		this.isWork = isWork;
	}

	public String getPassStr() {
		return passStr;
	}

	public void setPassStr(String passStr) {
		this.passStr = passStr;
	}

	/**
	 * Text kept alongside the int pass above; the two are set separately and nothing here derives
	 * one from the other.
	 */
	private String passStr;
	private String locationName;

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public ResumeEduItem getMaxDegree() {
		return maxDegree;
	}

	public void setMaxDegree(ResumeEduItem maxDegree) {
		this.maxDegree = maxDegree;
	}

	public List<ResumeIntentItem> getIntentInfoVo2List() {
		return intentInfoVo2List;
	}
	public void setIntentInfoVo2List(List<ResumeIntentItem> intentInfoVo2List) {
		this.intentInfoVo2List = intentInfoVo2List;
	}
	public List<ResumeLanguageItem> getLanguageInfoVoList() {
		return languageInfoVoList;
	}

	public void setLanguageInfoVoList(List<ResumeLanguageItem> languageInfoVoList) {
		this.languageInfoVoList = languageInfoVoList;
	}

	public List<ResumeCertItem> getCertificateInfoVoList() {
		return certificateInfoVoList;
	}
	public void setCertificateInfoVoList(List<ResumeCertItem> certificateInfoVoList) {
		this.certificateInfoVoList = certificateInfoVoList;
	}

	public List<ResumeProItem> getProjectInfoVoList() {
		return projectInfoVoList;
	}

	public void setProjectInfoVoList(List<ResumeProItem> projectInfoVoList) {
		this.projectInfoVoList = projectInfoVoList;
	}

	public List<ResumeExprItem> getWorkInfoVoList() {
		return workInfoVoList;
	}

	public void setWorkInfoVoList(List<ResumeExprItem> workInfoVoList) {
		this.workInfoVoList = workInfoVoList;
	}

	public List<ResumeEduItem> getEducationInfoVoList() {
		return educationInfoVoList;
	}

	public void setEducationInfoVoList(List<ResumeEduItem> educationInfoVoList) {
		this.educationInfoVoList = educationInfoVoList;
	}

	public List<ResumeSkillItem> getSkillVoList() {
		return skillVoList;
	}

	public void setSkillVoList(List<ResumeSkillItem> skillVoList) {
		this.skillVoList = skillVoList;
	}

	public List<ResumeTrainItem> getTrainInfoVoList() {
		return trainInfoVoList;
	}

	public void setTrainInfoVoList(List<ResumeTrainItem> trainInfoVoList) {
		this.trainInfoVoList = trainInfoVoList;
	}

	public ResumeBaseItem getBasicInfoVo() {
		return basicInfoVo;
	}

	public void setBasicInfoVo(ResumeBaseItem basicInfoVo) {
		this.basicInfoVo = basicInfoVo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}

	public int getResumeType() {
		return resumeType;
	}

	public void setResumeType(int resumeType) {
		this.resumeType = resumeType;
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getResumeStyle() {
		return resumeStyle;
	}

	public void setResumeStyle(String resumeStyle) {
		this.resumeStyle = resumeStyle;
	}

	public int getLanguageType() {
		return languageType;
	}

	public void setLanguageType(int languageType) {
		this.languageType = languageType;
	}

	public String getUserLastEditBy() {
		return userLastEditBy;
	}

	public void setUserLastEditBy(String userLastEditBy) {
		this.userLastEditBy = userLastEditBy;
	}

	public long getUserLastEditDate() {
		return userLastEditDate;
	}

	public void setUserLastEditDate(long userLastEditDate) {
		this.userLastEditDate = userLastEditDate;
	}

	public String getAdminLastEditBy() {
		return adminLastEditBy;
	}

	public void setAdminLastEditBy(String adminLastEditBy) {
		this.adminLastEditBy = adminLastEditBy;
	}

	public long getAdminLastEditDate() {
		return adminLastEditDate;
	}

	public void setAdminLastEditDate(long adminLastEditDate) {
		this.adminLastEditDate = adminLastEditDate;
	}

	public long getFreDate() {
		return freDate;
	}

	public void setFreDate(long freDate) {
		this.freDate = freDate;
	}

	public int getResumeGrade() {
		return resumeGrade;
	}

	public void setResumeGrade(int resumeGrade) {
		this.resumeGrade = resumeGrade;
	}

	public long getPassDate() {
		return passDate;
	}

	public void setPassDate(long passDate) {
		this.passDate = passDate;
	}

	public String getComeFrom() {
		return comeFrom;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public int getHavePhoto() {
		return havePhoto;
	}

	public void setHavePhoto(int havePhoto) {
		this.havePhoto = havePhoto;
	}

	public int getPass() {
		return pass;
	}

	public void setPass(int pass) {
		this.pass = pass;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getResFormwork() {
		return resFormwork;
	}

	public void setResFormwork(String resFormwork) {
		this.resFormwork = resFormwork;
	}

	public double getPerfectNum() {
		return perfectNum;
	}

	public void setPerfectNum(double perfectNum) {
		this.perfectNum = perfectNum;
	}

	public int getPerfectInfo() {
		return perfectInfo;
	}

	public void setPerfectInfo(int perfectInfo) {
		this.perfectInfo = perfectInfo;
	}
}
