/*
 * Base class for chat message extras that carries only chatType. DeliveryRequest and VideoCall
 * extend it.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;

/**
 * Description:聊天消息额外类型
 */
public class MsgExtra implements Serializable {

    /**
     * The no-argument constructor leaves chatType at 0.
     */
    public MsgExtra() {
    }

    public MsgExtra(int chatType) {
        this.chatType = chatType;
    }

    private int chatType;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

}
