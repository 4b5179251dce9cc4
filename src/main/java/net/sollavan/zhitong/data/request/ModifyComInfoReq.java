/*
 * Serializable body for a company profile update. It holds the id and name, text fields, several
 * int-coded attributes, contact details, a list of emails, a coordinate pair and an AddressVoBean.
 * There is no constructor with arguments, so every field is set through its setter. A field left
 * unset keeps its default: null for objects, 0 for ints and 0.0 for doubles.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.ArrayList;
import net.sollavan.zhitong.data.result.AddressVoBean;

public class ModifyComInfoReq implements Serializable {
    /**
     * comId is a primitive int, so an object whose id was never set reads 0.
     */
    private int comId;
    private String comName;
    private String companyIntroduction;
    private String homePage;
    /**
     * employeeNumber, industry, location and property are int fields, so each carries a number
     * rather than a label, and each reads 0 when unset.
     */
    private int employeeNumber;
    private int industry;
    private int location;
    private int property;
    private String taoLabel;
    private String contactPerson;
    private String contactPhone;
    private String mobile;
    /**
     * The list is stored by reference, not copied, so changes made to it after setEmailList appear
     * in this request.
     */
    private ArrayList<String> emailList;
    /**
     * lat and lng default to 0.0, which is itself a valid coordinate, so an unset position cannot
     * be told from one at 0,0. LocationDistance takes longitude before latitude, so keep the order
     * straight when passing these values on.
     */
    private double lat;
    private double lng;
    /**
     * The nested AddressVoBean is held as given and stays null unless setAddressVo is called.
     */
    private AddressVoBean addressVo;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public void setCompanyIntroduction(String companyIntroduction) {
        this.companyIntroduction = companyIntroduction;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public int getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(int employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public String getTaoLabel() {
        return taoLabel;
    }

    public void setTaoLabel(String taoLabel) {
        this.taoLabel = taoLabel;
    }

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
