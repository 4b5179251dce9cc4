/*
 * Groups three strings, comName, locationStr and perUserName, into a serializable mutable bean;
 * each is null until its setter runs, and no setter checks or trims its input.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class IndexNoticeInterviewItem implements Serializable {
    private String comName;
    private String locationStr;
    private String perUserName;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getPerUserName() {
        return perUserName;
    }

    public void setPerUserName(String perUserName) {
        this.perUserName = perUserName;
    }
}
