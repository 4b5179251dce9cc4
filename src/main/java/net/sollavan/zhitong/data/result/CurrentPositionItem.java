/*
 * Describes one job position as a serializable bean. It holds its name, id, head count, creation
 * time, department, requirement codes, a display salary string, an age range and a property
 * string, plus two booleans. All accessors are plain field reads and writes. The one-argument
 * constructor sets only posName and leaves every other field at its default.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class CurrentPositionItem implements Serializable {

    private String posName;
    private int posId;
    private int posNum;
    private long createDate;
    private String deptName;
    private int deptId;
    private int reqWorkYear;
    private int reqDegree;
    private int reqGender;
    private int reqWorkLocation;
    private String reqWorkLocationCityAddr;
    /**
     * Because the accessors are isRefresh/setRefresh and isAllMode/setAllMode, JavaBeans
     * introspection names these properties refresh and allMode. A mapper working through fields
     * instead sees isRefresh and isAllMode, so JSON keys differ by which one is used.
     */
    private boolean isRefresh;
    private boolean isAllMode;

    /**
     * Salary is carried only as preformatted text, and no numeric salary field exists here.
     */
    private String salaryStr;

    /**
     * The age bounds are separate ints with no check that ageFrom ≤ ageTo. Both are 0 when unset.
     */
    private int ageFrom;
    private int ageTo;


    private String propertyStr;


    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }


    public boolean isAllMode() {
        return isAllMode;
    }

    public void setAllMode(boolean allMode) {
        isAllMode = allMode;
    }

    /**
     * This sets only posName. For example, new CurrentPositionItem("A") yields posId=0,
     * isRefresh=false and deptName=null.
     */
    public CurrentPositionItem(String posName) {
        this.posName = posName;
    }

    /**
     * The no-argument form leaves every field at its Java default.
     */
    public CurrentPositionItem() {

    }


    public int getAgeFrom() {
        return ageFrom;
    }

    public void setAgeFrom(int ageFrom) {
        this.ageFrom = ageFrom;
    }

    public int getAgeTo() {
        return ageTo;
    }

    public void setAgeTo(int ageTo) {
        this.ageTo = ageTo;
    }

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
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

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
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

    public int getReqGender() {
        return reqGender;
    }

    public void setReqGender(int reqGender) {
        this.reqGender = reqGender;
    }

    public int getReqWorkLocation() {
        return reqWorkLocation;
    }

    public void setReqWorkLocation(int reqWorkLocation) {
        this.reqWorkLocation = reqWorkLocation;
    }

    public String getReqWorkLocationCityAddr() {
        return reqWorkLocationCityAddr;
    }

    public void setReqWorkLocationCityAddr(String reqWorkLocationCityAddr) {
        this.reqWorkLocationCityAddr = reqWorkLocationCityAddr;
    }

    /**
     * isRefresh, isAllMode, salaryStr, ageFrom, ageTo and propertyStr are left out of the output.
     * reqWorkLocationCityAddr prints without the single quotes used for the other Strings.
     */
    @Override
    public String toString() {
        return "CurrentPositionItem{" +
                "posName='" + posName + '\'' +
                ", posId=" + posId +
                ", posNum=" + posNum +
                ", createDate=" + createDate +
                ", deptName='" + deptName + '\'' +
                ", deptId=" + deptId +
                ", reqWorkYear=" + reqWorkYear +
                ", reqDegree=" + reqDegree +
                ", reqGender=" + reqGender +
                ", reqWorkLocation=" + reqWorkLocation +
                ", reqWorkLocationCityAddr=" + reqWorkLocationCityAddr +
                '}';
    }
}
