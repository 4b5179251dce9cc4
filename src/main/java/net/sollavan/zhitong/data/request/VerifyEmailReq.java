/*
 * Serializable holder for a verification request with mobile, code, token, email and an int type,
 * filled by one of two constructors.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class VerifyEmailReq implements Serializable {
    private String mobile;
    private String verifyCode;
    private String verifyToken;
    private String email;
    private int type;

    /**
     * Only the code and email are set here; mobile and verifyToken stay null, and type stays 0.
     */
    public VerifyEmailReq(String verifyCode, String email) {
        this.verifyCode = verifyCode;
        this.email = email;
    }

    /**
     * This form sets mobile, code, token and type but leaves email null, so each constructor
     * leaves the fields of the other unset.
     */
    public VerifyEmailReq(String mobile, String verifyCode, String verifyToken, int type) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.verifyToken = verifyToken;
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
