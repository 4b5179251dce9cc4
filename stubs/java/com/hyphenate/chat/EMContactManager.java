// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/** The black list of the signed-in account: messages from users on it are not delivered. */
public class EMContactManager {
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    private IMServer.Account me() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(EMChatManager.NOT_LOGGED_IN, "not logged in");
        return IMServer.account(user);
    }

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        IMServer.Account me = me();
        synchronized (IMServer.class) {
            me.blackList.add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        IMServer.Account me = me();
        synchronized (IMServer.class) {
            me.blackList.remove(username);
        }
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        IMServer.Account me = me();
        synchronized (IMServer.class) {
            return new ArrayList<>(me.blackList);
        }
    }

    public List<String> getBlackListUsernames() {
        try {
            return getBlackListFromServer();
        } catch (HyphenateException e) {
            return new ArrayList<>();
        }
    }
}
