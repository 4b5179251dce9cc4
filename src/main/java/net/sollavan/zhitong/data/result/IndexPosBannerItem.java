/*
 * Holds one banner entry: two int ids, a showTimes count, begin and end times as longs, and four
 * strings for the image path, the image URL, the show type and the aUrl link, as a serializable
 * mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class IndexPosBannerItem implements Serializable {
    private int id;
    private int advId;
    /**
     * A primitive, so an unset count reads as 0.
     */
    private int showTimes;
    /**
     * Begin and end are stored as given; nothing here checks that beginDate comes before endDate.
     */
    private long beginDate;
    private long endDate;
    private String imgPath;
    private String imgUrl;
    private String showType;
    /**
     * The accessors keep the field's lowercase leading a, giving getaUrl and setaUrl rather than
     * getAUrl.
     */
    private String aUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdvId() {
        return advId;
    }

    public void setAdvId(int advId) {
        this.advId = advId;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getaUrl() {
        return aUrl;
    }

    public void setaUrl(String aUrl) {
        this.aUrl = aUrl;
    }
}
