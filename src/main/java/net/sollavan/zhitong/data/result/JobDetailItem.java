/*
 * Carries the detail record for one posting as a flat set of private fields, each behind a plain
 * getter and setter that stores or returns the value with no checks, conversion or defaults beyond
 * Java's own. Many values come in pairs of a number and a display string, such as posType with
 * posTypeStr, reqDegree with reqDegreeStr and freDate with freDateStr. Nothing in the class keeps
 * the two halves of a pair consistent, because each setter writes only its own field. Tags are
 * held in two separate lists, taoLabelVoList of inner taoLabelVo objects and taoLableList of plain
 * strings. JobDetailResult holds an instance in its posDetail field.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * It implements Serializable without declaring serialVersionUID, so the JVM derives the stream
 * version from the class shape. Most changes to that shape, such as adding, removing or retyping a
 * field, make streams written before the change fail to read back with InvalidClassException.
 * Serializing an instance also writes the lists it holds, which works only when the runtime List
 * objects and their elements are Serializable too.
 */
public class JobDetailItem implements Serializable {
    /**
     * Primitive fields such as this one start at 0, and booleans at false, when never set, so a
     * posId of 0 cannot be told apart from a missing value; String and List fields start as null.
     */
    private int posId;
    private String posName;
    private int posType;
    private int posStatus;
    private String posStatusStr;
    private String posTypeStr;
    private boolean urgent;    //是否紧急职位
    private int recruitmentNumber;//招聘人数
    private String salaryStr;
    private String logoUrl;       //公司Logo
    private int comId;
    private String comName;
    private String comShortName;
    private int posFromSource;//信息渠道来源编码
    /**
     * Held next to freDateStr with no link between them: setFreDate does not update the string and
     * setFreDateStr does not parse it, so a caller that changes one must set the other itself.
     */
    private long freDate;
    private String freDateStr;
    private String nearStation;//地址附近哪个地铁站
    private String busLine;//公交线路
    private String comPropertyStr;
    /**
     * Independent of JobDetailResult.collectionStatus, since neither setter touches the other
     * object, so the two flags can disagree unless the caller sets both.
     */
    private boolean collectionStatus;
    /**
     * posCount, posNum and recruitmentNumber are three separate int fields, and no code here
     * derives one from another.
     */
    private int posCount;


    private String description;

    private String departmentName;
    private String comUserPictureUrl;
    private String activeLabel;
    private int pandaAdvertising;
    private String pandaContents;
    private String pandaUrl;

    /**
     * Stored by reference: setTaoLabelVoList keeps the caller's list and getTaoLabelVoList returns
     * that same list, so changes made through either side are seen by both; the value stays null
     * until set.
     */
    private List<taoLabelVo> taoLabelVoList;

    public List<taoLabelVo> getTaoLabelVoList() {
        return taoLabelVoList;
    }

    public void setTaoLabelVoList(List<taoLabelVo> taoLabelVoList) {
        this.taoLabelVoList = taoLabelVoList;
    }

    /**
     * Declared as a non-static inner class, so every instance holds a hidden reference to an
     * enclosing JobDetailItem and must be created from one, as item.new taoLabelVo(); Java
     * serialization of a label therefore also writes that whole enclosing item.
     */
    public class taoLabelVo implements Serializable {
        private String picUrl;
        private String taoLabel;

        /**
         * picUrl and taoLabel start as null and change only through their own setters,
         * independently of each other.
         */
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
    }


    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getPosCount() {
        return posCount;
    }

    public void setPosCount(int posCount) {
        this.posCount = posCount;
    }

    public String getComUserPictureUrl() {
        return comUserPictureUrl;
    }

    public void setComUserPictureUrl(String comUserPictureUrl) {
        this.comUserPictureUrl = comUserPictureUrl;
    }

    public String getActiveLabel() {
        return activeLabel;
    }

    public void setActiveLabel(String activeLabel) {
        this.activeLabel = activeLabel;
    }

