/*
 * Serializable aggregate of a full resume: the resume id, a work flag, completeness numbers and
 * one item object per section, from basic info through skills. Each section is a separate
 * reference set through its own setter; none is created here, so any unset section reads as null.
 * Getters return the stored objects themselves, so edits to a returned section change this result.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeBaseResult implements Serializable {

	/* 用户简历Id */
	private int resumeId;
	/* 是否是应届生 */
	private boolean isWork;
	/* 基本信息 */
	private ResumeBaseItem basicInfo;
	/* 求职意向 */
	private ResumeIntentItem intentInfo;
	/* 教育经历 */
	private ResumeEduItem educationInfo;
	/* 项目经验 */
	private ResumeProItem projectInfo;
	/* 工作经历 */
	private ResumeExprItem workInfo;
	/* 培训经历 */
	private ResumeTrainItem trainInfo;
	/* 职业证书 */
	private ResumeCertItem certificateInfo;
	/* 附件简历 */
	private ResumeAcceItem accessoryInfo;
	/* 专业技能 */
	private ResumeSkillItem skillInfo;
	/*标识用户是否输入过，完善程度*/
	private int pass;
	/**
	 * Stored beside pass; neither is computed here from which sections are set.
	 */
	private int perfectNum ;
	/**
	 * A flag set on its own; nothing here reads the lastJobYear of basicInfo to fill it.
	 */
	private boolean lastJobYearIsNull;


	public int getPerfectNum() {
		return perfectNum;
	}

	public void setPerfectNum(int perfectNum) {
		this.perfectNum = perfectNum;
	}

	public ResumeSkillItem getSkillInfo() {
		return skillInfo;
	}

	public void setSkillInfo(ResumeSkillItem skillInfo) {
		this.skillInfo = skillInfo;
	}

	public ResumeProItem getProjectInfo() {
		return projectInfo;
	}

	public void setProjectInfo(ResumeProItem projectInfo) {
		this.projectInfo = projectInfo;
	}

	public ResumeIntentItem getIntentInfo() {
		return intentInfo;
	}

	public void setIntentInfo(ResumeIntentItem intentInfo) {
		this.intentInfo = intentInfo;
	}

	public ResumeEduItem getEducationInfo() {
		return educationInfo;
	}

	public void setEducationInfo(ResumeEduItem educationInfo) {
		this.educationInfo = educationInfo;
	}

	public ResumeExprItem getWorkInfo() {
		return workInfo;
	}

	public void setWorkInfo(ResumeExprItem workInfo) {
		this.workInfo = workInfo;
	}

	public ResumeBaseItem getBasicInfo() {
		return basicInfo;
	}

	/**
	 * Stores the given ResumeBaseItem by reference, not a copy.
	 */
	public void setBasicInfo(ResumeBaseItem basicInfo) {
		this.basicInfo = basicInfo;
	}

	public int getResumeId() {
		return resumeId;
	}

	/**
	 * resumeId is held apart from the resId of basicInfo; setting one does not update the other.
	 */
	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}

	/**
	 * Read through isWork and written through setIsWork; the boolean defaults to false.
	 */
	public boolean isWork() {
		return isWork;
	}

	public void setIsWork(boolean isWork) {
		this.isWork = isWork;
	}

	public ResumeTrainItem getTrainInfo() {
		return trainInfo;
	}

	public void setTrainInfo(ResumeTrainItem trainInfo) {
		this.trainInfo = trainInfo;
	}

	public ResumeCertItem getCertificateInfo() {
		return certificateInfo;
	}

	public void setCertificateInfo(ResumeCertItem certificateInfo) {
		this.certificateInfo = certificateInfo;
	}

	public ResumeAcceItem getAccessoryInfo() {
		return accessoryInfo;
	}

	public void setAccessoryInfo(ResumeAcceItem accessoryInfo) {
		this.accessoryInfo = accessoryInfo;
	}

	public int getPass() {
		return pass;
	}

	/**
	 * Accepts any int with no range check.
	 */
	public void setPass(int pass) {
		this.pass = pass;
	}

	public boolean isLastJobYearIsNull() {
		return lastJobYearIsNull;
	}

	public void setLastJobYearIsNull(boolean lastJobYearIsNull) {
		this.lastJobYearIsNull = lastJobYearIsNull;
	}
}
