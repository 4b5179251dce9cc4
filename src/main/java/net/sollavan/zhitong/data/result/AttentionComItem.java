/*
 * Models one followed company as shown in a list: company identity and display fields, a
 * recruiting flag, and a nested list of that company's positions, each a PosItem. All state is set
 * through setters. The object does no computation, and no field is derived from another.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 这是【关注企业】列表使用的子item数据model
 */
public class AttentionComItem implements Serializable {
    private String id; //【关注的企业列表】项目使用, 关注记录id
    private String perUserId; // 求职者id
    /**
     * The company id is kept as a String, while PosItem ids below are ints, so comparing across
     * the two needs a conversion.
     */
    private String comId;
    private String comName;
    private String comShortName;
    /**
     * Stored as a raw long; PosItem carries its own preformatted createDateStr instead.
     */
    private long createDate;
    private String location;
    private String industry;
    private int recruitFlag; //标记企业是否正在招聘。(1:招聘中   0：没有招聘)
    private String logoPath;

    /**
     * propertyStr and employeeNumberStr are text ready for display; no numeric form of either is
     * kept here.
     */
    private String propertyStr;
    private String employeeNumberStr;
    private List<PosItem> posItemList;
    /**
     * Set separately from posItemList and never computed from its size, so the two can disagree;
     * updating one does not update the other.
     */
    private int posCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(String perUserId) {
        this.perUserId = perUserId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComShortName() {
        return comShortName;
    }

    public void setComShortName(String comShortName) {
        this.comShortName = comShortName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getRecruitFlag() {
        return recruitFlag;
    }

    public void setRecruitFlag(int recruitFlag) {
        this.recruitFlag = recruitFlag;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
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

    public List<PosItem> getPosItemList() {
        return posItemList;
    }

    public void setPosItemList(List<PosItem> posItemList) {
        this.posItemList = posItemList;
    }

    public int getPosCount() {
        return posCount;
    }

    public void setPosCount(int posCount) {
        this.posCount = posCount;
    }

    /**
     * Static nested class, so it can be created without an AttentionComItem instance, unlike the
     * inner classes of AssociationListResult. It stores several values twice, as a code and as
     * display text (workLocation and workLocationStr, reqWorkYear and reqWorkYearStr, reqDegree
     * and reqDegreeStr), and nothing keeps each pair in step.
     */
    public static class PosItem implements Serializable{
        private int posId;
        /**
         * A second int identifier beside posId; the two are separate fields and neither is derived
         * from the other.
         */
        private int posNo;
        private String posName;
        /**
         * City string kept as given; nothing here ties it to workLocation.
         */
        private String urlCityEn;
        private String salaryStr; //职位薪资
        private String workLocation; //工作地点(工作城市code：cc + en_code)
        private String workLocationStr; //工作地点(北京市海淀区)
        private int reqWorkYear; //0表示不限, 1表示应届生, -1表示实习生
        private String reqWorkYearStr; //工作经验(不限经验,1年以下)
        private int reqDegree; //学历要求

        /**
         * Display text for reqDegree; changing reqDegree does not change this string.
         */
        private String reqDegreeStr;
        private boolean isRead;//是否已经查看(置灰)

        /**
         * List of label strings held as given; null until set.
         */
        private List<String> complexLabelList;
        private String createDateStr; //(X 分钟前, X 小时前, 今天, 昨天, yyyy-MM-dd)
        private boolean urgentFlag; //紧急标志

        public int getPosId() {
            return posId;
        }

        public void setPosId(int posId) {
            this.posId = posId;
        }

        public int getPosNo() {
            return posNo;
        }

        public void setPosNo(int posNo) {
            this.posNo = posNo;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getUrlCityEn() {
            return urlCityEn;
        }

        public void setUrlCityEn(String urlCityEn) {
            this.urlCityEn = urlCityEn;
        }

        public String getSalaryStr() {
            return salaryStr;
        }

        public void setSalaryStr(String salaryStr) {
            this.salaryStr = salaryStr;
        }

        public String getWorkLocation() {
            return workLocation;
        }

        public void setWorkLocation(String workLocation) {
            this.workLocation = workLocation;
        }

        public String getWorkLocationStr() {
            return workLocationStr;
        }

        public void setWorkLocationStr(String workLocationStr) {
            this.workLocationStr = workLocationStr;
        }

        public int getReqWorkYear() {
            return reqWorkYear;
        }

        public void setReqWorkYear(int reqWorkYear) {
            this.reqWorkYear = reqWorkYear;
        }

        public String getReqWorkYearStr() {
            return reqWorkYearStr;
        }

        public void setReqWorkYearStr(String reqWorkYearStr) {
            this.reqWorkYearStr = reqWorkYearStr;
        }

        public int getReqDegree() {
            return reqDegree;
        }

        public void setReqDegree(int reqDegree) {
            this.reqDegree = reqDegree;
        }

        public String getReqDegreeStr() {
            return reqDegreeStr;
        }

        public void setReqDegreeStr(String reqDegreeStr) {
            this.reqDegreeStr = reqDegreeStr;
        }

        /**
         * Under JavaBeans naming, isRead and setRead describe a property called read, while the
         * field is named isRead. Code that binds by accessor and code that binds by field name
         * therefore see different names for the same value.
         */
        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public List<String> getComplexLabelList() {
            return complexLabelList;
        }

        public void setComplexLabelList(List<String> complexLabelList) {
            this.complexLabelList = complexLabelList;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public boolean isUrgentFlag() {
            return urgentFlag;
        }

        public void setUrgentFlag(boolean urgentFlag) {
            this.urgentFlag = urgentFlag;
        }
    }


}
