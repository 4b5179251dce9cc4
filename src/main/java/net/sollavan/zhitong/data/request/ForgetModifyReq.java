/*
 * Serializable pair of findToken and smsCode, both given to the constructor. There is no empty
 * constructor, so every instance is built with both values.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ForgetModifyReq implements Serializable {
    private String findToken;
    private String smsCode;

    public ForgetModifyReq(String findToken, String smsCode) {
        this.findToken = findToken;
        this.smsCode = smsCode;
    }

    public String getFindToken() {
        return findToken;
    }

    public void setFindToken(String findToken) {
        this.findToken = findToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
