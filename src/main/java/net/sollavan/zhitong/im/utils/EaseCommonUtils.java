package net.sollavan.zhitong.im.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.MsgExtra;

public class EaseCommonUtils {

    /** 1 is a one-to-one chat, 2 a group, 3 a chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 2) return EMConversation.EMConversationType.GroupChat;
        if (chatType == 3) return EMConversation.EMConversationType.ChatRoom;
        return EMConversation.EMConversationType.Chat;
    }

    /**
     * The kind of a message: a plain text (1) may carry its real kind in its extra, as the message
     * list reads it.
     */
    public static int getChatType(EaseProperty property) {
        if (property.getChatType() == 1) {
            MsgExtra msgExtra = JSONObject.parseObject(property.getExtra(), MsgExtra.class);
            if (msgExtra != null && msgExtra.getChatType() != 0) {
                return msgExtra.getChatType();
            }
        }
        return property.getChatType();
    }

    /** The line that a conversation list shows for a message kept on the server. */
    public static String getMessageDigest(String message, String msgType, Context context) {
        if ("IMAGE".equals(msgType)) return "[图片]";
        if ("VOICE".equals(msgType)) return "[语音]";
        return message == null ? "" : message;
    }

    /** A big expression message: its name as the text, and the expression id as attributes. */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        message.setAttribute("em_is_big_expression", true);
        return message;
    }
}
