/*
 * Mirrors the message fields of ChatMsgItem, with comeFrom taking the place of the nickname, as
 * plain properties with no logic.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;
/**
 * A sent message, uploaded to the server so that its history and the conversation lists show it.
 */
public class ChatMsgReq implements Serializable {
    /**
     * The caller sets msgId; nothing here generates it or checks that it is unique.
     */
    private String msgId;
    /**
     * comeFrom is a String with no default set by this class, so it stays null unless the caller
     * sets it.
     */
    private String comeFrom;
    private String fromUserId;
    private String toUserId;
    private String msgType;
    private String content;
    /**
     * createDate is a long and reads as 0 if never set.
     */
    private long createDate;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
