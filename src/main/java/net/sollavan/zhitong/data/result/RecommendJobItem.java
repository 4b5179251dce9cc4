/*
 * Describes one job entry as a mutable serializable bean with no logic of its own, filled field by
 * field through setters. Many values come in pairs of a raw form and a display form, such as
 * salary and salaryStr, freDate and freDateStr, or employeeNumber and employeeNumberStr; the class
 * never derives one from the other, so whoever fills it must set both. The five-argument
 * constructor fills only display strings. The flags applyPos, viewPos and chatPos start false and
 * recommendPosType starts null, and each is set on its own.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 为您推荐item、搜索结果、全部职位、热门职位
 */
public class RecommendJobItem implements Serializable {
    /**
     * The constructor fills these display strings only; their raw counterparts reqDegree, salary
     * and reqWorkYear, declared further down, keep their own values.
     */
    private String reqDegreeStr;
    private String salaryStr;
    private String reqWorkYearStr;
    private String comName;
    private String posName;
    /**
     * eg: 浦东新区、徐汇区
     */
    private String town;//镇

    /**
     * eg: 局域网厂房
     */
    private String workLocationStr3;
    /**
     * eg: 浦东新区 · 局域网厂房
     */
    private String workLocationStrNew;

    /**
     * 是否是准确排名职位；0：否，1：有效;默认值
     * 当动态排名规则开关关闭，则所有职位不是动态排名职位  false
     * 当开关打开时， 是模糊准确排名职位默认10个职位为true false
     */
    private boolean isRankPos = false;

    /**
     * 用户是否接收个推，默认为0 ，0：不接收 1：接收个推
     */
    private int acceptResumeType;
    /**
     * 匹配度
     */
    private int matchScore;

    /**
     * 是否加急
     */
    private boolean urgent;

    private String logoUrl;

    /**
     * 公司简称
     */
    private String comShortName;

    /**
     *  是否已读
     */
    private boolean hasRead;

    /**
     * 是否来自用户中心的推荐职位数据
     */
    private boolean fromPerCenterRecommend;
    /**
     * 是否可以议价，1可以议价，0不可议价
     */
    private int negotiableFlag;

    /**
     * posId is a String but comId is an int here, while RecordInviteResult keeps comId as a
     * String, so ids moved between these beans need conversion.
     */
    private String posId;

    //---------------首页智能推荐快搜部分参数start------------------
    /**
     * 企业id，用来页面跳转
     */
    private int comId;
    /**
     * 月薪  快搜模块使用
     */
    private int salary;

    /**
     * 创建时间，快搜模块使用
     */
    private long createDate;
    /**
     * 最低工作经验    快搜模块使用
     */
    private int reqWorkYear;

    /**
     * 学历要求  快搜模块使用
     */
    private int reqDegree;

    /**
     * 城市  快搜模块使用
     */
    private String reqWorkLocationCityAddr;

    /**
     * 企业性质  快搜模块使用
     * 企业性质(从数据字典表中找)
     */
    private String propertyStr;

    /**
     * 所属行业
     */
    private String industryStr;


    /**
     * 联系人
     */
    private String contactPerson;

    /**
     * lat and lng default to 0.0 when never set, which cannot be told apart from a real coordinate
     * of 0, and the setters store any double as given.
     */
    private double lat;

    private double lng;

    /**
     * 公司规模
     */
    private String employeeNumber;

    /**
     * 复合标签列表
     */
    private List<String> complexLabelList;

    private String srvExtendNo;

    /**
     * 行业标签
     */
    private  String comIndustryStr;

    /**
     * 处理后的公司规模数值
     */
    private String employeeNumberStr;

    /**
     * 工作地点
     */
    private String workLocationStr;

    /**
     * 处理后的公司属性
     */
    private String comPropertyStr;

    /**
     * 处理后的刷新时间时间戳
     */
    private String freDateStr;

    /**
     * 刷新时间
     */
    private long freDate;

    /**
     * 日薪月薪
     */
    private int salary_type;

    /**
     * 淘标签
     */
    private List<String> taolabels;

    /**
     * 职位编号
     */
    private String posNum;

    /**
     * Held as a String, so any formatting of the rate happens before setDefeatRate is called; the
     * class never parses it.
     */
    private String defeatRate;

    /**
     * Leaves every field at its Java default: null references, 0 numbers and false booleans, which
     * also matches the explicit false on isRankPos, applyPos, viewPos and chatPos.
     */
    public RecommendJobItem() {
    }

    /**
     * Sets only these five strings; for example after new RecommendJobItem("a", "b", "c", "d",
     * "e") getSalaryStr() returns "b" while getSalary() returns 0 and getPosId() returns null
     * until their setters run.
     */
    public RecommendJobItem(String reqDegreeStr, String salaryStr, String reqWorkYearStr, String comName,
            String posName) {
        this.reqDegreeStr = reqDegreeStr;
        this.salaryStr = salaryStr;
        this.reqWorkYearStr = reqWorkYearStr;
        this.comName = comName;
        this.posName = posName;
    }

    public String getSrvExtendNo() {
        return srvExtendNo;
    }

