/*
 * Carries one row of a position-management list as a serializable bean: identity and display
 * texts, dates, resume and interview counters, status and audit texts, and an optional task
 * window. Two read-only helpers derive display strings from these fields: getPosInfo joins the
 * non-empty location, degree, work-experience and department texts with " | ", and getTaskData
 * formats the task start and end into a date range. isAllMode and isRefresh are plain flags with
 * no logic in the class. Neither helper caches anything, so each call reflects the current field
 * values.
 */
package net.sollavan.zhitong.data.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.sollavan.zhitong.util.TimeUtils;

//职位管理列表
public class PosManageItem implements Serializable {

    private int posId;
    private int posNum;
    private String posName;
    private String deptName;
    private int urgent; //是否紧急
    private int recruitmentNumber;
    private String reqDegreeStr; //学历
    private String reqWorkYearStr;//工作经验
    private String propertyStr;//类型

    private long createDate;
    private long updateDate;
    private long endDate;
    private long refreshDate;
    /**
     * These counters are kept exactly as received; no method here sums, compares or validates
     * them.
     */
    private int waitDealResumeCount;//待处理
    private int waitContactResumeCount;//待联系
    private int interviewCount;//面试
    private int viewCount;//浏览量
    private int score;//活跃度
    private int posStatus;//职位状态
    private String salaryStr;//薪资
    private int acceptResumeType; //简历接收状态
    private String auditTitle;//审核中标题
    private String auditInfo;//审核中内容
    private int ircPosId;
    private String posStatusStr;

    /**
     * First segment of getPosInfo whenever it is non-empty.
     */
    private String workLocationListStr; //工作地点
    /**
     * The accessors are named isAllMode and setAllMode, so bean-style tools see a property called
     * allMode while the field is isAllMode; the same holds for isRefresh and refresh. Neither flag
     * appears in toString.
     */
    private boolean isAllMode;
    private boolean isRefresh;

    /**
     * Boxed so that a missing task reads as null rather than 0; getTaskData needs both dates
     * non-null to produce output, and taskId is not read by any helper.
     */
    private Integer taskId;
    private Long taskStartDate;
    private Long taskEndDate;


    //工作地点
    private List<Integer> workLocationList;

    /**
     * Not read by getPosInfo or toString; it is reachable only through its accessors.
     */
    private String reqWorkLocationCityAddr;//工作地址

