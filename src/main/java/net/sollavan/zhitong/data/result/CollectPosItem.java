/*
 * Describes one saved job posting as a flat set of fields covering the position, the company, the
 * requirements, timing, location, labels and status flags. Several values come as a raw code or
 * number paired with display text, such as reqWorkYear with reqWorkYearStr or creTime with
 * creTimeStr. The class keeps no link between the two halves of a pair, so setting one leaves the
 * other unchanged. Every accessor reads or writes its field directly, without checks or copying.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏职位
 */

public class CollectPosItem implements Serializable {

    /**
     * posId : 分页的标志
     * posName : 职位名称
     * comName : 公司名称
     * comPropertyStr : 公司性质
     * industryStr : 所属行业
     * employeeNumberStr : 公司规模
     * workLocationStr3 : 工作地点1
     * posStatus : 0==正常 1==下线
     * salaryStr : 月薪工资
     * reqWorkYearStr : 工作年限
     * degreeStr : 学历要求
     * comShortName : 公司简称
     * workYearStr : 先工作后读大学
     * posNum : 需求人数
     * negotiableFlag : 待遇面议标志 :0未设置,1待遇面议,2 待遇不面议
     * creTime :
     * creTimeStr :
     * freDate :
     * unCollect : true
     * taolabels : {"文化娱乐","我是第2条","七夕节","2017浪漫情人节"}
     * defeatRate : 0.0%
     * urgent : true
     * logoUrl :
     * reqDegreeStr : 本科
     * jobLocationStr : 广州市
     */
    private String favoriteId;
    /**
     * posId is held as text, but comId is an int, so code that builds lookups from both ids cannot
     * assume they share a type.
     */
    private String posId;
    private String posName;
    private int comId;
    private String comName;
    private String comPropertyStr;
    /**
     * propertyStr is a separate field from comPropertyStr and has its own accessors; nothing here
     * copies one into the other.
     */
    private String propertyStr;
    private String industryStr;
    private String employeeNumberStr;
    private String workLocationStr3;
    private int posStatus;
    private String salaryStr;
    /**
     * reqWorkYear and reqDegree are int codes that read 0 when absent. reqDegree has two
     * independent text fields, degreeStr and reqDegreeStr, which this class never keeps in step.
     */
    private int reqWorkYear;
    private String reqWorkYearStr;
    private int reqDegree;
    private String degreeStr;
    private String comShortName;
    private String workYearStr;
    /**
     * posNum is a String, not a number, so any arithmetic on it needs parsing first and has to
     * handle empty or non-numeric text.
     */
    private String posNum;
    private int negotiableFlag;
    /**
     * creTime and freDate are primitive longs that default to 0 when missing; creTimeStr is stored
     * separately and is not derived from creTime.
     */
    private long creTime;
    private String creTimeStr;
    private long freDate;
    private boolean unCollect;
    /**
     * taolabels and complexLabelList are held by reference and stay null until set, so a loop over
     * either list needs a null check first.
     */
    private List<String> taolabels;
    private String defeatRate;
    private boolean urgent;
    private String logoUrl;
    private String reqDegreeStr;
    private String jobLocationStr;
    private boolean perApply;
    /**
     * lat and lng default to 0.0 when unset. Because 0.0 is itself a valid coordinate, a missing
     * location cannot be told apart from one at zero by value alone.
     */
    private double lat;
    private double lng;
    private boolean chatPos;//是否达到最大可提问数
    private List<String> complexLabelList;
    private String comUserPictureUrl;
    /**
     * applyPos is a boxed Boolean, unlike the primitive flags above, so it can be null to mean no
     * value. Its getter keeps the is-prefix even though it returns Boolean.
     */
    private Boolean applyPos;

    /**
     * unCollect, urgent, perApply and chatPos are primitive flags, so a value that was never set
     * reads false.
     */
    public boolean isUnCollect() {
        return unCollect;
    }

