// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chats of the signed-in account. A sent message is put in the receiver's conversation at once;
 * the receiver's listeners hear of it when it is signed in (at once when it already is, else at its
 * next sign-in). A receiver that has the sender on its black list gets nothing and the send fails.
 */
public class EMChatManager {
    static final int NOT_LOGGED_IN = 201;
    static final int USER_IN_BLACKLIST = 210;
    static final int NO_RECEIVER = 500;

    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    /** Holds the conversations while nobody is signed in; dropped at sign-in. */
    private IMServer.Account guest = new IMServer.Account();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private IMServer.Account me() {
        String user = client.getCurrentUser();
        return user == null ? guest : IMServer.account(user);
    }

    // ------------------------------ listeners ------------------------------
    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    private void conversationsChanged() {
        for (EMConversationListener listener : conversationListeners) listener.onCoversationUpdate();
    }

    // ------------------------------ conversations ------------------------------
    public void loadAllConversations() {
        // Only picks the account, whereas the Hyphenate SDK loads the conversations from its local
        // database here.
        me();
    }

    public EMConversation getConversation(String id) {
        return me().conversation(id, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (this) {
            boolean created = getConversation(id) == null && createIfNotExists;
            EMConversation conversation = me().conversation(id, createIfNotExists);
            if (created) conversationsChanged();
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (EMConversation conversation : me().allConversations()) all.put(conversation.conversationId(), conversation);
        return all;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed = me().remove(id);
        if (removed != null) {
            if (deleteMessages) removed.clearAllMessages();
            conversationsChanged();
        }
        return removed != null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : me().allConversations()) count += conversation.getUnreadMsgCount();
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : me().allConversations()) conversation.markAllMessagesAsRead();
    }

    // ------------------------------ messages ------------------------------
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : me().allConversations()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) return message;
        }
        return null;
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        return conversation != null && conversation.updateMessage(message);
    }

    /** Stores messages made elsewhere (history, local notices) in their conversations; nothing is sent. */
    public void importMessages(List<EMMessage> messages) {
        IMServer.Account me = me();
        for (EMMessage message : messages) {
            me.conversation(message.conversationId(), true).insertMessage(message);
        }
        conversationsChanged();
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
        updateMessage(message);
    }

    /**
     * Runs to its end on the calling thread, so the status callback fires before this returns, and
     * a send to oneself reaches the listeners at once; the Hyphenate SDK sends through its server
     * and reports back on its own threads.
     */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        String user = client.getCurrentUser();
        message.setDirection(EMMessage.Direct.SEND);
        if (message.getFrom() == null) message.setFrom(user);
        if (message.getTo() == null) {
            fail(message, NO_RECEIVER, "no receiver");
            return;
        }
        if (message.getType() != EMMessage.Type.CMD) {
            me().conversation(message.getTo(), true).insertMessage(message);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (callback != null) callback.onProgress(0, null);
        if (user == null) {
            fail(message, NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMServer.Account receiver = IMServer.account(message.getTo());
        if (receiver.blackList.contains(user)) {
            fail(message, USER_IN_BLACKLIST, "the receiver has put the sender on its black list");
            return;
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            // Nothing is uploaded: the remote URL becomes the local path, whereas the Hyphenate
            // SDK uploads the file and gives the receiver its server address.
            body.setRemoteUrl(body.getLocalUrl());
        }
        EMMessage copy = message.copyForReceiver();
        synchronized (IMServer.class) {
            if (message.getType() == EMMessage.Type.CMD) {
                receiver.pendingCmdMessages.add(copy);
            } else {
                receiver.conversation(user, true).insertMessage(copy);
                receiver.pendingMessages.add(copy);
            }
        }
        message.setDelivered(true);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) callback.onSuccess();
        conversationsChanged();
        if (message.getTo().equals(user)) deliverPending();
    }

    private void fail(EMMessage message, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) callback.onError(code, error);
    }

    /** Tells the sender that the message was read. */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(NOT_LOGGED_IN, "not logged in");
        EMMessage mine = getMessage(msgId);
        if (mine != null) mine.setAcked(true);
        IMServer.Account sender = IMServer.account(to);
        EMConversation conversation = sender.conversation(user, false);
        EMMessage theirs = conversation == null ? null : conversation.getMessage(msgId, false);
        if (theirs != null) {
            theirs.setAcked(true);
            synchronized (IMServer.class) {
                sender.pendingReadAcks.add(theirs);
            }
        }
    }

    /** Takes a sent message back from both sides; the receiver hears of it. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        // Takes back a message of any age, unlike the Hyphenate SDK, whose server refuses a recall
        // once its time limit has passed.
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(NOT_LOGGED_IN, "not logged in");
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation != null) conversation.removeMessage(message.getMsgId());
        IMServer.Account receiver = IMServer.account(message.getTo());
        EMConversation theirs = receiver.conversation(user, false);
        EMMessage copy = theirs == null ? null : theirs.getMessage(message.getMsgId(), false);
        if (copy != null) {
            theirs.removeMessage(copy.getMsgId());
            synchronized (IMServer.class) {
                receiver.pendingMessages.remove(copy);
                receiver.pendingRecalls.add(copy);
            }
        }
        conversationsChanged();
    }

    // ------------------------------ sign-in ------------------------------
    /** At sign-in: only the newest message of each conversation is in memory. */
    void onLogin() {
        guest = new IMServer.Account();
        for (EMConversation conversation : me().allConversations()) conversation.unloadToLatest();
        conversationsChanged();
    }

    /** Hands what waited for the signed-in account to the listeners. */
    void deliverPending() {
        IMServer.Account me = me();
        List<EMMessage> messages, cmds, recalls, reads;
        synchronized (IMServer.class) {
            messages = new ArrayList<>(me.pendingMessages);
            cmds = new ArrayList<>(me.pendingCmdMessages);
            recalls = new ArrayList<>(me.pendingRecalls);
            reads = new ArrayList<>(me.pendingReadAcks);
            me.pendingMessages.clear();
            me.pendingCmdMessages.clear();
            me.pendingRecalls.clear();
            me.pendingReadAcks.clear();
        }
        for (EMMessageListener listener : messageListeners) {
            if (!messages.isEmpty()) listener.onMessageReceived(new ArrayList<>(messages));
            if (!cmds.isEmpty()) listener.onCmdMessageReceived(new ArrayList<>(cmds));
            if (!recalls.isEmpty()) listener.onMessageRecalled(new ArrayList<>(recalls));
            if (!reads.isEmpty()) listener.onMessageRead(new ArrayList<>(reads));
        }
    }
}
