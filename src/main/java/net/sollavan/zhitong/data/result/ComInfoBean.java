/*
 * Holds one company's profile record as a serializable bean, where every field has a plain getter
 * and setter with no validation, conversion or defaults beyond Java's own (0, false, null).
 * Several facts are kept twice, as a numeric code and as display text: industry/industryStr,
 * property/propertyStr, location/locationStr and employeeNumber/employeeNumberStr. Each pair is
 * set on its own, so nothing here keeps the two halves in step. GetComInfoResult carries one
 * instance in its comInfo field, and its toString prints this object's toString inline.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and streams written under the earlier shape can then no
 * longer be read.
 */
public class ComInfoBean implements Serializable {

    private int id;
    private String comName;
    private String shortName;
    private String businessLicence;
    /**
     * This is the numeric form, and propertyStr is the text form. Changing one does not touch the
     * other, so a caller that updates the code must also set the text.
     */
    private int property;
    private int industry;
    private String industryStr;
    private String propertyStr;
    private int location;
    private int employeeNumber;
    private String companyIntroduction;
    /**
     * Both timestamps are raw longs, and this class fixes no unit or time zone for them. They stay
     * 0 until a setter or deserializer fills them.
     */
    private long createDate;
    private long updateDate;
    private String lastEditor;
    private int status;
    /**
     * filterPerId is a String, while id and the other codes are ints, so it is compared by value
     * and not numerically.
     */
    private String filterPerId;
    private String registerIp;
    private String illegality;
    private int comFlag;
    private String crmComId;
    private String logoPath;
    private String logoName;
    private String homePage;
    private String weixin;
    private String weibo;
    private int emailActivation;
    private int licenceCheckStat;
    /**
     * The getter is named isHasMobileHomePage, so JavaBeans introspection reports the property as
     * hasMobileHomePage, which matches the field name.
     */
    private boolean hasMobileHomePage;
    private int mobileHomePageLikeCount;
    private String employeeNumberStr;
    /**
     * The field is declared as the concrete ArrayList, not List, so setTaoLabels accepts only that
     * type and a deserializer must build an ArrayList.
     */
    private ArrayList<String> taoLabels;

    /**
     * locationStr is the text twin of location, and it is the one field that toString leaves out.
     */
    private String locationStr;

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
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

    public int getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(int employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public void setCompanyIntroduction(String companyIntroduction) {
        this.companyIntroduction = companyIntroduction;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getLastEditor() {
        return lastEditor;
    }

    public void setLastEditor(String lastEditor) {
        this.lastEditor = lastEditor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilterPerId() {
        return filterPerId;
    }

    public void setFilterPerId(String filterPerId) {
        this.filterPerId = filterPerId;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public String getIllegality() {
        return illegality;
    }

    public void setIllegality(String illegality) {
        this.illegality = illegality;
    }

    public int getComFlag() {
        return comFlag;
    }

    public void setComFlag(int comFlag) {
        this.comFlag = comFlag;
    }

    public String getCrmComId() {
        return crmComId;
    }

    public void setCrmComId(String crmComId) {
        this.crmComId = crmComId;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public int getEmailActivation() {
        return emailActivation;
    }

    public void setEmailActivation(int emailActivation) {
        this.emailActivation = emailActivation;
    }

    public int getLicenceCheckStat() {
        return licenceCheckStat;
    }

    public void setLicenceCheckStat(int licenceCheckStat) {
        this.licenceCheckStat = licenceCheckStat;
    }

    public boolean isHasMobileHomePage() {
        return hasMobileHomePage;
    }

    public void setHasMobileHomePage(boolean hasMobileHomePage) {
        this.hasMobileHomePage = hasMobileHomePage;
    }

    public int getMobileHomePageLikeCount() {
        return mobileHomePageLikeCount;
    }

    public void setMobileHomePageLikeCount(int mobileHomePageLikeCount) {
        this.mobileHomePageLikeCount = mobileHomePageLikeCount;
    }

    public String getEmployeeNumberStr() {
        return employeeNumberStr;
    }

    public void setEmployeeNumberStr(String employeeNumberStr) {
        this.employeeNumberStr = employeeNumberStr;
    }

    /**
     * This returns the stored list itself, not a copy, so a caller that adds to it changes this
     * bean. It returns null when no list was ever set.
     */
    public ArrayList<String> getTaoLabels() {
        return taoLabels;
    }

    /**
     * This stores the caller's reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setTaoLabels(ArrayList<String> taoLabels) {
        this.taoLabels = taoLabels;
    }

    /**
     * String fields print in single quotes and numbers and booleans print bare. A null String
     * prints as 'null' inside the quotes. taoLabels uses ArrayList.toString, for example [a, b],
     * or null with no quotes. locationStr is not printed.
     */
    @Override
    public String toString() {
        // With id=3, comName "X" and every other field at its default, the output begins
        // ComInfoBean{id=3, comName='X', shortName='null', …. Numeric fields appear as 0, for
        // example property=0.
        return "ComInfoBean{" +
                "id=" + id +
                ", comName='" + comName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", businessLicence='" + businessLicence + '\'' +
                ", property=" + property +
                ", industry=" + industry +
                ", industryStr='" + industryStr + '\'' +
                ", propertyStr='" + propertyStr + '\'' +
                ", location=" + location +
                ", employeeNumber=" + employeeNumber +
                ", companyIntroduction='" + companyIntroduction + '\'' +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", lastEditor='" + lastEditor + '\'' +
                ", status=" + status +
                ", filterPerId='" + filterPerId + '\'' +
                ", registerIp='" + registerIp + '\'' +
                ", illegality='" + illegality + '\'' +
                ", comFlag=" + comFlag +
                ", crmComId='" + crmComId + '\'' +
                ", logoPath='" + logoPath + '\'' +
                ", logoName='" + logoName + '\'' +
                ", homePage='" + homePage + '\'' +
                ", weixin='" + weixin + '\'' +
                ", weibo='" + weibo + '\'' +
                ", emailActivation=" + emailActivation +
                ", licenceCheckStat=" + licenceCheckStat +
                ", hasMobileHomePage=" + hasMobileHomePage +
                ", mobileHomePageLikeCount=" + mobileHomePageLikeCount +
                ", employeeNumberStr='" + employeeNumberStr + '\'' +
                ", taoLabels=" + taoLabels +
                '}';
    }


}
