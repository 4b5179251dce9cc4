// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages that one account holds with one other account, oldest first. All are "stored";
 * the newest ones from index {@code hidden} on are "in memory" and returned by getAllMessages,
 * and loadMoreMsgFromDB brings older pages into memory.
 */
public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private static final Comparator<EMMessage> BY_TIME = new Comparator<EMMessage>() {
        @Override
        public int compare(EMMessage a, EMMessage b) {
            return Long.compare(a.getMsgTime(), b.getMsgTime());
        }
    };

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private int hidden;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    /** As after a fresh start: only the newest message is in memory. */
    synchronized void unloadToLatest() {
        hidden = Math.max(0, messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(hidden, messages.size()));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Loads up to pageSize messages older than startMsgId (older than the newest when null). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            int index = indexOf(startMsgId);
            if (index >= 0) end = index;
        }
        int start = Math.max(0, end - Math.max(pageSize, 0));
        hidden = Math.min(hidden, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) count++;
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) message.setUnread(false);
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage message = getMessage(msgId, false);
        if (message != null) message.setUnread(false);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int index = indexOf(msgId);
        if (index < 0) return null;
        EMMessage message = messages.get(index);
        if (markAsRead) message.setUnread(false);
        return message;
    }

    /** Puts the message in its place by time; a message with the same id is replaced. */
    public synchronized void insertMessage(EMMessage message) {
        removeMessage(message.getMsgId());
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) index--;
        messages.add(index, message);
        if (index < hidden) hidden++;
    }

    public synchronized void appendMessage(EMMessage message) {
        removeMessage(message.getMsgId());
        messages.add(message);
    }

    public synchronized boolean updateMessage(EMMessage message) {
        int index = indexOf(message.getMsgId());
        if (index < 0) return false;
        messages.set(index, message);
        boolean inMemory = index >= hidden;
        List<EMMessage> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, BY_TIME);
        messages.clear();
        messages.addAll(sorted);
        int newIndex = messages.indexOf(message);
        if (inMemory && newIndex < hidden) hidden = newIndex;
        return true;
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index < 0) return;
        messages.remove(index);
        if (index < hidden) hidden--;
    }

    public synchronized void clearAllMessages() {
        messages.clear();
        hidden = 0;
    }

    private int indexOf(String msgId) {
        if (msgId == null) return -1;
        for (int i = 0; i < messages.size(); i++) {
            if (msgId.equals(messages.get(i).getMsgId())) return i;
        }
        return -1;
    }
}
