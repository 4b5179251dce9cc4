/*
 * Holds one company entry: ids, logo and names, descriptive text for location, industry, property,
 * size and address, a read marker, a source, and two lists of SawMineRecommendItem positions. Each
 * member is a plain getter/setter pair with no checks, so the lists come back as the same
 * references that were stored and stay null until set. SawMineResult carries a list of these
 * entries in its briefItems.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SawMineItem implements Serializable {
    /**
     * Both ids are Strings; no numeric form is kept.
     */
    private String id;              //数据id
    private String comId;           //公司id
    private String logoUrl;         //logoUrl
    private String comName;         //公司名称
    private String comShortName;    //公司简称
    /**
     * Stored as a raw long; no formatting or unit conversion is done in this class.
     */
    private long creTime;
    /**
     * Held as an int rather than a boolean. Any value is accepted, and a new item starts at 0.
     */
    private int isRead;
    private String locationStr;     //公司的地址资料
    private String industryStr;     //公司的行业性质
    private String propertyStr;     //公司的公司性质，比如私营、事业单位等

    private String employeeNumberStr;   //公司的人数，比如50-100人
    /**
     * The numeric source type sits beside the comeFrom text. The two are set separately, and
     * nothing keeps them in step.
     */
    private int comeFromType;// 岗位来源类型
    private String comeFrom;//来自 岗位来源
    /**
     * Both lists use SawMineRecommendItem elements and are independent of each other, so either
     * can be null or empty without affecting the other.
     */
    private List<SawMineRecommendItem> posRecruitingRecommend;//逛一逛 关联属性
    private List<SawMineRecommendItem> perApplyPosList;//大家在看职位数据
    /**看没看大家都在看 0-没看， 1-已看*/
    private int lookStatus;
    private String addressStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public long getCreTime() {
        return creTime;
    }

    public void setCreTime(long creTime) {
        this.creTime = creTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public String getEmployeeNumberStr() {
        return employeeNumberStr;
    }

    public void setEmployeeNumberStr(String employeeNumberStr) {
        this.employeeNumberStr = employeeNumberStr;
    }

    public int getComeFromType() {
        return comeFromType;
    }

    public void setComeFromType(int comeFromType) {
        this.comeFromType = comeFromType;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public List<SawMineRecommendItem> getPosRecruitingRecommend() {
        return posRecruitingRecommend;
    }

    /**
     * Keeps the caller's list as is, so later changes to that list show up here.
     */
    public void setPosRecruitingRecommend(List<SawMineRecommendItem> posRecruitingRecommend) {
        this.posRecruitingRecommend = posRecruitingRecommend;
    }

    public List<SawMineRecommendItem> getPerApplyPosList() {
        return perApplyPosList;
    }

    public void setPerApplyPosList(List<SawMineRecommendItem> perApplyPosList) {
        this.perApplyPosList = perApplyPosList;
    }

    public int getLookStatus() {
        return lookStatus;
    }

    /**
     * Accepts any int. A new item holds 0, the not-seen value from the field's codes.
     */
    public void setLookStatus(int lookStatus) {
        this.lookStatus = lookStatus;
    }

    public String getComShortName() {
        return comShortName;
    }

    public void setComShortName(String comShortName) {
        this.comShortName = comShortName;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }
}
