/*
 * Mutable holder for one entry: two integer ids, plus a source id and a chat position id kept as
 * strings. Only the implicit no-argument constructor exists, so the ints start at 0 and the
 * strings at null until a setter runs.
 */
package net.sollavan.zhitong.data.request;

public class ComInitiatePerUserVo {
    private int perUserId;
    private int resumeId;
    private String sourceId;
    private String chatPosId;

    public int getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getChatPosId() {
        return chatPosId;
    }

    public void setChatPosId(String chatPosId) {
        this.chatPosId = chatPosId;
    }

}
