package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class VRComItem implements Serializable {
    private int comId;
    /**
     * The field and its accessors are all spelled recuritPosNum, and code that reads this property
     * by name must use that spelling.
     */
    private int recuritPosNum;
    private String comLogoUrl;
    private String comName;
    private String comType;
    /**
     * employeeNumberStr, industryStr and locationStr are Strings, and nothing here parses them
     * into numbers or codes.
     */
    private String employeeNumberStr;
    private String industryStr;
    private String locationStr;
    /**
     * showInfoList holds the ShowInfo entries defined below, while taoLabelList holds plain
     * strings; both are null until their setters run.
     */
    private List<ShowInfo> showInfoList;
    private List<String> taoLabelList;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getRecuritPosNum() {
        return recuritPosNum;
    }

    public void setRecuritPosNum(int recuritPosNum) {
        this.recuritPosNum = recuritPosNum;
    }

    public String getComLogoUrl() {
        return comLogoUrl;
    }

    public void setComLogoUrl(String comLogoUrl) {
        this.comLogoUrl = comLogoUrl;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getEmployeeNumberStr() {
        return employeeNumberStr;
    }

    public void setEmployeeNumberStr(String employeeNumberStr) {
        this.employeeNumberStr = employeeNumberStr;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public void setIndustryStr(String industryStr) {
        this.industryStr = industryStr;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public List<ShowInfo> getShowInfoList() {
        return showInfoList;
    }

    public void setShowInfoList(List<ShowInfo> showInfoList) {
        this.showInfoList = showInfoList;
    }

    public List<String> getTaoLabelList() {
        return taoLabelList;
    }

    public void setTaoLabelList(List<String> taoLabelList) {
        this.taoLabelList = taoLabelList;
    }

    /**
     * A single media entry of a company, holding an int view count and five strings for the link,
     * the picture, the play length, an id and a type.
     */
    public static class ShowInfo implements Serializable {
        /**
         * viewCount is an int and reads as 0 when not set.
         */
        private int viewCount;
        private String linkUrl;
        private String picUrl;
        /**
         * playLength is a String, so no duration arithmetic happens here; showId is also a String,
         * unlike the int comId of the outer item.
         */
        private String playLength;
        private String showId;
        private String type;

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPlayLength() {
            return playLength;
        }

        public void setPlayLength(String playLength) {
            this.playLength = playLength;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
