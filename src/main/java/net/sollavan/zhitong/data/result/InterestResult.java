/*
 * Describes a set of followed companies as nested serializable beans: the outer result holds an
 * unread count, a total count and a list of company entries, and each company entry holds its own
 * counts, flags, labels and a list of position entries. Data reaches the lower levels only through
 * these list fields, and every member is a plain getter and setter pair, so nothing is computed,
 * validated or kept consistent between levels. Both nested classes are static and can be built and
 * filled on their own before being placed in their parent's list.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class InterestResult implements Serializable {

    /**
     * Both counts are stored as given and are not derived from perFollowComList, so they can
     * differ from the list's size.
     */
    private int unreadCount;
    private int totalCount;
    /**
     * Null until set; the getter hands back the same list reference, so changes made through it
     * show up in this result.
     */
    private List<PerFollowComListDTO> perFollowComList;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<PerFollowComListDTO> getPerFollowComList() {
        return perFollowComList;
    }

    public void setPerFollowComList(List<PerFollowComListDTO> perFollowComList) {
        this.perFollowComList = perFollowComList;
    }

    /**
     * Static nested type, so an instance holds no reference to an outer InterestResult and
     * serializes on its own.
     */
    public static class PerFollowComListDTO implements Serializable {

        /**
         * Declared as Object, so whatever value is set is stored untyped and a caller must check
         * or cast it before use.
         */
        private Object id;
        private int perUserId;
        private int comId;
        private String comName;
        private String comShortName;
        /**
         * Raw long kept without conversion, unlike the preformatted createDateStr text on each
         * position entry.
         */
        private long createDate;
        private String location;
        private String industry;
        /**
         * Stored as an int rather than a boolean; this class gives no meaning to particular
         * values, and an unset flag reads as 0.
         */
        private int recruitFlag;
        private String logoPath;
        private String propertyStr;
        private String employeeNumberStr;
        /**
         * Two separate counts; neither is computed from posItemList, so both must be set by the
         * caller.
         */
        private int recruitPosCount;
        private int posCount;
        /**
         * readFlag is an int here, while the position entries below use a boolean isRead.
         */
        private int readFlag;
        /**
         * Label strings kept as given; like posItemList, null until set.
         */
        private List<String> taoLabel;
        /**
         * Holds the company's position entries; the getter returns this same list, so callers edit
         * it in place.
         */
        private List<PosItemListDTO> posItemList;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public int getPerUserId() {
            return perUserId;
        }

        public void setPerUserId(int perUserId) {
            this.perUserId = perUserId;
        }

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

        public List<String> getTaoLabel() {
            return taoLabel;
        }

        public void setTaoLabel(List<String> taoLabel) {
            this.taoLabel = taoLabel;
        }

        public int getRecruitPosCount() {
            return recruitPosCount;
        }

        public void setRecruitPosCount(int recruitPosCount) {
            this.recruitPosCount = recruitPosCount;
        }

        public int getPosCount() {
            return posCount;
        }

        public void setPosCount(int posCount) {
            this.posCount = posCount;
        }

        public List<PosItemListDTO> getPosItemList() {
            return posItemList;
        }

        public void setPosItemList(List<PosItemListDTO> posItemList) {
            this.posItemList = posItemList;
        }

        public int getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(int readFlag) {
            this.readFlag = readFlag;
        }

        /**
         * Also static, so each position entry stands alone without a company instance and can be
         * serialized on its own.
         */
        public static class PosItemListDTO implements Serializable {

            /**
             * posId and posNo are separate ints that nothing here relates to each other.
             */
            private int posId;
            private int posNo;
            private String posName;
            private String urlCityEn;
            private String salaryStr;
            /**
             * A String here, whereas GetPosInfoResult keeps workLocation as an int, so values
             * cannot move between them without conversion.
             */
            private String workLocation;
            /**
             * Numeric requirements sit beside text versions in reqWorkYearStr and reqDegreeStr;
             * neither form is derived from the other, so each must be set.
             */
            private int reqWorkYear;
            private int reqDegree;
            /**
             * Because the field itself starts with is, its accessors are isIsRead and setIsRead,
             * and JavaBeans introspection therefore reports the property as isRead rather than
             * read.
             */
            private boolean isRead;
            /**
             * urgentFlag uses the usual isUrgentFlag accessor, so its property name is urgentFlag.
             */
            private boolean urgentFlag;
            /**
             * Preformatted text stored as given; no date parsing or formatting happens here.
             */
            private String createDateStr;
            private String reqWorkYearStr;
            private String reqDegreeStr;
            private String workLocationStr;
            /**
             * Label strings for the position, null until set and returned by reference.
             */
            private List<String> complexLabelList;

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

            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean isRead) {
                this.isRead = isRead;
            }

            public boolean isUrgentFlag() {
                return urgentFlag;
            }

            public void setUrgentFlag(boolean urgentFlag) {
                this.urgentFlag = urgentFlag;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            public List<String> getComplexLabelList() {
                return complexLabelList;
            }

            public void setComplexLabelList(List<String> complexLabelList) {
                this.complexLabelList = complexLabelList;
            }

            /**
             * Text forms of the numeric requirements, set on their own and never recomputed when
             * reqWorkYear or reqDegree change.
             */
            public String getReqWorkYearStr() {
                return reqWorkYearStr;
            }

            public void setReqWorkYearStr(String reqWorkYearStr) {
                this.reqWorkYearStr = reqWorkYearStr;
            }

            public String getReqDegreeStr() {
                return reqDegreeStr;
            }

            public void setReqDegreeStr(String reqDegreeStr) {
                this.reqDegreeStr = reqDegreeStr;
            }

            /**
             * Text counterpart of workLocation, with no link kept between the two strings.
             */
            public String getWorkLocationStr() {
                return workLocationStr;
            }

            public void setWorkLocationStr(String workLocationStr) {
                this.workLocationStr = workLocationStr;
            }
        }
    }
}