    public void setUnCollect(boolean unCollect) {
        this.unCollect = unCollect;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(String defeatRate) {
        this.defeatRate = defeatRate;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public String getReqDegreeStr() {
        return reqDegreeStr;
    }

    public void setReqDegreeStr(String reqDegreeStr) {
        this.reqDegreeStr = reqDegreeStr;
    }

    public String getJobLocationStr() {
        return jobLocationStr;
    }

    public void setJobLocationStr(String jobLocationStr) {
        this.jobLocationStr = jobLocationStr;
    }

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public String getPosNum() {
        return posNum;
    }

    public void setPosNum(String posNum) {
        this.posNum = posNum;
    }

    public long getCreTime() {
        return creTime;
    }

    public void setCreTime(long creTime) {
        this.creTime = creTime;
    }

    public String getCreTimeStr() {
        return creTimeStr;
    }

    public void setCreTimeStr(String creTimeStr) {
        this.creTimeStr = creTimeStr;
    }

    public long getFreDate() {
        return freDate;
    }

    public void setFreDate(long freDate) {
        this.freDate = freDate;
    }

    /**
     * Returns the stored list itself, so a change made by the caller changes this item's labels.
     */
    public List<String> getTaolabels() {
        return taolabels;
    }

    public void setTaolabels(List<String> taolabels) {
        this.taolabels = taolabels;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(int posStatus) {
        this.posStatus = posStatus;
    }

    public String getReqWorkYearStr() {
        return reqWorkYearStr;
    }

    public void setReqWorkYearStr(String reqWorkYearStr) {
        this.reqWorkYearStr = reqWorkYearStr;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComShortName() {
        return comShortName;
    }

    public void setComShortName(String comShortName) {
        this.comShortName = comShortName;
    }

    public String getWorkYearStr() {
        return workYearStr;
    }

    public void setWorkYearStr(String workYearStr) {
        this.workYearStr = workYearStr;
    }

    public int getNegotiableFlag() {
        return negotiableFlag;
    }

    public void setNegotiableFlag(int negotiableFlag) {
        this.negotiableFlag = negotiableFlag;
    }

    public String getDegreeStr() {
        return degreeStr;
    }

    public void setDegreeStr(String degreeStr) {
        this.degreeStr = degreeStr;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public boolean isPerApply() {
        return perApply;
    }

    public void setPerApply(boolean perApply) {
        this.perApply = perApply;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getReqWorkYear() {
        return reqWorkYear;
    }

    public void setReqWorkYear(int reqWorkYear) {
        this.reqWorkYear = reqWorkYear;
    }

    public int getReqDegree() {
        return reqDegree;
    }

    public void setReqDegree(int reqDegree) {
        this.reqDegree = reqDegree;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public String getComPropertyStr() {
        return comPropertyStr;
    }

    public void setComPropertyStr(String comPropertyStr) {
        this.comPropertyStr = comPropertyStr;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getEmployeeNumberStr() {
        return employeeNumberStr;
    }

    public void setEmployeeNumberStr(String employeeNumberStr) {
        this.employeeNumberStr = employeeNumberStr;
    }

    public String getWorkLocationStr3() {
        return workLocationStr3;
    }

    public void setWorkLocationStr3(String workLocationStr3) {
        this.workLocationStr3 = workLocationStr3;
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

    public boolean isChatPos() {
        return chatPos;
    }

    public void setChatPos(boolean chatPos) {
        this.chatPos = chatPos;
    }

    public List<String> getComplexLabelList() {
        return complexLabelList;
    }

    public void setComplexLabelList(List<String> complexLabelList) {
        this.complexLabelList = complexLabelList;
    }

    /**
     * Returns null when applyPos was never set. Using the result directly in an if, or assigning
     * it to a boolean, unboxes it and throws NullPointerException in that case.
     */
    public Boolean isApplyPos() {
        return applyPos;
    }

    public void setApplyPos(Boolean applyPos) {
        this.applyPos = applyPos;
    }

    public String getComUserPictureUrl() {
        return comUserPictureUrl;
    }

    public void setComUserPictureUrl(String comUserPictureUrl) {
        this.comUserPictureUrl = comUserPictureUrl;
    }
}
