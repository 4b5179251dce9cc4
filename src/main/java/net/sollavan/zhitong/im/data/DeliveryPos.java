/*
 * Serializable data holder for one job position in a resume delivery, as the class note says. It
 * is filled and read through getters and setters only. Several requirements come in pairs of a
 * numeric field and a display string, for example reqDegree with reqDegreeStr and reqWorkYear with
 * reqWorkYearStr. Every field keeps the Java default (null, 0 or 0L) until it is set.
 * SessionDetail holds one of these as applyPos.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;

/**
 * Description:简历投递
 */
public class DeliveryPos implements Serializable {

    /**
     * posFlag is a string passed through unchanged; nothing in this class reads or parses it.
     */
    private String posFlag;

    public String getPosFlag() {
        return posFlag;
    }

    public void setPosFlag(String posFlag) {
        this.posFlag = posFlag;
    }

    /**
     * posId : 52430467
     * posFlag : 1234529661VBVB_KFCAB_@
     * posName : 销售
     * reqDegreeStr : 本科
     * reqDegree : 7
     * reqWorkYearStr : 应届毕业生
     * reqWorkYear : 1
     * propertyStr : 兼职
     * salaryStr : 2000-3000/月
     * reqLocationStr : 北京市,上海市
     * createDate : 1547620305000
     * readFlag : 0
     */
    private String posNum;

    public String getPosNum() {
        return posNum;
    }

    public void setPosNum(String posNum) {
        this.posNum = posNum;
    }

    /**
     * readFlag is an int, so it starts at 0 when the server sends nothing for it.
     */
    private int readFlag;

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }


    /**
     * posId is an int here, while IMBody and InviteParams keep position ids as String, so moving
     * an id between them needs a conversion.
     */
    private int posId;
    private String posName;
    private String reqDegreeStr;
    /**
     * The numeric reqDegree and the text reqDegreeStr are set separately; nothing here keeps them
     * in step.
     */
    private int reqDegree;
    private String reqWorkYearStr;
    private int reqWorkYear;
    private String propertyStr;
    private String salaryStr;
    private String reqLocationStr;
    /**
     * createDate is a long because the sample value has 13 digits, which is too large for an int.
     */
    private long createDate;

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

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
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

    public String getReqLocationStr() {
        return reqLocationStr;
    }

    public void setReqLocationStr(String reqLocationStr) {
        this.reqLocationStr = reqLocationStr;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getReqDegree() {
        return reqDegree;
    }

    public void setReqDegree(int reqDegree) {
        this.reqDegree = reqDegree;
    }

    public int getReqWorkYear() {
        return reqWorkYear;
    }

    public void setReqWorkYear(int reqWorkYear) {
        this.reqWorkYear = reqWorkYear;
    }

}
