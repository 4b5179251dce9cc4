/*
 * Gathers a company's full profile: basic facts, a nested contact block, an introduction, labels,
 * photos, videos, virtual-tour data and a nested ComMixInfoBean. Every accessor stores or returns
 * the reference as given, without copying. Labels appear both as plain strings in taoLabel and as
 * taoLabelVo objects carrying picture URLs, in two separate lists that the class does not keep in
 * step.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ComDetailBean implements Serializable {

    /**
     * licenceCheckStat is a plain int that reads 0 when absent; this class stores it independently
     * of any other object that carries the same name.
     */
    private int licenceCheckStat;
    /**
     * comContactBase has its own address, interviewAddress and email. Those values therefore exist
     * both here and inside the contact block, and each copy is set separately.
     */
    private ComContactBaseBean comContactBase;
    private String comName;
    private String prodName;
    private String propertyStr;
    /**
     * industry and location are int codes; industryStr holds the text for industry, but this class
     * has no text field for location.
     */
    private int industry;
    /**
     * employeeNumber is held as a String, so any arithmetic on it needs parsing first.
     */
    private String employeeNumber;
    private int location;
    private String address;
    private String interviewAddress;
    private int comId;
    private String homePage;
    private String email;
    private String companyIntroduction;
    private String agentRecruitRemark;
    private String vrUrl;
    private String industryStr;
    private List<String> taoLabel;
    /**
     * Each element is an instance of the inner class taoLabelVo and is therefore tied to an
     * enclosing ComDetailBean.
     */
    private List<taoLabelVo> taoLabelVoList;

    /**
     * photoList and videoInfo are null until set, so a view has to check them before iterating.
     */
    private List<ComPhotoItem> photoList;
    private List<ComVideoItem> videoInfo;
    private ComMixInfoBean mixInfo;
    private int vrClickNum;//vr visit nums
    private String vrLogoUrl;//vr pic

    public List<taoLabelVo> getTaoLabelVoList() {
        return taoLabelVoList;
    }

    public void setTaoLabelVoList(List<taoLabelVo> taoLabelVoList) {
        this.taoLabelVoList = taoLabelVoList;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public ComContactBaseBean getComContactBase() {
        return comContactBase;
    }

    public void setComContactBase(ComContactBaseBean comContactBase) {
        this.comContactBase = comContactBase;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public void setCompanyIntroduction(String companyIntroduction) {
        this.companyIntroduction = companyIntroduction;
    }

    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public ComMixInfoBean getMixInfo() {
        return mixInfo;
    }

    public void setMixInfo(ComMixInfoBean mixInfo) {
        this.mixInfo = mixInfo;
    }

    public String getAgentRecruitRemark() {
        return agentRecruitRemark;
    }

    public void setAgentRecruitRemark(String agentRecruitRemark) {
        this.agentRecruitRemark = agentRecruitRemark;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public List<String> getTaoLabel() {
        return taoLabel;
    }

    public void setTaoLabel(List<String> taoLabel) {
        this.taoLabel = taoLabel;
    }

    public List<ComPhotoItem> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<ComPhotoItem> photoList) {
        this.photoList = photoList;
    }

    public List<ComVideoItem> getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(List<ComVideoItem> videoInfo) {
        this.videoInfo = videoInfo;
    }

    public int getVrClickNum() {
        return vrClickNum;
    }

    public void setVrClickNum(int vrClickNum) {
        this.vrClickNum = vrClickNum;
    }

    public String getVrLogoUrl() {
        return vrLogoUrl;
    }

    public void setVrLogoUrl(String vrLogoUrl) {
        this.vrLogoUrl = vrLogoUrl;
    }

    public int getLicenceCheckStat() {
        return licenceCheckStat;
    }

    public void setLicenceCheckStat(int licenceCheckStat) {
        this.licenceCheckStat = licenceCheckStat;
    }

    /**
     * taoLabelVo is a non-static inner class, so every instance keeps a hidden reference to the
     * ComDetailBean it belongs to. It can only be created through an outer instance, as in
     * outer.new taoLabelVo(), and Java serialization of a taoLabelVo also writes out that
     * enclosing ComDetailBean.
     */
    public class taoLabelVo implements Serializable {

        private String taoLabel;
        /**
         * picUrl and extraPicUrl are two independent image URLs for one label, and either may be
         * null.
         */
        private String picUrl;
        private String extraPicUrl;

        public String getTaoLabel() {
            return taoLabel;
        }

        public void setTaoLabel(String taoLabel) {
            this.taoLabel = taoLabel;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getExtraPicUrl() {
            return extraPicUrl;
        }

        public void setExtraPicUrl(String extraPicUrl) {
            this.extraPicUrl = extraPicUrl;
        }
    }
}
