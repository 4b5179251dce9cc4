package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class TongNoticeItem implements Serializable {
    private String content;
    private String title;
    private long createDate;
    /**
     * updateDate is set apart from createDate, and nothing here orders or compares the two.
     */
    private long updateDate;
    /**
     * replyMessage has the same type as its owner, so replies nest; a walk down the chain ends at
     * the first null, and nothing here limits how deep the nesting goes.
     */
    private TongNoticeItem replyMessage;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public TongNoticeItem getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(TongNoticeItem replyMessage) {
        this.replyMessage = replyMessage;
    }
}
