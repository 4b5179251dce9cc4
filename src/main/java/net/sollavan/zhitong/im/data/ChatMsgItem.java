/*
 * A plain record of seven properties: the ids of the message and of both users, a nickname, a
 * type, the content and a long creation time, with getters and setters and no logic.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;
/**
 * One message of a conversation as the server keeps it (the history that chat screens import).
 */
public class ChatMsgItem implements Serializable {
    private String msgId;
    private String fromUserId;
    private String toUserId;
    /**
     * Only a company user nickname is carried here; no name field for the other side exists in
     * this record.
     */
    private String comUserNickName;
    /**
     * msgType is a String, so comparing types needs equals rather than ==.
     */
    private String msgType;
    private String content;
    /**
     * createDate is a long and reads as 0 when unset.
     */
    private long createDate;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public String getComUserNickName() {
        return comUserNickName;
    }

    public void setComUserNickName(String comUserNickName) {
        this.comUserNickName = comUserNickName;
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
