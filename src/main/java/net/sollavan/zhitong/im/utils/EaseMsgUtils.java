/*
 * Copies a command message into a text message whose text is the command's action, so the command
 * can appear in a chat as an ordinary row. The copy keeps the command's id, sender, receiver,
 * times, chat type, direction and attributes.
 */
package net.sollavan.zhitong.im.utils;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class EaseMsgUtils {

    /**
     * The text message that stands for a command message in a chat: the command's action is its
     * text, and it keeps the command's id, sides, time and attributes.
     */
    public static EMMessage cmdMsgToTxtMsg(EMMessage cmdMessage) {
        // The cast requires a command body; a message of any other type throws ClassCastException
        // here.
        String action = ((EMCmdMessageBody) cmdMessage.getBody()).action();
        EMMessage message = EMMessage.createTxtSendMessage(action, cmdMessage.getTo());
        message.setMsgId(cmdMessage.getMsgId());
        message.setFrom(cmdMessage.getFrom());
        message.setTo(cmdMessage.getTo());
        message.setMsgTime(cmdMessage.getMsgTime());
        message.setLocalTime(cmdMessage.localTime());
        message.setChatType(cmdMessage.getChatType());
        message.setDirection(cmdMessage.direct());
        // The copy counts as delivered, and it is unread only when the command was received rather
        // than sent.
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(cmdMessage.direct() == EMMessage.Direct.RECEIVE);
        for (Map.Entry<String, Object> entry : cmdMessage.ext().entrySet()) {
            Object value = entry.getValue();
            // The order of the checks picks the matching typed setter for each attribute value.
            if (value instanceof JSONObject) {
                message.setAttribute(entry.getKey(), (JSONObject) value);
            } else if (value instanceof JSONArray) {
                message.setAttribute(entry.getKey(), (JSONArray) value);
            } else if (value instanceof Boolean) {
                message.setAttribute(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                message.setAttribute(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                message.setAttribute(entry.getKey(), (Long) value);
            } else {
                // Any other attribute type is kept as its text; for example, a Double 1.5 comes
                // back as the string "1.5".
                message.setAttribute(entry.getKey(), String.valueOf(value));
            }
        }
        return message;
    }
}
