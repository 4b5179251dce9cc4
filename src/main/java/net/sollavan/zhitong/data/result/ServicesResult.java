/*
 * Bundles the service item list with an area type and a token, all as plain getter/setter pairs.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ServicesResult implements Serializable {
    /** 地区类型 */
    private int areaType;
    /**
     * Stored and returned as given; this class neither creates nor checks it.
     */
    private String token;
    /** 服务项目列表 */
    private List<ServiceItem> comServiceItemList;

    public List<ServiceItem> getComServiceItemList() {
        return comServiceItemList;
    }

    /**
     * Keeps the caller's list reference, which stays null until set.
     */
    public void setComServiceItemList(List<ServiceItem> comServiceItemList) {
        this.comServiceItemList = comServiceItemList;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
