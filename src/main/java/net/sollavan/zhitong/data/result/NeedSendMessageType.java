/*
 * Holds five int ids, a String chatPosId, one boolean flag and a list of Integer codes, each
 * behind a plain getter and setter. Unlike most classes beside it, it does not implement
 * Serializable, and every int id reads as 0 until it is set.
 */
package net.sollavan.zhitong.data.result;

import java.util.List;

public class NeedSendMessageType {

    private int comId;

    private int comUserId;

    private int perUserId;


    private int resumeId;

    private int sourceId;


    /**
     * Stored as a String while the other ids are int, so it can be null, and comparing it with an
     * int id needs an explicit conversion.
     */
    private String chatPosId;


    private boolean toBuyChatFlag;

    /**
     * Elements are boxed Integer values: unboxing a null element, as in for (int t : list), throws
     * NullPointerException, and contains(3) finds the value 3 through equals.
     */
    private List<Integer> sendMsgTypeList;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getComUserId() {
        return comUserId;
    }

    public void setComUserId(int comUserId) {
        this.comUserId = comUserId;
    }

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

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getChatPosId() {
        return chatPosId;
    }

    public void setChatPosId(String chatPosId) {
        this.chatPosId = chatPosId;
    }

    public boolean isToBuyChatFlag() {
        return toBuyChatFlag;
    }

    public void setToBuyChatFlag(boolean toBuyChatFlag) {
        this.toBuyChatFlag = toBuyChatFlag;
    }

    public List<Integer> getSendMsgTypeList() {
        return sendMsgTypeList;
    }

    public void setSendMsgTypeList(List<Integer> sendMsgTypeList) {
        this.sendMsgTypeList = sendMsgTypeList;
    }
}
