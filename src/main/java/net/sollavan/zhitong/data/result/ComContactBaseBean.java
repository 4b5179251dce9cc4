/*
 * Carries one company's contact details, such as the contact person, phone, mobile, email,
 * addresses and map coordinates, each with a plain getter and setter. Several fields are typed
 * Object and the hide switches are mostly ints, so this class does not fix their shape; callers
 * must inspect the values before use.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/**
 * 公司详情-公司联系方式
 */

public class ComContactBaseBean implements Serializable {

    private String contactPerson;
    /**
     * gender is an int whose values are not defined in this class; it reads 0 when absent.
     */
    private int gender;
    private String contactPhone;
    /**
     * hidePhone, hideEmail and hideMobile are ints with no range checked here, while hideFax is an
     * Object, so the four hide settings cannot be read the same way.
     */
    private int hidePhone;
    private int hideEmail;
    private String mobile;
    /**
     * Fields typed Object, such as mobileAlert, fax, rejectEmail, busLine, nearStation, zipCode
     * and website, accept any value. Reading one needs an instanceof check before casting, since a
     * cast to the wrong type throws ClassCastException.
     */
    private Object mobileAlert;
    private int hideMobile;
    private Object fax;
    private Object hideFax;
    private String email;
    private Object rejectEmail;
    /**
     * emailFormat is an int code with no values defined in this class; it reads 0 when absent.
     */
    private int emailFormat;
    /**
     * interviewAddress and address are independent strings; when the interview address is null or
     * empty, this class does not fall back to address.
     */
    private String interviewAddress;
    private String address;
    private Object busLine;
    private Object nearStation;
    private Object zipCode;
    private Object website;
    /**
     * lat and lng are primitive doubles, so coordinates that were never set read as 0.0.
     */
    private double lat;
    private double lng;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setHidePhone(int hidePhone) {
        this.hidePhone = hidePhone;
    }

    public void setHideEmail(int hideEmail) {
        this.hideEmail = hideEmail;
    }

    public int getHidePhone() {
        return hidePhone;
    }

    public int getHideEmail() {
        return hideEmail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns whatever object was stored, or null; its runtime type depends entirely on whoever
     * called setMobileAlert.
     */
    public Object getMobileAlert() {
        return mobileAlert;
    }

    public void setMobileAlert(Object mobileAlert) {
        this.mobileAlert = mobileAlert;
    }

    public int getHideMobile() {
        return hideMobile;
    }

    public void setHideMobile(int hideMobile) {
        this.hideMobile = hideMobile;
    }

    public Object getFax() {
        return fax;
    }

    public void setFax(Object fax) {
        this.fax = fax;
    }

    public Object getHideFax() {
        return hideFax;
    }

    public void setHideFax(Object hideFax) {
        this.hideFax = hideFax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getRejectEmail() {
        return rejectEmail;
    }

    public void setRejectEmail(Object rejectEmail) {
        this.rejectEmail = rejectEmail;
    }

    public int getEmailFormat() {
        return emailFormat;
    }

    public void setEmailFormat(int emailFormat) {
        this.emailFormat = emailFormat;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getBusLine() {
        return busLine;
    }

    public void setBusLine(Object busLine) {
        this.busLine = busLine;
    }

    public Object getNearStation() {
        return nearStation;
    }

    public void setNearStation(Object nearStation) {
        this.nearStation = nearStation;
    }

    public Object getZipCode() {
        return zipCode;
    }

    public void setZipCode(Object zipCode) {
        this.zipCode = zipCode;
    }

    public Object getWebsite() {
        return website;
    }

    public void setWebsite(Object website) {
        this.website = website;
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
}
