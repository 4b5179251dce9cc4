/*
 * Wraps one ResumeDetail with a completeness flag for each section, an overall flag and an int
 * resume number. The flags are independent booleans: nothing here computes isResumeComplete from
 * the section flags, so whoever fills the object must set each one, and all read false until then.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ResumeDetailResult implements Serializable {
    private boolean isBasicComplete;// 是否基础信息填写完整    true/false
    private boolean isIntentInComplete;// 是否求职意向填写完整 true/false
    private boolean isEducationComplete;// 是否教育经历填写完整    true/false
    private boolean isWorkComplete;// 是否填写了工作经历或项目经历，或二者都填了    true/false
    private int resumeNumber;// 获取当前简历ID
    private boolean isResumeComplete;// 当前简历是否填写完整 true/false
    private ResumeDetail resumeDetail;// 简历详情

    /**
     * Getters keep the is prefix, as in isBasicComplete(), while setters drop it, as in
     * setBasicComplete, so JavaBeans introspection pairs them as the property basicComplete;
     * field-based mappers use the field names such as isBasicComplete.
     */
    public boolean isBasicComplete() {
        return isBasicComplete;
    }

    public void setBasicComplete(boolean basicComplete) {
        isBasicComplete = basicComplete;
    }

    public boolean isIntentInComplete() {
        return isIntentInComplete;
    }

    public void setIntentInComplete(boolean intentInComplete) {
        isIntentInComplete = intentInComplete;
    }

    public boolean isEducationComplete() {
        return isEducationComplete;
    }

    public void setEducationComplete(boolean educationComplete) {
        isEducationComplete = educationComplete;
    }

    public boolean isWorkComplete() {
        return isWorkComplete;
    }

    public void setWorkComplete(boolean workComplete) {
        isWorkComplete = workComplete;
    }

    public int getResumeNumber() {
        return resumeNumber;
    }

    public void setResumeNumber(int resumeNumber) {
        this.resumeNumber = resumeNumber;
    }

    public boolean isResumeComplete() {
        return isResumeComplete;
    }

    public void setResumeComplete(boolean resumeComplete) {
        isResumeComplete = resumeComplete;
    }

    public ResumeDetail getResumeDetail() {
        return resumeDetail;
    }

    public void setResumeDetail(ResumeDetail resumeDetail) {
        this.resumeDetail = resumeDetail;
    }
}
