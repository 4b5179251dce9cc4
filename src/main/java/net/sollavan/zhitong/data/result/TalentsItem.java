/*
 * Holds one talent or resume entry as a serializable bean and derives display strings from its raw
 * fields. Most members are plain getters and setters. The helper methods read the last-online and
 * refresh timestamps, the degree, job-year and location labels, and the latest work or education
 * record to build row text. isShowLastTime and getLastTime both look at the latest work and
 * education fields, but getLastTime picks work dates only when both company and position are
 * present. None of the helpers writes a field, so they can be called in any order.
 */
package net.sollavan.zhitong.data.result;

import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import net.sollavan.zhitong.util.TimeUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives one from the class
 * structure; adding, removing or renaming members makes instances written earlier unreadable.
 */
public class TalentsItem implements Serializable{
	
	private int resumeId;
	private int perUserId;
	private String resumeName;
	private String userName;
	private int gender;
	private long birthday;
	private int age;
	private String jobyearTypeStr;
	private String degreeStr;
	private String locationStr;
	/**
	 * Fallback timestamp for getUpdataTime, used only when lastOnlineDate is not positive, and
	 * passed to the same TimeUtils formatter.
	 */
	private long freDate;
	private String perUserPhotoUrl;
	private String jobCodeStr;
	private String jobLocationStr;
	private String mobile;
	private String email;
	private String lastComName;
	/**
	 * The latest work and education dates are kept as preformatted strings and appended verbatim
	 * by getLastTime; isShowLastTime checks only the two begin values.
	 */
	private String lastWorkBegin;
	private String lastWorkEnd;
	private String lastPosName;
	private String lastJobDesc;
	private String lastSpeciality;
	private String lastSchoolName;
	private String lastEducationBegin;
	private String lastEducationEnd;
	
	private float matchRat;
	
	private int resumeType; //0:普通简历 1:站内完整简历 3:转发简历 4:heartrecord简历（加 null都是0，null代表1）
	
	private boolean fromRecommend;
	
	private int liveness;//7:人才今日活跃，6:人才昨日活跃，5:人才一周内活跃（人才7天前活跃），4:人才一个月活跃（人才30天前活跃）3:人才一个月不活跃（30天后），2:人才两个月不活跃（60天后）， 1:人才三个月不活跃（90天后活跃）
	
	/**
	 * Compared directly with System.currentTimeMillis() in isOnline, so it must hold epoch
	 * milliseconds; a value of 0 or less makes getUpdataTime fall back to freDate.
	 */
	private long lastOnlineDate;
	
	private int dealType; // 0:未操作(null resumeType==3）1:已查看2:给予回复 3：请求绑定简历 4.被拒绝邀请 x:工作邀请
	
	private boolean permitViewFlag; // 是否允许简历跟踪
	
	private boolean applyChatFlag;//是否是app自己申请
	
	private int chatPosId;
	
	/**
	 * Stored independently of perUserPhotoUrl; nothing here keeps the two in agreement.
	 */
	private boolean hasUserPhotoUrl;
	
	private int pandaResumeId;
	
	
	/**
	 * True when either the latest work or the latest education record has a begin date;
	 * TextUtils.isEmpty treats null and "" alike as absent. It does not use getLastTime's
	 * company-and-position test, so it can be true while getLastTime returns "". For example, that
	 * happens when lastWorkBegin is set but lastComName and lastSchoolName are empty.
	 */
	public boolean isShowLastTime() {
		return !TextUtils.isEmpty(lastWorkBegin) || !TextUtils.isEmpty(lastEducationBegin);
	}
	
	/**
	 * Online means a non-negative timestamp within the last hour, 1*60*60*1000 = 3,600,000 ms. A
	 * value 30 minutes old gives 1,800,000, below the limit, so the result is true. A value of 0
	 * passes the first test, but the difference is the whole epoch time, so the result is false. A
	 * timestamp ahead of the device clock gives a negative difference and also counts as online.
	 */
	public boolean isOnline() {
		return lastOnlineDate >= 0 && System.currentTimeMillis() - lastOnlineDate < 1*60*60*1000;
	}
	
	/**
	 * Takes the first positive timestamp, lastOnlineDate before freDate, and hands it to
	 * TimeUtils; when neither is positive it returns an empty string, never null.
	 */
	public String getUpdataTime() {
		if (lastOnlineDate > 0) {
			return TimeUtils.getFriendlyTimeUsedByTalents(lastOnlineDate);
		} else if (freDate > 0) {
			return TimeUtils.getFriendlyTimeUsedByTalents(freDate);
		}
		return "";
	}
	
	/**
	 * Collects degree, job-year label and location in that fixed order, skipping null or empty
	 * ones, and joins them with the separator character given by the Unicode escape. Degree and
	 * location set with an empty job-year label yield two parts and one separator, with no doubled
	 * separator. When all three are empty, StringUtils.join on the empty list returns "".
	 */
	public String getBaseInfo() {
		List<String> infoList = Lists.newArrayList();
		if (!TextUtils.isEmpty(degreeStr)) {
			infoList.add(degreeStr);
		}
		if (!TextUtils.isEmpty(jobyearTypeStr)) {
			infoList.add(jobyearTypeStr);
		}
		if (!TextUtils.isEmpty(locationStr)) {
			infoList.add(locationStr);
		}
		return StringUtils.join(infoList, "\u4e28");
		
	}
	
