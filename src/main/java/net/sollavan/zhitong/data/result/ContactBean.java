/*
 * Serializable holder for a contact person, phone, mobile, a list of emails, a latitude and
 * longitude, and an address.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactBean implements Serializable {
    private String contactPerson;
    private String contactPhone;
    private String mobile;
    /**
     * The field is declared as ArrayList, so the setter accepts only ArrayList instances, and the
     * getter hands back the same list.
     */
    private ArrayList<String> emailList;
    /**
     * lat and lng default to 0.0 when never set.
     */
    private double lat;
    private double lng;
    /**
     * Within this package the name refers to the result-package AddressVoBean, which has a code
     * and split address fields, not the one-field nested class in SavePositionReq.
     */
    private AddressVoBean addressVo;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ArrayList<String> getEmailList() {
        return emailList;
    }

    public void setEmailList(ArrayList<String> emailList) {
        this.emailList = emailList;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public AddressVoBean getAddressVo() {
        return addressVo;
    }

    public void setAddressVo(AddressVoBean addressVo) {
        this.addressVo = addressVo;
    }
}
