/*
 * Serializable holder for the basic section of a resume: identity, contact and personal details,
 * account timestamps and a VIP flag, plus a nested LocationBean for job location. Many values come
 * in pairs, an int or String code and a matching Str text, and each setter writes only its own
 * field, so the class does not keep a pair in step. Every getter returns the stored value as is,
 * with no formatting or computation.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeBaseItem implements Serializable {

	/* 简历Id */
	private int resId;
	/* 真实姓名 */
	private String userName;
	/* 性别 */
	private int gender;
	/* 生日 */
	private long birthday;
	/* 所在地 */
	private int location;
	/* 手机号码 */
	private String mobile;
	/* 邮箱 */
	private String email;
	/* 工作年限 */
	private int jobyearType;
	/* 身份证号码 */
	private String cardNum;
	/* 学历 */
	private String degree;
	/* 目前年收入 */
	private int nowSalary;
	/* 政治面貌 */
	private int political;
	/* 户口所在地 */
	private int hometown;
	/* 国籍 */
	private String nation;
	/* 身高 */
	private int stature;
	/* 婚姻状况 */
	private int marriage;
	/* 上传的头像图片名称 */
	private String photoUrl;
	/**
	 * An int that is 0 until set; ResumeBaseResult keeps a separate lastJobYearIsNull flag, and
	 * nothing here sets that flag from this value.
	 */
	private int lastJobYear;

	/**
	 * Stored apart from photoUrl; neither setter touches the other field.
	 */
	private String avatarImgUrl;
	/*是否vip*/
	private int vipMember;
	/*账号登录时间*/
	private long loginDate;
	/*账号创建时间*/
	private long createDate;
	/*账号刷新时间*/
	private long freDate;
	/**
	 * Distinct from resId; each has its own accessor pair and neither is copied to the other.
	 */
	private int id;
	/**
	 * Only what setAge stored; it is not computed from birthday.
	 */
	private int age;
	/**
	 * Text partner of jobyearType; setting one leaves the other unchanged.
	 */
	private String jobyearTypeStr;
	/**
	 * Has no numeric partner field in this class.
	 */
	private String jobStateStr;
	/**
	 * Text partner of nowSalary, set independently of it.
	 */
	private String nowSalaryStr;
	/**
	 * Paired with political, as degreeStr is with degree, each written only by its own setter.
	 */
	private String politicalStr;
	private String degreeStr;

	private String addressStr;
	/**
	 * Text partner of hometown; changing hometown through setHometown does not refresh it.
	 */
	private String hometownStr;
	/**
	 * An int defaulting to 0, stored apart from the account String below.
	 */
	private int accountType;
	private String account;
	/**
	 * Kept as a String, not a number, so any arithmetic on it needs parsing by the caller.
	 */
	private String loginCount;

	/**
	 * Text partner of the int location; locationStr2 is a second independent string with its own
	 * setter.
	 */
	private String locationStr;

	private String locationStr2;
	/**
	 * Under JavaBeans naming isWork and setWork expose this field as a property named work.
	 */
	private boolean isWork;

	public String getAvatarImgUrl() {
		return avatarImgUrl;
	}

	public void setAvatarImgUrl(String avatarImgUrl) {
		this.avatarImgUrl = avatarImgUrl;
	}


	public String getLocationStr() {
		return locationStr;
	}

	public void setLocationStr(String locationStr) {
		this.locationStr = locationStr;
	}

	public String getLocationStr2() {
		return locationStr2;
	}

	public void setLocationStr2(String locationStr2) {
		this.locationStr2 = locationStr2;
	}

	/**
	 * Declared mid-class; holds a LocationBean object, not a String, and is null until
	 * setJobLocationStr2 runs.
	 */
	private LocationBean jobLocationStr2;

	public int getMarriage() {
		return marriage;
	}

	public void setMarriage(int marriage) {
		this.marriage = marriage;
	}

	public boolean isWork() {
		return isWork;
	}

	public void setWork(boolean work) {
		isWork = work;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(String loginCount) {
		this.loginCount = loginCount;
	}

	public long getFreDate() {
		return freDate;
	}

	public void setFreDate(long freDate) {
		this.freDate = freDate;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(long loginDate) {
		this.loginDate = loginDate;
	}

	public int getVipMember() {
		return vipMember;
	}

	public void setVipMember(int vipMember) {
		this.vipMember = vipMember;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getJobyearTypeStr() {
		return jobyearTypeStr;
	}

	public void setJobyearTypeStr(String jobyearTypeStr) {
		this.jobyearTypeStr = jobyearTypeStr;
	}

	public String getJobStateStr() {
		return jobStateStr;
	}

	public void setJobStateStr(String jobStateStr) {
		this.jobStateStr = jobStateStr;
	}

	public String getNowSalaryStr() {
		return nowSalaryStr;
	}

	public void setNowSalaryStr(String nowSalaryStr) {
		this.nowSalaryStr = nowSalaryStr;
	}

	public String getPoliticalStr() {
		return politicalStr;
	}

	public void setPoliticalStr(String politicalStr) {
		this.politicalStr = politicalStr;
	}

	public String getDegreeStr() {
		return degreeStr;
	}

	public void setDegreeStr(String degreeStr) {
		this.degreeStr = degreeStr;
	}

	public String getAddressStr() {
		return addressStr;
	}

	public void setAddressStr(String addressStr) {
		this.addressStr = addressStr;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	/**
	 * Raw long, 0 until set; no date conversion or range check happens here.
	 */
	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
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

	public int getJobyearType() {
		return jobyearType;
	}

	public void setJobyearType(int jobyearType) {
		this.jobyearType = jobyearType;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public int getNowSalary() {
		return nowSalary;
	}

	public void setNowSalary(int nowSalary) {
		this.nowSalary = nowSalary;
	}

	public int getPolitical() {
		return political;
	}

	public void setPolitical(int political) {
		this.political = political;
	}

	public int getHometown() {
		return hometown;
	}

	public void setHometown(int hometown) {
		this.hometown = hometown;
	}

	public String getHometownStr() {
		return hometownStr;
	}

	public void setHometownStr(String hometownStr) {
		this.hometownStr = hometownStr;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public int getStature() {
		return stature;
	}

	public void setStature(int stature) {
		this.stature = stature;
	}

	public String getMarriageStr() {
		return marriageStr;
	}

	public void setMarriageStr(String marriageStr) {
		this.marriageStr = marriageStr;
	}

	/**
	 * Declared after its accessors, which Java allows; text partner of marriage, with no link kept
	 * between them.
	 */
	private String marriageStr;

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getLastJobYear() {
		return lastJobYear;
	}

	public void setLastJobYear(int lastJobYear) {
		this.lastJobYear = lastJobYear;
	}


	public LocationBean getJobLocationStr2() {
		return jobLocationStr2;
	}

	/**
	 * Stores the given bean by reference, so later changes to that bean show through this item.
	 */
	public void setJobLocationStr2(LocationBean bean) {
		this.jobLocationStr2 = bean;
	}

	/**
	 * Nested serializable value for a job location: an int jobLocation plus city, provinces and
	 * town strings, each with a plain getter and setter and no link enforced between the code and
	 * the names.
	 */
	public static class LocationBean implements Serializable {
		private int jobLocation;
		private String city;
		private String provinces;
		private String town;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public int getJobLocation() {
			return jobLocation;
		}

		public void setJobLocation(int jobLocation) {
			this.jobLocation = jobLocation;
		}

		public String getProvinces() {
			return provinces;
		}

		public void setProvinces(String provinces) {
			this.provinces = provinces;
		}

		public String getTown() {
			return town;
		}

		public void setTown(String town) {
			this.town = town;
		}
	}
}
