/*
 * Holds the fields of one position used in chat: name, ids and counts, creation time, work-year
 * and degree codes, work location, salary and a property string. It can be built empty and filled
 * by setters, or filled at once by the nine-argument constructor. toString prints every field.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ChatPosition implements Serializable {

    private String posName;
    private int posId;
    private int posNum;
    /**
     * Raw long; the class does no date formatting.
     */
    private long createDate;
    private int reqWorkYear;
    private String propertyStr;
    private int reqDegree;
    private String reqWorkLocationCityAddr;
    private String salaryStr;

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    /**
     * Argument order differs from field order: reqDegree follows reqWorkYear, and the last three
     * are reqWorkLocationCityAddr, salaryStr, propertyStr. Neighbouring ints (posId, posNum,
     * reqWorkYear, reqDegree) and neighbouring Strings can be swapped without a compile error, so
     * callers must match this order exactly.
     */
    public ChatPosition(String posName, int posId, int posNum, long createDate, int reqWorkYear, int reqDegree, String reqWorkLocationCityAddr, String salaryStr, String propertyStr) {
        this.posName = posName;
        this.posId = posId;
        this.posNum = posNum;
        this.createDate = createDate;
        this.reqWorkYear = reqWorkYear;
        this.reqDegree = reqDegree;
        this.reqWorkLocationCityAddr = reqWorkLocationCityAddr;
        this.salaryStr = salaryStr;
        this.propertyStr = propertyStr;
    }

    /**
     * Leaves every String null and every number 0 until setters run.
     */
    public ChatPosition(){}

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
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

    @Override
    public String toString() {
        // The text starts with the label CurrentPositionItem, not the class name. posName is
        // quoted, but salaryStr, propertyStr and reqWorkLocationCityAddr are not, so a null there
        // prints as null.
        return "CurrentPositionItem{" +
                "posName='" + posName + '\'' +
                ", posId=" + posId +
                ", posNum=" + posNum +
                ", createDate=" + createDate +
                ", reqWorkYear=" + reqWorkYear +
                ", reqDegree=" + reqDegree +
                ", salaryStr=" + salaryStr +
                ", propertyStr=" + propertyStr+
                ", reqWorkLocationCityAddr=" + reqWorkLocationCityAddr +
                '}';
    }
}
