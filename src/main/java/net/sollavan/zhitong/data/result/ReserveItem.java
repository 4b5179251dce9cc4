/*
 * Serializable row of a reservation list: position, company and market details, reservation times
 * and several status flags, each held in a private field behind a plain getter and setter with no
 * validation or derived values.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/**
 * 预约列表子项实体类
 */
public class ReserveItem implements Serializable {

    /*取消还是通过的状态*/
    private int status;
    /*职位的Id*/
    private String posId;
    /*公司名称*/
    private String comName;
    /*面试地址*/
    private String jfAddress;
    /*面试名称*/
    private String posName;
    /*面试号*/
    private String marketNum;
    /*面试日期*/
    private long reserveTime;
    /*预约时间限制*/
    private long endTime;
    /*是否已经读取*/
    private boolean isRead;
    private int comNum;
    /**
     * Like reserveTime and endTime, kept as a raw long that is 0 until set; no ordering between
     * begin and end times is checked here.
     */
    private long beginTime;
    /**
     * Defaults to false; setValidFlag is the only method here that changes it.
     */
    private boolean validFlag;

    /**
     * Defaults to 0, like comId and reserveStatus, until its setter runs.
     */
    private int proId;
    private int comId;
    private String proName;
    /**
     * Separate from status; each has its own setter and neither is updated from the other.
     */
    private int reserveStatus;

    /**
     * Held as a String, unlike the int proId and comId, so comparing across them needs a
     * conversion.
     */
    private String reserveId;

    public String getJfAddress() {
        return jfAddress;
    }

    public void setJfAddress(String jfAddress) {
        this.jfAddress = jfAddress;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getReserveId() {
        return reserveId;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public String getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(String perUserId) {
        this.perUserId = perUserId;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until setPerUserId runs.
     */
    private String perUserId;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getPosId() {
        return posId;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getMarketNum() {
        return marketNum;
    }

    public void setMarketNum(String marketNum) {
        this.marketNum = marketNum;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Under JavaBeans naming this getter and setRead expose the isRead field as a property named
     * read.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getComNum() {
        return comNum;
    }

    public void setComNum(int comNum) {
        this.comNum = comNum;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public boolean isValidFlag() {
        return validFlag;
    }

    public void setValidFlag(boolean validFlag) {
        this.validFlag = validFlag;
    }

    /**
     * Placed at the end of the class; defaults to 0 until setPosCount runs.
     */
    private int posCount;

    public int getPosCount() {
        return posCount;
    }

    public void setPosCount(int posCount) {
        this.posCount = posCount;
    }
}
