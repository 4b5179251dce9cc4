/*
 * Describes a code-based login request: a mobile number, a dynamic code, optional auto-register
 * and auto-regain flags, and an optional third-party token. The login type and way are fixed by
 * field defaults unless a setter changes them. The four constructors add values in layers, each
 * taking the previous one's arguments plus more.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class DynamicReq implements Serializable {
    private String mobile;
    private String dynamicCode;
    /**
     * Field initializers run before every constructor body. Each instance therefore starts with
     * "dynamic" and "app", whichever constructor is used.
     */
    private String loginType = "dynamic";
    private String loginWay = "app";
    /**
     * Boxed, so it stays null when the no-argument or two-argument constructor is used, which
     * keeps an unset flag distinct from any number.
     */
    private Integer isAutoRegister;
    private Integer isAutoRegain;//是否为激活请求
    private String thirdToken;//第三方登录

    public DynamicReq() {
    }

    public DynamicReq(String mobile, String dynamicCode) {
        this.mobile = mobile;
        this.dynamicCode = dynamicCode;
    }

    public DynamicReq(String mobile, String dynamicCode, Integer isAutoRegister, Integer isAutoRegain) {
        this.mobile = mobile;
        this.dynamicCode = dynamicCode;
        this.isAutoRegister = isAutoRegister;
        this.isAutoRegain = isAutoRegain;
    }

    public DynamicReq(String mobile, String dynamicCode, Integer isAutoRegister, Integer isAutoRegain, String thirdToken) {
        this.mobile = mobile;
        this.dynamicCode = dynamicCode;
        this.isAutoRegister = isAutoRegister;
        this.isAutoRegain = isAutoRegain;
        this.thirdToken = thirdToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public Integer getIsAutoRegister() {
        return isAutoRegister;
    }

    public void setIsAutoRegister(Integer isAutoRegister) {
        this.isAutoRegister = isAutoRegister;
    }

    public Integer getIsAutoRegain() {
        return isAutoRegain;
    }

    public void setIsAutoRegain(Integer isAutoRegain) {
        this.isAutoRegain = isAutoRegain;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }
}
