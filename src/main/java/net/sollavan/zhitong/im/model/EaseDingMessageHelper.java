package net.sollavan.zhitong.im.model;

import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Read receipts of group messages ("ding"): which members have read one's group message. The rows
 * listen to a message's readers; the chats of this program are one-to-one, whose receipts go
 * through the chat manager's ackMessageRead, so no group receipt is ever sent or received.
 */
public class EaseDingMessageHelper {

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> userList);
    }

    private static EaseDingMessageHelper instance;
    private final Map<String, IAckUserUpdateListener> listeners = new HashMap<>();

    public static synchronized EaseDingMessageHelper get() {
        if (instance == null) {
            instance = new EaseDingMessageHelper();
        }
        return instance;
    }

    /** Listens to the readers of one's message; a later listener for the same message replaces it. */
    public void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (message == null) return;
        if (listener == null) {
            listeners.remove(message.getMsgId());
        } else {
            listeners.put(message.getMsgId(), listener);
        }
    }

    /** Sends the group read receipt of a received message; one-to-one messages need none. */
    public void sendAckMessage(EMMessage message) {
        if (message == null || message.getChatType() != EMMessage.ChatType.GroupChat) {
            return;
        }
        message.setAcked(true);
    }
}
