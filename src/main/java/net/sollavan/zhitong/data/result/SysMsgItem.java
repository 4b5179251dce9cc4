package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class SysMsgItem implements Serializable {
    private int id;
    /**
     * isRead is an int and not a boolean, and this class gives its values no meaning, so callers
     * decide which number counts as read; unset, it is 0.
     */
    private int isRead;
    /**
     * type, an int, and siteMessageType, a String, are separate fields, and nothing here keeps
     * them in step.
     */
    private int type;
    private String briefDescription;
    private String content;
    private String logoUrl;
    private String siteMessageType;
    private String skipUrl;
    private String title;
    /**
     * createDate is a long, wide enough for a millisecond count; this class applies no unit or
     * time zone to it.
     */
    private long createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getSiteMessageType() {
        return siteMessageType;
    }

    public void setSiteMessageType(String siteMessageType) {
        this.siteMessageType = siteMessageType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