    /**
     * Needed alongside the posName constructor because declaring any constructor removes Java's
     * implicit no-argument one.
     */
    public PosManageItem(){

    }
    /**
     * Sets only posName; every other field keeps its default of 0, false or null, so getPosInfo on
     * such an item returns an empty string.
     */
    public PosManageItem(String posName){
        this.posName = posName;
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

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getUrgent() {
        return urgent;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public int getRecruitmentNumber() {
        return recruitmentNumber;
    }

    public void setRecruitmentNumber(int recruitmentNumber) {
        this.recruitmentNumber = recruitmentNumber;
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

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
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

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }

    public int getWaitDealResumeCount() {
        return waitDealResumeCount;
    }

    public void setWaitDealResumeCount(int waitDealResumeCount) {
        this.waitDealResumeCount = waitDealResumeCount;
    }

    public int getWaitContactResumeCount() {
        return waitContactResumeCount;
    }

    public void setWaitContactResumeCount(int waitContactResumeCount) {
        this.waitContactResumeCount = waitContactResumeCount;
    }

    public int getInterviewCount() {
        return interviewCount;
    }

    public void setInterviewCount(int interviewCount) {
        this.interviewCount = interviewCount;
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

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public int getAcceptResumeType() {
        return acceptResumeType;
    }

    public void setAcceptResumeType(int acceptResumeType) {
        this.acceptResumeType = acceptResumeType;
    }

    public String getAuditTitle() {
        return auditTitle;
    }

    public void setAuditTitle(String auditTitle) {
        this.auditTitle = auditTitle;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
    }

    public int getIrcPosId() {
        return ircPosId;
    }

    public void setIrcPosId(int ircPosId) {
        this.ircPosId = ircPosId;
    }

    public String getPosStatusStr() {
        return posStatusStr;
    }

    public void setPosStatusStr(String posStatusStr) {
        this.posStatusStr = posStatusStr;
    }

    public String getWorkLocationListStr() {
        return workLocationListStr;
    }

    public void setWorkLocationListStr(String workLocationListStr) {
        this.workLocationListStr = workLocationListStr;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Long getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(Long taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public Long getTaskEndDate() {
        return taskEndDate;
    }

    public void setTaskEndDate(Long taskEndDate) {
        this.taskEndDate = taskEndDate;
    }

    public List<Integer> getWorkLocationList() {
        return workLocationList;
    }

    public void setWorkLocationList(List<Integer> workLocationList) {
        this.workLocationList = workLocationList;
    }

    public boolean isAllMode() {
        return isAllMode;
    }

    public void setAllMode(boolean allMode) {
        isAllMode = allMode;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Joins workLocationListStr, reqDegreeStr, reqWorkYearStr and deptName in that order, skipping
     * null or empty ones. For example location "L", empty degree, work years "Y" and department
     * "D" give "L | Y | D"; if all four are empty the result is an empty string.
     */
    public String getPosInfo() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(workLocationListStr)) {
            sb.append(workLocationListStr);
        }
        if (!TextUtils.isEmpty(reqDegreeStr)) {
            // The separator is added only after something has been written, so skipped leading
            // parts never leave a stray " | " at the start.
            if (sb.length() > 0) sb.append(" | ");
            sb.append(reqDegreeStr);
        }

        if (!TextUtils.isEmpty(reqWorkYearStr)) {
            if (sb.length() > 0) sb.append(" | ");
            sb.append(reqWorkYearStr);
        }

        if (!TextUtils.isEmpty(deptName)) {
            if (sb.length() > 0) sb.append(" | ");
            sb.append(deptName);
        }

        return  sb.toString();
    }

    /**
     * Formats taskStartDate and taskEndDate through TimeUtils.millis2String with the pattern
     * yyyy.MM.dd in the device's default locale and joins them with a hyphen, giving text shaped
     * like yyyy.MM.dd-yyyy.MM.dd.
     */
    public String getTaskData() {
        if (taskStartDate != null && taskEndDate != null) {
            // A fresh SimpleDateFormat is built for each side on every call, so no formatter
            // instance is shared between calls or threads.
            return TimeUtils.millis2String(taskStartDate, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()))
                    + "-" + TimeUtils.millis2String(taskEndDate, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()));
        }
        // If either date is null the whole range is dropped and an empty string is returned, even
        // when the other date is set.
        return "";
    }

    public int getReqWorkYear() {
        return reqWorkYear;
    }

    public void setReqWorkYear(int reqWorkYear) {
        this.reqWorkYear = reqWorkYear;
    }

    /**
     * Numeric counterpart of reqWorkYearStr, declared after its accessors; nothing in the class
     * keeps the number and the text in step.
     */
    private int reqWorkYear;//最小工作经验

    public int getReqDegree() {
        return reqDegree;
    }

    public void setReqDegree(int reqDegree) {
        this.reqDegree = reqDegree;
    }

    /**
     * Numeric counterpart of reqDegreeStr; like reqWorkYear it is not printed by toString.
     */
    private int reqDegree;//最小学历




    public String getReqWorkLocationCityAddr() {
        return reqWorkLocationCityAddr;
    }

    public void setReqWorkLocationCityAddr(String reqWorkLocationCityAddr) {
        this.reqWorkLocationCityAddr = reqWorkLocationCityAddr;
    }



    /**
     * Lists most fields but leaves out isAllMode, isRefresh, reqWorkYear, reqDegree and
     * reqWorkLocationCityAddr, so those do not show up in logged output.
     */
    @Override
    public String toString() {
        return "PosManageItem{" +
                "posId=" + posId +
                ", posNum=" + posNum +
                ", posName='" + posName + '\'' +
                ", deptName='" + deptName + '\'' +
                ", urgent=" + urgent +
                ", recruitmentNumber=" + recruitmentNumber +
                ", reqDegreeStr='" + reqDegreeStr + '\'' +
                ", reqWorkYearStr='" + reqWorkYearStr + '\'' +
                ", propertyStr='" + propertyStr + '\'' +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", endDate=" + endDate +
                ", refreshDate=" + refreshDate +
                ", waitDealResumeCount=" + waitDealResumeCount +
                ", waitContactResumeCount=" + waitContactResumeCount +
                ", interviewCount=" + interviewCount +
                ", viewCount=" + viewCount +
                ", score=" + score +
                ", posStatus=" + posStatus +
                ", salaryStr='" + salaryStr + '\'' +
                ", acceptResumeType=" + acceptResumeType +
                ", auditTitle='" + auditTitle + '\'' +
                ", auditInfo='" + auditInfo + '\'' +
                ", ircPosId=" + ircPosId +
                ", posStatusStr='" + posStatusStr + '\'' +
                ", workLocationListStr='" + workLocationListStr + '\'' +
                ", taskId=" + taskId +
                ", taskStartDate=" + taskStartDate +
                ", taskEndDate=" + taskEndDate +
                ", workLocationList=" + workLocationList +
                '}';
    }
}
