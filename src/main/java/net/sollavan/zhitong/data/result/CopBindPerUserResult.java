/*
 * Carries the result of a binding as a serializable bean: a serving number and an extension, both
 * kept as Strings, plus an expiry time. Accessors only read and write fields.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class CopBindPerUserResult implements Serializable {

    private String servingNumber;
    private String extNum;
    /**
     * This is a raw long with no unit set here. It is 0 until assigned.
     */
    private long expireTime;

    public String getServingNumber() {
        return servingNumber;
    }

    public void setServingNumber(String servingNumber) {
        this.servingNumber = servingNumber;
    }

    public String getExtNum() {
        return extNum;
    }

    public void setExtNum(String extNum) {
        this.extNum = extNum;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
