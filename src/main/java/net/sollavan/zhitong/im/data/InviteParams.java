/*
 * Serializable set of invitation parameters: chat position id, resume id, source id and type. All
 * four are kept as String; IMBody keeps sourceId as an int.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;

/**
 * Description:邀约招聘参数
 */
public class InviteParams implements Serializable {

    private String chatPosId;
    private String resumeId;
    /**
     * sourceId is a String here, so going to or from IMBody's int sourceId needs a parse or a
     * format.
     */
    private String sourceId;
    private String modType;

    public String getChatPosId() {
        return chatPosId;
    }

    public void setChatPosId(String chatPosId) {
        this.chatPosId = chatPosId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

}
