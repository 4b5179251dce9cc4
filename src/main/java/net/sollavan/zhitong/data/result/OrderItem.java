/*
 * Holds payDate as a long, an int serviceNum, a serviceType string and a totalFee string, in a
 * serializable mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class OrderItem implements Serializable {
    private long payDate;
    private int serviceNum;
    private String serviceType;
    /**
     * The fee is kept as text, so any arithmetic needs parsing first; no parsing or format check
     * happens here.
     */
    private String totalFee;

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
