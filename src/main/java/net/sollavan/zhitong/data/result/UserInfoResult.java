package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class UserInfoResult implements Serializable {
    /**
     * contactPhone and mobile are separate strings, and this class never falls back from one to
     * the other.
     */
    private String contactPhone;
    /**
     * emailActivation is a String while mobileActivation is an int, so the two activation states
     * must be read and compared in different ways.
     */
    private String emailActivation;
    private String mobile;
    private String nickname;
    /**
     * Like any int field, mobileActivation reads as 0 when never set.
     */
    private int mobileActivation;

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getEmailActivation() {
        return emailActivation;
    }

    public void setEmailActivation(String emailActivation) {
        this.emailActivation = emailActivation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getMobileActivation() {
        return mobileActivation;
    }

    public void setMobileActivation(int mobileActivation) {
        this.mobileActivation = mobileActivation;
    }
}
