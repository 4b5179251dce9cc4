/*
 * Holds one company user's chat details, namely chat status, nickname, user id and online status,
 * all as Strings, so statuses are compared as text and the id needs parsing before any numeric
 * use.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ComContactHr implements Serializable {

    /**
     * A field that was never set stays null rather than empty, so status comparisons should guard
     * against null, for example by calling equals on the literal.
     */
    private String chatStatus;
    private String nickName;
    private String comUserId;
    private String onlineStatus;

    public String getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getComUserId() {
        return comUserId;
    }

    public void setComUserId(String comUserId) {
        this.comUserId = comUserId;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
