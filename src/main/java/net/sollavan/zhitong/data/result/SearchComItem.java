/*
 * Holds one company row of a search result: a numeric id and count, display texts for address,
 * name, employee number, industry and property, a logo address, a list of label strings and a read
 * flag. It is a plain serializable data holder with no logic; getters return exactly what setters
 * stored.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SearchComItem implements Serializable {
    private int comId;
    /**
     * Primitive, so an unset count reads as 0.
     */
    private int comNetPosCount;
    private String addressStr;
    private String comName;
    /**
     * Kept as text rather than a number, so no arithmetic or range check applies to it.
     */
    private String employeeNumber;
    private String industryStr;
    private String logoUrl;
    private String propertyStr;
    /**
     * Null until set; the setter keeps the given list reference, so outside changes to it show
     * here.
     */
    private List<String> taoLabel;
    /**
     * False until setHasRead(true) is called.
     */
    private boolean hasRead;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getComNetPosCount() {
        return comNetPosCount;
    }

    public void setComNetPosCount(int comNetPosCount) {
        this.comNetPosCount = comNetPosCount;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public List<String> getTaoLabel() {
        return taoLabel;
    }

    public void setTaoLabel(List<String> taoLabel) {
        this.taoLabel = taoLabel;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
