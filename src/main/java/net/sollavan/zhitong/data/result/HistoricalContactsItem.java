/*
 * Holds one contact: an id, a contactPerson name, a mobile and a telphone number, a list of email
 * strings and a defaultFlag, as a serializable mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class HistoricalContactsItem implements Serializable {
    private int id;
    private String contactPerson;
    private String mobile;
    private String telphone;
    /**
     * Emails are a list, so one contact can carry several; the getter returns the stored list
     * itself, and it is null until set.
     */
    private List<String> email;
    /**
     * A primitive, so it reads false until it is set to true.
     */
    private boolean defaultFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public List<String> getEmail() {
        return email;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