    public int getPandaAdvertising() {
        return pandaAdvertising;
    }

    public void setPandaAdvertising(int pandaAdvertising) {
        this.pandaAdvertising = pandaAdvertising;
    }

    public String getPandaContents() {
        return pandaContents;
    }

    public void setPandaContents(String pandaContents) {
        this.pandaContents = pandaContents;
    }

    public String getPandaUrl() {
        return pandaUrl;
    }

    public void setPandaUrl(String pandaUrl) {
        this.pandaUrl = pandaUrl;
    }

    public String getFreDateStr() {
        return freDateStr;
    }

    public void setFreDateStr(String freDateStr) {
        this.freDateStr = freDateStr;
    }

    public String getComShortName() {
        return comShortName;
    }

    public void setComShortName(String comShortName) {
        this.comShortName = comShortName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(boolean collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    private String reqDegreeStr;
    private int posFlag;
    private String phone;
    private String mobile;
    /**
     * Place data is spread over several independent strings, cityName, cityEnName, townName,
     * townStr, townEn, townEnName and provStr; each has its own setter and none is filled from
     * another.
     */
    private String cityName;
    private long endDate;
    private String townEn;
    private String email;
    /**
     * hideEmail, hidePhone and hideMobile are stored apart from email, phone and mobile; getEmail,
     * getPhone and getMobile return their values unchanged whatever these flags hold, so any
     * hiding has to happen in the caller.
     */
    private boolean hideEmail;
    private String reqGenderStr;
    private String reqLocationStr;//地址
    private boolean hidePhone;
    private String townName;
    private String provStr;
    private String interviewNote;
    private String contactPerson;
    private String contactPersonPicUrl;
    /**
     * The accessors getSalary_type and setSalary_type keep the underscore, so the JavaBeans
     * property name is salary_type, the same as the field.
     */
    private int salary_type;
    private String comNameSt;
    private int reqAgeMax;
    private String reqLanguage;
    private boolean hideMobile;
    private String reqWorkYearStr;
    private String cityEnName;
    private double lng; // 经度
    private double lat; // 纬度

    private String posTypeName;
    private String workLocationStr;
    /**
     * Independent of workLocationStr; setting either one leaves the other as it was.
     */
    private String workLocationStrNew;
    private String posTypeListStr;
    private int reqAgeMin;
    private String address;
    private String townEnName;


    public String getTownEnName() {
        return townEnName;
    }

    public void setTownEnName(String townEnName) {
        this.townEnName = townEnName;
    }


    public String getWorkLocationStrNew() {
        return workLocationStrNew;
    }

    public void setWorkLocationStrNew(String workLocationStrNew) {
        this.workLocationStrNew = workLocationStrNew;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getComPropertyStr() {
        return comPropertyStr;
    }

    public void setComPropertyStr(String comPropertyStr) {
        this.comPropertyStr = comPropertyStr;
    }

    public boolean isHideEmail() {
        return hideEmail;
    }

    public void setHideEmail(boolean hideEmail) {
        this.hideEmail = hideEmail;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getPosStatusStr() {
        return posStatusStr;
    }

    public void setPosStatusStr(String posStatusStr) {
        this.posStatusStr = posStatusStr;
    }

    private int firstCityCode;
    private String propertyStr;  //公司性质
    private String degreeStr;      // 最低学历
    private String comIndustryStr; // 公司行业
    private String employeeNumber; // 公司规模

    private String townStr;

    private String chatPosContactPerson;
    private boolean chatPosContactPersonIsOnline;

    public int getFirstCityCode() {
        return firstCityCode;
    }

    public void setFirstCityCode(int firstCityCode) {
        this.firstCityCode = firstCityCode;
    }

    public String getTownEn() {
        return townEn;
    }

    public void setTownEn(String townEn) {
        this.townEn = townEn;
    }


    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public String getReqGenderStr() {
        return reqGenderStr;
    }

    public void setReqGenderStr(String reqGenderStr) {
        this.reqGenderStr = reqGenderStr;
    }

    public String getComNameSt() {
        return comNameSt;
    }

    public void setComNameSt(String comNameSt) {
        this.comNameSt = comNameSt;
    }

    /**
     * Its field is declared further down; Java resolves fields wherever they are placed in the
     * class, so the order of declarations here has no effect on behaviour.
     */
    public int getPosNum() {
        return posNum;
    }

    public void setPosNum(int posNum) {
        this.posNum = posNum;
    }

    /**
     * An int here, while JobDetailResult.posNum is a String; the two are separate and nothing
     * copies one into the other.
     */
    private int posNum;

    public String getWorkLocationStr() {
        return workLocationStr;
    }

    public void setWorkLocationStr(String workLocationStr) {
        this.workLocationStr = workLocationStr;
    }


    /**
     * A second tag list, of plain strings, separate from taoLabelVoList; setting one leaves the
     * other unchanged.
     */
    private List<String> taoLableList;

    public List<String> getTaoLableList() {
        return taoLableList;
    }

    public void setTaoLableList(List<String> taoLableList) {
        this.taoLableList = taoLableList;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTownStr() {
        return townStr;
    }

    public void setTownStr(String townStr) {
        this.townStr = townStr;
    }


    /**
     * posTypeCode is a field separate from posType, and getPosType and getPosTypeCode each return
     * only their own value.
     */
    public int getPosTypeCode() {
        return posTypeCode;
    }

    public void setPosTypeCode(int posTypeCode) {
        this.posTypeCode = posTypeCode;
    }

    private int posTypeCode;


    public String getReqLocationStr() {
        return reqLocationStr;
    }

    public void setReqLocationStr(String reqLocationStr) {
        this.reqLocationStr = reqLocationStr;
    }

    public String getBusLine() {
        return busLine;
    }

    public void setBusLine(String busLine) {
        this.busLine = busLine;
    }

    public boolean isHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getProvStr() {
        return provStr;
    }

    public void setProvStr(String provStr) {
        this.provStr = provStr;
    }

    public String getInterviewNote() {
        return interviewNote;
    }

    public void setInterviewNote(String interviewNote) {
        this.interviewNote = interviewNote;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPersonPicUrl() {
        return contactPersonPicUrl;
    }

    public void setContactPersonPicUrl(String contactPersonPicUrl) {
        this.contactPersonPicUrl = contactPersonPicUrl;
    }

    public int getSalary_type() {
        return salary_type;
    }

    public void setSalary_type(int salary_type) {
        this.salary_type = salary_type;
    }

    public int getReqAgeMax() {
        return reqAgeMax;
    }

    public void setReqAgeMax(int reqAgeMax) {
        this.reqAgeMax = reqAgeMax;
    }

    public String getReqLanguage() {
        return reqLanguage;
    }

    public void setReqLanguage(String reqLanguage) {
        this.reqLanguage = reqLanguage;
    }

    public String getNearStation() {
        return nearStation;
    }

    public void setNearStation(String nearStation) {
        this.nearStation = nearStation;
    }

    public boolean isHideMobile() {
        return hideMobile;
    }

    public void setHideMobile(boolean hideMobile) {
        this.hideMobile = hideMobile;
    }

    public String getReqWorkYearStr() {
        return reqWorkYearStr;
    }

    public void setReqWorkYearStr(String reqWorkYearStr) {
        this.reqWorkYearStr = reqWorkYearStr;
    }

    public String getCityEnName() {
        return cityEnName;
    }

    public void setCityEnName(String cityEnName) {
        this.cityEnName = cityEnName;
    }

    public int getRecruitmentNumber() {
        return recruitmentNumber;
    }

    public void setRecruitmentNumber(int recruitmentNumber) {
        this.recruitmentNumber = recruitmentNumber;
    }

    /**
     * Returns 0.0 until setLng is called, which cannot be told apart from a real zero value; the
     * same holds for getLat.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getPosTypeStr() {
        return posTypeStr;
    }

    public void setPosTypeStr(String posTypeStr) {
        this.posTypeStr = posTypeStr;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public String getPosTypeName() {
        return posTypeName;
    }

    public void setPosTypeName(String posTypeName) {
        this.posTypeName = posTypeName;
    }

    public String getPosTypeListStr() {
        return posTypeListStr;
    }

    public void setPosTypeListStr(String posTypeListStr) {
        this.posTypeListStr = posTypeListStr;
    }

    public int getReqAgeMin() {
        return reqAgeMin;
    }

    public void setReqAgeMin(int reqAgeMin) {
        this.reqAgeMin = reqAgeMin;
    }

    public int getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(int posStatus) {
        this.posStatus = posStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPropertyStr() {
        return propertyStr;
    }

    public void setPropertyStr(String propertyStr) {
        this.propertyStr = propertyStr;
    }

    public String getDegreeStr() {
        return degreeStr;
    }

    public void setDegreeStr(String degreeStr) {
        this.degreeStr = degreeStr;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getComIndustryStr() {
        return comIndustryStr;
    }

    public void setComIndustryStr(String comIndustryStr) {
        this.comIndustryStr = comIndustryStr;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public int getPosFromSource() {
        return posFromSource;
    }

    public void setPosFromSource(int posFromSource) {
        this.posFromSource = posFromSource;
    }

    public String getReqDegreeStr() {
        return reqDegreeStr;
    }

    public void setReqDegreeStr(String reqDegreeStr) {
        this.reqDegreeStr = reqDegreeStr;
    }

    public int getPosFlag() {
        return posFlag;
    }

    public void setPosFlag(int posFlag) {
        this.posFlag = posFlag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public long getFreDate() {
        return freDate;
    }

    public void setFreDate(long freDate) {
        this.freDate = freDate;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public int getReqWorkYear() {
        return reqWorkYear;
    }

    public void setReqWorkYear(int reqWorkYear) {
        this.reqWorkYear = reqWorkYear;
    }

    public int getReqDegree() {
        return reqDegree;
    }

    public void setReqDegree(int reqDegree) {
        this.reqDegree = reqDegree;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so code that iterates it must
     * check for null first.
     */
    public List<String> getPosKeywordList() {
        return posKeywordList;
    }

    public void setPosKeywordList(List<String> posKeywordList) {
        this.posKeywordList = posKeywordList;
    }

    private int reqWorkYear;
    /**
     * reqWorkYear and reqDegree sit next to reqWorkYearStr and reqDegreeStr, but their setters
     * change only the int, so the strings keep whatever was last set.
     */
    private int reqDegree;
    private List<String> posKeywordList;
    /**
     * reqAgeStr2 and reqLanguageStr2 are independent of reqAgeMin, reqAgeMax and reqLanguage:
     * setting reqAgeMin to 18 and reqAgeMax to 35 leaves reqAgeStr2 null until it is set itself.
     */
    private String reqAgeStr2;
    private String reqLanguageStr2;

    public String getReqAgeStr2() {
        return reqAgeStr2;
    }

    public void setReqAgeStr2(String reqAgeStr2) {
        this.reqAgeStr2 = reqAgeStr2;
    }

    public String getReqLanguageStr2() {
        return reqLanguageStr2;
    }

    public void setReqLanguageStr2(String reqLanguageStr2) {
        this.reqLanguageStr2 = reqLanguageStr2;
    }

    public String getChatPosContactPerson() {
        return chatPosContactPerson;
    }

    public void setChatPosContactPerson(String chatPosContactPerson) {
        this.chatPosContactPerson = chatPosContactPerson;
    }

    public boolean isChatPosContactPersonIsOnline() {
        return chatPosContactPersonIsOnline;
    }

    public void setChatPosContactPersonIsOnline(boolean chatPosContactPersonIsOnline) {
        this.chatPosContactPersonIsOnline = chatPosContactPersonIsOnline;
    }


}
