/*
 * Carries a new mobile number together with its verification code. Both are set through the
 * two-argument constructor, or through setters after the empty one.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ModifyMobileReq implements Serializable {

    private String newMobile;
    private String newMobileVerifyCode;

    public ModifyMobileReq() {
    }

    /**
     * Argument order is number first, then code. Both are strings, so no format check happens
     * here.
     */
    public ModifyMobileReq(String newMobile, String newMobileVerifyCode) {
        this.newMobile = newMobile;
        this.newMobileVerifyCode = newMobileVerifyCode;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getNewMobileVerifyCode() {
        return newMobileVerifyCode;
    }

    public void setNewMobileVerifyCode(String newMobileVerifyCode) {
        this.newMobileVerifyCode = newMobileVerifyCode;
    }
}
