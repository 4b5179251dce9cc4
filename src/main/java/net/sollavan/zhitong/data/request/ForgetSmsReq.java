/*
 * Pairs a mobile number with a find-user token. Both are set through the two-argument constructor,
 * or through setters after the empty one.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ForgetSmsReq implements Serializable {

    private String mobile;
    private String findUserToken;

    /**
     * Leaves both fields null until the setters run.
     */
    public ForgetSmsReq() {
    }

    public ForgetSmsReq(String mobile, String findUserToken) {
        this.mobile = mobile;
        this.findUserToken = findUserToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFindUserToken() {
        return findUserToken;
    }

    public void setFindUserToken(String findUserToken) {
        this.findUserToken = findUserToken;
    }
}
