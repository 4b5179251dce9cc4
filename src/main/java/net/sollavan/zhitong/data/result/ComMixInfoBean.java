/*
 * Serializable holder for eleven String fields: company name, legal person, org and registration
 * numbers, property, a reference URL, registered address and capital, registration date text,
 * scope of management and address. No constructor is declared and nothing is validated. Each field
 * is set and read only through its own setter and getter.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ComMixInfoBean implements Serializable {
    private String comName;
    private String legalPerson;
    private String orgNumber;
    private String property;
    private String refUrl;
    private String regNumber;
    private String registeredAddress;
    /**
     * registeredCapital is text, so any amount together with its unit stays exactly as given and
     * is not parsed.
     */
    private String registeredCapital;
    /**
     * The registration date is held as a String rather than a date type, and no format is enforced
     * here.
     */
    private String registrationDateStr;
    private String scopeOfManagement;
    /**
     * address is separate from registeredAddress, and setting one leaves the other unchanged.
     */
    private String address;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getOrgNumber() {
        return orgNumber;
    }

    public void setOrgNumber(String orgNumber) {
        this.orgNumber = orgNumber;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getRegistrationDateStr() {
        return registrationDateStr;
    }

    public void setRegistrationDateStr(String registrationDateStr) {
        this.registrationDateStr = registrationDateStr;
    }

    public String getScopeOfManagement() {
        return scopeOfManagement;
    }

    public void setScopeOfManagement(String scopeOfManagement) {
        this.scopeOfManagement = scopeOfManagement;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
