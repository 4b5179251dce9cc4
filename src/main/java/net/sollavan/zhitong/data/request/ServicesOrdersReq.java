/*
 * Describes a service order by service id, buy region code and token. The constructor requires the
 * id and the token; the region code is optional.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ServicesOrdersReq implements Serializable {

    /**
     * serviceId : 438
     * buyRegionCode : 130
     * token : YOUR_TOKEN
     */

    private int serviceId;
    private int buyRegionCode;
    private String token;

    /**
     * Sets only serviceId and token, so buyRegionCode stays 0 until setBuyRegionCode is called.
     */
    public ServicesOrdersReq(int serviceId, String token) {
        this.serviceId = serviceId;
        this.token = token;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getBuyRegionCode() {
        return buyRegionCode;
    }

    public void setBuyRegionCode(int buyRegionCode) {
        this.buyRegionCode = buyRegionCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
