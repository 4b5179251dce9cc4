/*
 * Holds the option lists that getOtherData receives inside a BaseResult: one List<ItemData> per
 * category, each field named exactly as an OtherType value string. It implements Serializable, so
 * the whole set can be written with Java serialization. Getters hand out the stored lists
 * themselves, so a caller's edits change this object, and any list never set stays null.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.io.Serializable;
import java.util.List;

public class OtherResult implements Serializable {

    /**
     * The fields follow the order of the OtherType constants, one field per constant, 24 in all.
     */
    private List<ItemData> sex;
    private List<ItemData> creType;
    private List<ItemData> jobStatus;
    private List<ItemData> marriageStatus;
    private List<ItemData> currPay;
    private List<ItemData> salary;
    private List<ItemData> salaryCom;
    private List<ItemData> payOther;
    private List<ItemData> politics;
    /**
     * Spelled registerFund, matching the value string of OtherType.REGISTER_FOUND rather than the
     * constant's name.
     */
    private List<ItemData> registerFund;
    private List<ItemData> jobType;
    /**
     * jobType2 is a list separate from jobType, and degree2 is likewise separate from degree;
     * nothing here merges them.
     */
    private List<ItemData> jobType2;
    private List<ItemData> workTime;
    private List<ItemData> language;
    private List<ItemData> nation;
    private List<ItemData> timeLevel;
    private List<ItemData> degree;
    private List<ItemData> degree2;
    /**
     * Written with a lower-case y, so the accessors are getWorkyear and setWorkyear and the
     * matching OtherType value is workyear.
     */
    private List<ItemData> workyear;
    private List<ItemData> comType;
    private List<ItemData> comScale;
    private List<ItemData> industry;
    private List<ItemData> tagJobs;
    private List<ItemData> cert;

    /**
     * Like every getter here, this returns the stored reference, possibly null, not a copy.
     */
    public List<ItemData> getSex() {
        return sex;
    }

    /**
     * Like every setter here, this keeps the caller's list itself, so later changes to that list
     * show up in this object.
     */
    public void setSex(List<ItemData> sex) {
        this.sex = sex;
    }

    public List<ItemData> getCreType() {
        return creType;
    }

    public void setCreType(List<ItemData> creType) {
        this.creType = creType;
    }

    public List<ItemData> getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(List<ItemData> jobStatus) {
        this.jobStatus = jobStatus;
    }

    public List<ItemData> getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(List<ItemData> marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public List<ItemData> getCurrPay() {
        return currPay;
    }

    public void setCurrPay(List<ItemData> currPay) {
        this.currPay = currPay;
    }

    public List<ItemData> getSalary() {
        return salary;
    }

    public void setSalary(List<ItemData> salary) {
        this.salary = salary;
    }

    public List<ItemData> getSalaryCom() {
        return salaryCom;
    }

    public void setSalaryCom(List<ItemData> salaryCom) {
        this.salaryCom = salaryCom;
    }

    public List<ItemData> getPayOther() {
        return payOther;
    }

    public void setPayOther(List<ItemData> payOther) {
        this.payOther = payOther;
    }

    public List<ItemData> getPolitics() {
        return politics;
    }

    public void setPolitics(List<ItemData> politics) {
        this.politics = politics;
    }

    public List<ItemData> getRegisterFund() {
        return registerFund;
    }

    public void setRegisterFund(List<ItemData> registerFund) {
        this.registerFund = registerFund;
    }

    public List<ItemData> getJobType() {
        return jobType;
    }

    public void setJobType(List<ItemData> jobType) {
        this.jobType = jobType;
    }

    public List<ItemData> getJobType2() {
        return jobType2;
    }

    public void setJobType2(List<ItemData> jobType2) {
        this.jobType2 = jobType2;
    }

    public List<ItemData> getWorkTime() {
        return workTime;
    }

    public void setWorkTime(List<ItemData> workTime) {
        this.workTime = workTime;
    }

    public List<ItemData> getLanguage() {
        return language;
    }

    public void setLanguage(List<ItemData> language) {
        this.language = language;
    }

    public List<ItemData> getNation() {
        return nation;
    }

    public void setNation(List<ItemData> nation) {
        this.nation = nation;
    }

    public List<ItemData> getTimeLevel() {
        return timeLevel;
    }

    public void setTimeLevel(List<ItemData> timeLevel) {
        this.timeLevel = timeLevel;
    }

    public List<ItemData> getDegree() {
        return degree;
    }

    public void setDegree(List<ItemData> degree) {
        this.degree = degree;
    }

    public List<ItemData> getDegree2() {
        return degree2;
    }

    public void setDegree2(List<ItemData> degree2) {
        this.degree2 = degree2;
    }

    public List<ItemData> getWorkyear() {
        return workyear;
    }

    public void setWorkyear(List<ItemData> workyear) {
        this.workyear = workyear;
    }

    public List<ItemData> getComType() {
        return comType;
    }

    public void setComType(List<ItemData> comType) {
        this.comType = comType;
    }

    public List<ItemData> getComScale() {
        return comScale;
    }

    public void setComScale(List<ItemData> comScale) {
        this.comScale = comScale;
    }

    /**
     * industry is a flat List<ItemData>, separate from the IndustryArea list that getIndustryArea
     * loads.
     */
    public List<ItemData> getIndustry() {
        return industry;
    }

    public void setIndustry(List<ItemData> industry) {
        this.industry = industry;
    }

    public List<ItemData> getTagJobs() {
        return tagJobs;
    }

    public void setTagJobs(List<ItemData> tagJobs) {
        this.tagJobs = tagJobs;
    }

    /**
     * cert matches the last OtherType constant, CERT. Keeping the one-to-one match means adding a
     * field and its accessors here alongside any new constant.
     */
    public List<ItemData> getCert() {
        return cert;
    }

    public void setCert(List<ItemData> cert) {
        this.cert = cert;
    }
}
