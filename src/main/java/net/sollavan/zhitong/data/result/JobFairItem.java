/*
 * Holds an int jfPosNum, a string id, a name, an address, and begin and expiry times as longs, in
 * a serializable mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class JobFairItem implements Serializable {
    private int jfPosNum;
    /**
     * The id is a String here, unlike the int ids of GreetItem or GetDepartmentListItem, so it is
     * compared with equals rather than ==.
     */
    private String jfId;
    private String jfName;
    private String jfAddress;
    /**
     * Both times are raw longs, stored without conversion.
     */
    private long jfBeginTime;
    private long jfExpireTime;

    public int getJfPosNum() {
        return jfPosNum;
    }

    public void setJfPosNum(int jfPosNum) {
        this.jfPosNum = jfPosNum;
    }

    public String getJfId() {
        return jfId;
    }

    public void setJfId(String jfId) {
        this.jfId = jfId;
    }

    public String getJfName() {
        return jfName;
    }

    public void setJfName(String jfName) {
        this.jfName = jfName;
    }

    public String getJfAddress() {
        return jfAddress;
    }

    public void setJfAddress(String jfAddress) {
        this.jfAddress = jfAddress;
    }

    public long getJfBeginTime() {
        return jfBeginTime;
    }

    public void setJfBeginTime(long jfBeginTime) {
        this.jfBeginTime = jfBeginTime;
    }

    public long getJfExpireTime() {
        return jfExpireTime;
    }

    public void setJfExpireTime(long jfExpireTime) {
        this.jfExpireTime = jfExpireTime;
    }
}
