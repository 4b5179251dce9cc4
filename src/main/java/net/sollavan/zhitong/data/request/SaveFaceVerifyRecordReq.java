/*
 * Serializable holder for five Strings: order number, ID number, name, live rate and similarity.
 * No constructor is declared, so all five start null and are filled through the setters.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class SaveFaceVerifyRecordReq implements Serializable {
    private String orderNo;
    private String idNo;
    private String name;
    /**
     * liveRate and similarity are stored as text rather than numbers, so any numeric comparison
     * must parse them first.
     */
    private String liveRate;
    private String similarity;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }
}