	/**
	 * If both company and position are empty, shows speciality then school. Otherwise shows
	 * position then company. Only the present parts are joined with " | ".
	 */
	public String getExperience() {
		StringBuilder text = new StringBuilder();
		// The education branch runs only when both company and position are empty. If just one of
		// them is set, the work branch runs and prints that one alone; for example, only
		// lastComName gives just the company name.
		if (TextUtils.isEmpty(lastComName) && TextUtils.isEmpty(lastPosName)) {
			if (!TextUtils.isEmpty(lastSpeciality)) {
				text.append(lastSpeciality);
			}
			if (!TextUtils.isEmpty(lastSchoolName)) {
				// The separator is written only when something precedes it, so a lone school name
				// has no leading separator.
				if (text.length() > 0) text.append(" | ");
				text.append(lastSchoolName);
			}
		} else {
			if (!TextUtils.isEmpty(lastPosName)) {
				text.append(lastPosName);
			}
			if (!TextUtils.isEmpty(lastComName)) {
				if (text.length() > 0) text.append(" | ");
				text.append(lastComName);
			}
		}
		return text.toString();
	}
	
	/**
	 * Returns the work date range only when both company and position are set, otherwise the
	 * education range if a school name exists, otherwise "". This test is stricter than
	 * getExperience's: with only a position set, getExperience shows the position while this
	 * method falls through to the school dates.
	 */
	public String getLastTime() {
		StringBuilder time = new StringBuilder();
		if (!TextUtils.isEmpty(lastComName) && !TextUtils.isEmpty(lastPosName)) {
			// Begin and end are appended without an emptiness check, and StringBuilder writes a
			// null one as the text null; a set begin with a null end gives "<begin> - null".
			time.append(lastWorkBegin).append(" - ").append(lastWorkEnd);
		} else if (!TextUtils.isEmpty(lastSchoolName)) {
			time.append(lastEducationBegin).append(" - ").append(lastEducationEnd);
		}
		return time.toString();
	}

	/**
	 * The fields from here down are plain bean state. None of them feeds the helper methods above
	 * or the toString output.
	 */
	private int sourceId;
	private long applyDate;
	private int applyNumer;
	private String mark;
	private String remark;
	private boolean readFlag;
	private int delStatus;
	private int receiveType;//接受类型0:自己投递1:邀请查看简历2:生成畅聊3:下载
	private int sendFlag;
	private int posId;
	private String posName;
	private long createDate;
	private long updateDate;
	private int jobyearType;
	private String keywords;
	private int buyFlag;
	private int filterFlag;
	private String salaryStr;
	private int mobileActivation;

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public long getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(long applyDate) {
		this.applyDate = applyDate;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isReadFlag() {
		return readFlag;
	}

	public void setReadFlag(boolean readFlag) {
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

	public int getFilterFlag() {
		return filterFlag;
	}

	public void setFilterFlag(int filterFlag) {
		this.filterFlag = filterFlag;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public int getMobileActivation() {
		return mobileActivation;
	}

	public void setMobileActivation(int mobileActivation) {
		this.mobileActivation = mobileActivation;
	}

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

	public void setAge(int age) {
		this.age = age;
	}

	public String getJobyearTypeStr() {
		return jobyearTypeStr;
	}

	public void setJobyearTypeStr(String jobyearTypeStr) {
		this.jobyearTypeStr = jobyearTypeStr;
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

	public void setLastEducationBegin(String lastEducationBegin) {
		this.lastEducationBegin = lastEducationBegin;
	}

	public String getLastEducationEnd() {
		return lastEducationEnd;
	}

	public void setLastEducationEnd(String lastEducationEnd) {
		this.lastEducationEnd = lastEducationEnd;
	}

	public float getMatchRat() {
		return matchRat;
	}

	public void setMatchRat(float matchRat) {
		this.matchRat = matchRat;
	}

	public int getResumeType() {
		return resumeType;
	}

	public void setResumeType(int resumeType) {
		this.resumeType = resumeType;
	}

	public boolean isFromRecommend() {
		return fromRecommend;
	}

	public void setFromRecommend(boolean fromRecommend) {
		this.fromRecommend = fromRecommend;
	}

	public int getLiveness() {
		return liveness;
	}

	public void setLiveness(int liveness) {
		this.liveness = liveness;
	}

	public long getLastOnlineDate() {
		return lastOnlineDate;
	}

	public void setLastOnlineDate(long lastOnlineDate) {
		this.lastOnlineDate = lastOnlineDate;
	}
	
	private boolean freeResume;//是否个人免费简历
	
	public boolean isFreeResume() {
		return freeResume;
	}

	public void setFreeResume(boolean freeResume) {
		this.freeResume = freeResume;
	}

	public int getDealType() {
		return dealType;
	}

	public void setDealType(int dealType) {
		this.dealType = dealType;
	}

	public boolean isApplyChatFlag() {
		return applyChatFlag;
	}

	public void setApplyChatFlag(boolean applyChatFlag) {
		this.applyChatFlag = applyChatFlag;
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

	public boolean isHasUserPhotoUrl() {
		return hasUserPhotoUrl;
	}

	public void setHasUserPhotoUrl(boolean hasUserPhotoUrl) {
		this.hasUserPhotoUrl = hasUserPhotoUrl;
	}

	public int getPandaResumeId() {
		return pandaResumeId;
	}

	public void setPandaResumeId(int pandaResumeId) {
		this.pandaResumeId = pandaResumeId;
	}

	/**
	 * Prints the fields from resumeId through dealType. The bean fields declared after the helpers
	 * are left out, as are permitViewFlag, applyChatFlag, chatPosId, hasUserPhotoUrl,
	 * pandaResumeId and freeResume.
	 */
	@Override
	public String toString() {
		return "TalentsItem{" +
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
				", dealType=" + dealType +
				'}';
	}

}