    public void setSrvExtendNo(String srvExtendNo) {
        this.srvExtendNo = srvExtendNo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getWorkLocationStr() {
        return workLocationStr;
    }

    public void setWorkLocationStr(String workLocationStr) {
        this.workLocationStr = workLocationStr;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(String defeatRate) {
        this.defeatRate = defeatRate;
    }

    public String getReqDegreeStr() {
        return reqDegreeStr;
    }

    public void setReqDegreeStr(String reqDegreeStr) {
        this.reqDegreeStr = reqDegreeStr;
    }

    public int getAcceptResumeType() {
        return acceptResumeType;
    }

    public void setAcceptResumeType(int acceptResumeType) {
        this.acceptResumeType = acceptResumeType;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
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

    /**
     * Returns the stored list itself, null until set; changes a caller makes to it show up in this
     * item.
     */
    public List<String> getTaolabels() {
        return taolabels;
    }

    public void setTaolabels(List<String> taolabels) {
        this.taolabels = taolabels;
    }

    /**
     * An int category kept apart from recommendPosType, whose own posType is a String code; no
     * code here links the two.
     */
    private int posType; //1：普通职位。2：人才标签职位。 4：下载简历职位

    public int getPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public long getFreDate() {
        return freDate;
    }

    /**
     * Stores only the raw value; freDateStr is not recomputed, so both must be set to stay
     * consistent.
     */
    public void setFreDate(long freDate) {
        this.freDate = freDate;
    }

    /**
     * The accessor names keep the underscore, so accessor-based bean tools see this property as
     * salary_type.
     */
    public int getSalary_type() {
        return salary_type;
    }

    public void setSalary_type(int salary_type) {
        this.salary_type = salary_type;
    }

    /**
     * Not rebuilt from town or workLocationStr3; changing either part leaves this combined string
     * as it was.
     */
    public String getWorkLocationStrNew() {
        return workLocationStrNew;
    }

    public void setWorkLocationStrNew(String workLocationStrNew) {
        this.workLocationStrNew = workLocationStrNew;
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

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isFromPerCenterRecommend() {
        return fromPerCenterRecommend;
    }

    public void setFromPerCenterRecommend(boolean fromPerCenterRecommend) {
        this.fromPerCenterRecommend = fromPerCenterRecommend;
    }

    public int getNegotiableFlag() {
        return negotiableFlag;
    }

    public void setNegotiableFlag(int negotiableFlag) {
        this.negotiableFlag = negotiableFlag;
    }

    /**
     * An int, so an unset company id reads as 0.
     */
    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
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

    public int getSalary() {
        return salary;
    }

    /**
     * Changing salary leaves salaryStr and salary_type untouched; each is set separately.
     */
    public void setSalary(int salary) {
        this.salary = salary;
    }

    /**
     * By JavaBeans naming this getter and setRankPos expose a property called rankPos, while the
     * field is isRankPos, so field-based and accessor-based serializers produce different keys.
     */
    public boolean isRankPos() {
        return isRankPos;
    }

    /**
     * No this. is needed because the parameter rankPos differs from the field name isRankPos.
     */
    public void setRankPos(boolean rankPos) {
        isRankPos = rankPos;
    }

    /**
     * createDate and freDate are separate longs; the class keeps no order between them.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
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

    public String getReqWorkLocationCityAddr() {
        return reqWorkLocationCityAddr;
    }

    public void setReqWorkLocationCityAddr(String reqWorkLocationCityAddr) {
        this.reqWorkLocationCityAddr = reqWorkLocationCityAddr;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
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

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    /**
     * employeeNumber and employeeNumberStr are independent; setting one never updates the other.
     */
    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public List<String> getComplexLabelList() {
        return complexLabelList;
    }

    /**
     * Stores the caller's list without copying; for Java serialization the list object must itself
     * be serializable, as ArrayList is, since List alone does not guarantee it.
     */
    public void setComplexLabelList(List<String> complexLabelList) {
        this.complexLabelList = complexLabelList;
    }

    public String getComIndustryStr() {
        return comIndustryStr;
    }

    public void setComIndustryStr(String comIndustryStr) {
        this.comIndustryStr = comIndustryStr;
    }


    public String getEmployeeNumberStr() {
        return employeeNumberStr;
    }

    public void setEmployeeNumberStr(String employeeNumberStr) {
        this.employeeNumberStr = employeeNumberStr;
    }


    public String getComPropertyStr() {
        return comPropertyStr;
    }

    public void setComPropertyStr(String comPropertyStr) {
        this.comPropertyStr = comPropertyStr;
    }

    public String getWorkLocationStr3() {
        return workLocationStr3;
    }

    public void setWorkLocationStr3(String workLocationStr3) {
        this.workLocationStr3 = workLocationStr3;
    }

    /**
     * freDateStr is a display string set by the caller; reading it gives null if only freDate was
     * set.
     */
    public String getFreDateStr() {
        return freDateStr;
    }

    public void setFreDateStr(String freDateStr) {
        this.freDateStr = freDateStr;
    }

    /**
     * Reads a field declared further down, which Java allows inside a method body; it returns null
     * until setRecommendPosType runs.
     */
    public RecommendPosType getRecommendPosType() {
        return recommendPosType;
    }

    public void setRecommendPosType(RecommendPosType recommendPosType) {
        this.recommendPosType = recommendPosType;
    }

    /**
     * applyPos, viewPos and chatPos start false and are set independently, so any combination of
     * the three can be true at once.
     */
    public boolean isApplyPos() {
        return applyPos;
    }

    public void setApplyPos(boolean applyPos) {
        this.applyPos = applyPos;
    }

    public boolean isViewPos() {
        return viewPos;
    }

    public void setViewPos(boolean viewPos) {
        this.viewPos = viewPos;
    }

    public boolean isChatPos() {
        return chatPos;
    }

    public void setChatPos(boolean chatPos) {
        this.chatPos = chatPos;
    }
    //---------------首页智能推荐快搜部分参数end------------------
    private RecommendPosType recommendPosType;  //该职位的最近一次操作的类型

    /**
     * 是否已投递  用户行为模块使用
     */
    private boolean applyPos = false;
    /**
     * 是否已浏览    用户行为模块使用
     */
    private boolean viewPos = false;
    /**
     * 是否已聊天    用户行为模块使用
     */
    private boolean chatPos = false;

}
