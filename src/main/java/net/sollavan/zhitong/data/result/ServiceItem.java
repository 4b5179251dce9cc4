package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ServiceItem implements Serializable {
    /**
     * serviceId and serviceNum are ints that read as 0 when never set.
     */
    private int serviceId;
    private int serviceNum;
    private String description;
    /**
     * realFee is a String, so no arithmetic or formatting happens here; any numeric use must parse
     * it first.
     */
    private String realFee;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRealFee() {
        return realFee;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }
}
