/*
 * Serializable pair of name and idNo strings, filled through setters; both stay null until set.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class InitWbSdkInputDataReq implements Serializable {
    private String name;
    private String idNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
