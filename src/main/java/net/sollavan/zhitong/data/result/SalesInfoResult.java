/*
 * Holds contact details for one person as five strings: name, email, mobile number, phone number
 * and picture address, each null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class SalesInfoResult implements Serializable {
    private String name;
    private String email;
    /**
     * Mobile and phone are separate fields; no number format is checked, and either may be null
     * while the other is set.
     */
    private String mobile;
    private String phone;
    private String picUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
