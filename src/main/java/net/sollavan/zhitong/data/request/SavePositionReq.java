/*
 * Serializable request holding a position's text details, numeric settings, optional requirement
 * values, lists and a nested address. No constructor is declared, so an instance starts empty and
 * is filled through the setters; until then, primitive fields read 0 and references read null. The
 * nested AddressVoBean is a different class from the AddressVoBean in the result package, which
 * has more fields, so the import or the qualified name decides which one is meant.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.ArrayList;

public class SavePositionReq implements Serializable {
    private String posName;
    private String description;
    private String chatComUserId;
    private String contactPerson;
    private String contactPhone;
    private String mobile;
    /**
     * These int ids read 0 when never set, so a 0 cannot be told apart from an unset value.
     */
    private int departmentId;
    private int contactId;
    private int property;
    private int salaryType;
    /**
     * minSalary and maxSalary are independent ints, and nothing here checks that the minimum is at
     * most the maximum.
     */
    private int minSalary;
    private int maxSalary;
    private int recruitmentNumber;
    /**
     * endDate is a long whose unit is not checked here, and it reads 0 if never set.
     */
    private long endDate;
    /**
     * lat and lng default to 0.0, which is a real coordinate, so an unset location looks the same
     * as one at 0,0.
     */
    private double lat;
    private double lng;
    /**
     * reqDegree and reqWorkYear are boxed Integers, unlike the int fields above, so they can be
     * null when no value is given; unboxing one into an int while it is null throws a
     * NullPointerException.
     */
    private Integer reqDegree;
    private Integer reqWorkYear;
    /**
     * The list fields are declared as ArrayList rather than List, so the setters accept only
     * ArrayList instances or their subclasses.
     */
    private ArrayList<Integer> posTypeList;
    private ArrayList<Integer> workLocationList;
    private ArrayList<String> emailList;
    private ArrayList<String> taoLabelList;
    private AddressVoBean addressVo;

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChatComUserId() {
        return chatComUserId;
    }

    public void setChatComUserId(String chatComUserId) {
        this.chatComUserId = chatComUserId;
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

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public int getMinSalary() {
        return minSalary;
    }

    public void setMinSalary(int minSalary) {
        this.minSalary = minSalary;
    }

    public int getMaxSalary() {
        return maxSalary;
    }

    public void setMaxSalary(int maxSalary) {
        this.maxSalary = maxSalary;
    }

    public int getRecruitmentNumber() {
        return recruitmentNumber;
    }

    public void setRecruitmentNumber(int recruitmentNumber) {
        this.recruitmentNumber = recruitmentNumber;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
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

    public Integer getReqDegree() {
        return reqDegree;
    }

    public void setReqDegree(Integer reqDegree) {
        this.reqDegree = reqDegree;
    }

    public Integer getReqWorkYear() {
        return reqWorkYear;
    }

    public void setReqWorkYear(Integer reqWorkYear) {
        this.reqWorkYear = reqWorkYear;
    }

    /**
     * This returns the stored list itself, so a caller's changes appear in this object; the same
     * holds for the other list getters.
     */
    public ArrayList<Integer> getPosTypeList() {
        return posTypeList;
    }

    public void setPosTypeList(ArrayList<Integer> posTypeList) {
        this.posTypeList = posTypeList;
    }

    public ArrayList<Integer> getWorkLocationList() {
        return workLocationList;
    }

    public void setWorkLocationList(ArrayList<Integer> workLocationList) {
        this.workLocationList = workLocationList;
    }

    public ArrayList<String> getEmailList() {
        return emailList;
    }

    public void setEmailList(ArrayList<String> emailList) {
        this.emailList = emailList;
    }

    public ArrayList<String> getTaoLabelList() {
        return taoLabelList;
    }

    public void setTaoLabelList(ArrayList<String> taoLabelList) {
        this.taoLabelList = taoLabelList;
    }

    public AddressVoBean getAddressVo() {
        return addressVo;
    }

    public void setAddressVo(AddressVoBean addressVo) {
        this.addressVo = addressVo;
    }

    /**
     * Nested holder for a single address String. The no-arg constructor leaves it null, and the
     * one-argument form sets it directly.
     */
    public static class AddressVoBean implements Serializable {
        private String address;

        public AddressVoBean() {
        }

        public AddressVoBean(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
