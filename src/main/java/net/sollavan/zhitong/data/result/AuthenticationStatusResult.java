/*
 * Reports whether authentication is needed and the state of two kinds of it, once as boxed Boolean
 * flags and once as int status codes. The Boolean fields read null until set, so unboxing them in
 * a condition without a null check throws NullPointerException.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class AuthenticationStatusResult implements Serializable{
    /*needAuthentication	是否需要进行认证	Boolean
    recruitAuth	已进行人事经理认证	Boolean
    comLicenseAuth	已进行公司证件认证	Boolean*/

    private Boolean needAuthentication;

    /**
     * Boxed like needAuthentication; Boolean.TRUE.equals(...) treats a null value as false without
     * throwing.
     */
    private Boolean recruitAuth;

    private Boolean comLicenseAuth;

    /**
     * Plain int, so it reads 0 when never set, unlike the Boolean fields; the meaning of each code
     * is not defined in this class.
     */
    private int recruitAuthStatus; // 人事认证状态

    private int comLicenseStatus; // 公司认证状态

    public Boolean getNeedAuthentication() {
        return needAuthentication;
    }

    public void setNeedAuthentication(Boolean needAuthentication) {
        this.needAuthentication = needAuthentication;
    }

    public Boolean getRecruitAuth() {
        return recruitAuth;
    }

    public void setRecruitAuth(Boolean recruitAuth) {
        this.recruitAuth = recruitAuth;
    }

    public Boolean getComLicenseAuth() {
        return comLicenseAuth;
    }

    public void setComLicenseAuth(Boolean comLicenseAuth) {
        this.comLicenseAuth = comLicenseAuth;
    }

    public int getRecruitAuthStatus() {
        return recruitAuthStatus;
    }

    public void setRecruitAuthStatus(int recruitAuthStatus) {
        this.recruitAuthStatus = recruitAuthStatus;
    }

    public int getComLicenseStatus() {
        return comLicenseStatus;
    }

    public void setComLicenseStatus(int comLicenseStatus) {
        this.comLicenseStatus = comLicenseStatus;
    }
}
