/*
 * Serializable holder for two int ids, three Strings (short name, nickname and greet message) and
 * a list of Integers, with every field filled through its setter.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ChatComUsersItem implements Serializable {
    /**
     * comUserId and posId are ints and read 0 when unset.
     */
    private int comUserId;
    private int posId;
    private String comShortName;
    private String nickname;
    private String greetMsg;
    /**
     * The getter returns the stored list itself, so a caller that changes it also changes this
     * object.
     */
    private List<Integer> sendMsgTypeList;

    public int getComUserId() {
        return comUserId;
    }

    public void setComUserId(int comUserId) {
        this.comUserId = comUserId;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getComShortName() {
        return comShortName;
    }

    public void setComShortName(String comShortName) {
        this.comShortName = comShortName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGreetMsg() {
        return greetMsg;
    }

    public void setGreetMsg(String greetMsg) {
        this.greetMsg = greetMsg;
    }

    public List<Integer> getSendMsgTypeList() {
        return sendMsgTypeList;
    }

    public void setSendMsgTypeList(List<Integer> sendMsgTypeList) {
        this.sendMsgTypeList = sendMsgTypeList;
    }
}
