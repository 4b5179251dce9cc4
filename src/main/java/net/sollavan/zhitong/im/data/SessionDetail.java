/*
 * Serializable snapshot of one chat session as the client holds it. It has company-side fields
 * (names, ids, logo, user picture) and person-side fields (user id, nickname, user name, gender,
 * photo). It also holds the applied position as a DeliveryPos, the message history as a list, the
 * latest invitation parameters as InviteParams, and flags for pinning, blacklisting, a user photo
 * and buyFlag. It only stores values: the getters return the stored references themselves, and
 * unset fields stay null, false or 0.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;
import java.util.List;

public class SessionDetail implements Serializable {

    private String userPhotoUrl;
    private String comShortName;
    private String comName;
    private String comId;
    private String comUserPictureUrl;
    private String comUserId;
    private String nickName;
    private String comLogoUrl;
    private String perUserId;
    /**
     * applyPos is null until set, so callers must check it before reading position details.
     */
    private DeliveryPos applyPos;
    private String conversationId;
    /**
     * topFlag and hasUserPhotoUrl default to false until the server data sets them.
     */
    private boolean topFlag;
    private boolean hasUserPhotoUrl;
    /**
     * gender, hasUserPhotoUrl, userPhotoUrl and buyFlag line up with the four arguments of
     * UserPhoto's full constructor.
     */
    private int buyFlag;

    private String userName;
    private int gender;

    private List<ChatMsgItem> chatHistoryList;

    private InviteParams recentPerMsg;

    /**
     * The list itself is returned, not a copy, so changes made through it also change this
     * session's history.
     */
    public List<ChatMsgItem> getChatHistoryList() {
        return chatHistoryList;
    }

    /**
     * The list passed in is stored by reference.
     */
    public void setChatHistoryList(List<ChatMsgItem> chatHistoryList) {
        this.chatHistoryList = chatHistoryList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComLogoUrl() {
        return comLogoUrl;
    }

    public void setComLogoUrl(String comLogoUrl) {
        this.comLogoUrl = comLogoUrl;
    }

    public DeliveryPos getApplyPos() {
        return applyPos;
    }

    public void setApplyPos(DeliveryPos applyPos) {
        this.applyPos = applyPos;
    }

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

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComUserId() {
        return comUserId;
    }

    public void setComUserId(String comUserId) {
        this.comUserId = comUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public InviteParams getRecentPerMsg() {
        return recentPerMsg;
    }

    public void setRecentPerMsg(InviteParams recentPerMsg) {
        this.recentPerMsg = recentPerMsg;
    }

    /**
     * inBlackListFlag is declared here, apart from the other fields, and also defaults to false.
     */
    private boolean inBlackListFlag;

    public boolean isInBlackListFlag() {
        return inBlackListFlag;
    }

    public void setInBlackListFlag(boolean inBlackListFlag) {
        this.inBlackListFlag = inBlackListFlag;
    }

    public boolean isHasUserPhotoUrl() {
        return hasUserPhotoUrl;
    }

    public void setHasUserPhotoUrl(boolean hasUserPhotoUrl) {
        this.hasUserPhotoUrl = hasUserPhotoUrl;
    }


    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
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
}
