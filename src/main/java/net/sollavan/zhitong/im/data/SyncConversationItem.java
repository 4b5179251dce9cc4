/*
 * A flat record of one conversation, holding ids for the conversation and both sides, company and
 * user display fields, several int and boolean marks, and a history list of ChatMsgItem. Every
 * member is a plain getter and setter with no checks. The history list starts as an empty
 * ArrayList, while each String field starts as null and each int and boolean starts as 0 or false.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
/**
 * One conversation of the conversation list as the server keeps it: the other side, the latest message and its marks.
 */
public class SyncConversationItem implements Serializable {
    private String conversationId;
    /**
     * perUserId is used outside this class: EaseSyncConversationAdapter prefixes it with per_ to
     * find the local IM conversation whose unread count it reads, then stores that count under
     * conversationId, so the two ids must belong to the same conversation.
     */
    private String perUserId;
    private String comUserId;
    private String comId;
    private String comName;
    /**
     * comName and comShortName are both kept, and nothing here chooses one over the other.
     */
    private String comShortName;
    private String comUserPictureUrl;
    private String nickName;
    private String userName;
    private String userPhotoUrl;
    /**
     * hasUserPhotoUrl is a flag separate from userPhotoUrl, so setting one does not update the
     * other.
     */
    private boolean hasUserPhotoUrl;
    private int gender;
    /**
     * buyFlag, newEntity, deliverEntity and deliverEntityRedPoint are ints with no meaning defined
     * in this class, and each reads as 0 if never set.
     */
    private int buyFlag;
    private int newEntity;
    private int deliverEntity;
    private int deliverEntityRedPoint;
    /**
     * topFlag is a boolean here, whereas EaseShortMsgAdapter marks a top item by a sort number of
     * 1; the two are separate schemes and nothing links them.
     */
    private boolean topFlag;
    /**
     * Starts as an empty list, so reading it before any setter never yields null;
     * setChatHistoryList can still replace it with null, and the getter returns the stored list
     * itself, so adding to that list changes this item.
     */
    private List<ChatMsgItem> chatHistoryList = new ArrayList<>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(String perUserId) {
        this.perUserId = perUserId;
    }

    public String getComUserId() {
        return comUserId;
    }

    public void setComUserId(String comUserId) {
        this.comUserId = comUserId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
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

    public String getComUserPictureUrl() {
        return comUserPictureUrl;
    }

    public void setComUserPictureUrl(String comUserPictureUrl) {
        this.comUserPictureUrl = comUserPictureUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public boolean isHasUserPhotoUrl() {
        return hasUserPhotoUrl;
    }

    public void setHasUserPhotoUrl(boolean hasUserPhotoUrl) {
        this.hasUserPhotoUrl = hasUserPhotoUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    public int getNewEntity() {
        return newEntity;
    }

    public void setNewEntity(int newEntity) {
        this.newEntity = newEntity;
    }

    public int getDeliverEntity() {
        return deliverEntity;
    }

    public void setDeliverEntity(int deliverEntity) {
        this.deliverEntity = deliverEntity;
    }

    public int getDeliverEntityRedPoint() {
        return deliverEntityRedPoint;
    }

    public void setDeliverEntityRedPoint(int deliverEntityRedPoint) {
        this.deliverEntityRedPoint = deliverEntityRedPoint;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public List<ChatMsgItem> getChatHistoryList() {
        return chatHistoryList;
    }

    public void setChatHistoryList(List<ChatMsgItem> chatHistoryList) {
        this.chatHistoryList = chatHistoryList;
    }
}
