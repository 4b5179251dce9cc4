// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The accounts of this process, each with its conversations, black list and what waits to be delivered. */
final class IMServer {
    static final class Account {
        String password;
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final List<EMMessage> pendingMessages = new ArrayList<>();
        final List<EMMessage> pendingCmdMessages = new ArrayList<>();
        final List<EMMessage> pendingRecalls = new ArrayList<>();
        final List<EMMessage> pendingReadAcks = new ArrayList<>();

        synchronized EMConversation conversation(String id, boolean create) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && create && id != null) {
                conversation = new EMConversation(id, EMConversation.EMConversationType.Chat);
                conversations.put(id, conversation);
            }
            return conversation;
        }

        synchronized List<EMConversation> allConversations() {
            return new ArrayList<>(conversations.values());
        }

        synchronized EMConversation remove(String id) {
            return conversations.remove(id);
        }
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();

    private IMServer() {
    }

    static synchronized Account account(String user) {
        Account account = ACCOUNTS.get(user);
        if (account == null) {
            account = new Account();
            ACCOUNTS.put(user, account);
        }
        return account;
    }
}
