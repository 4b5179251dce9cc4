// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in account and its managers. Sign-in takes any non-empty name; the first password
 * given for a name is kept and a later sign-in must give the same one.
 */
public class EMClient {
    static final int INVALID_USER_NAME = 101;
    static final int USER_AUTHENTICATION_FAILED = 202;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options = new EMOptions();
    private boolean debugMode;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (options != null) this.options = options;
        if (!this.options.getAutoLogin()) currentUser = null;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMOptions getOptions() {
        return options;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * True whenever someone is signed in, while the Hyphenate SDK reports the live server
     * connection.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    /**
     * Answers on the calling thread before returning and checks the password against what this
     * process kept, whereas the Hyphenate SDK signs in against its server asynchronously.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.trim().isEmpty()) {
            callback.onError(INVALID_USER_NAME, "invalid user name");
            return;
        }
        String user = userName.trim().toLowerCase();
        IMServer.Account account = IMServer.account(user);
        synchronized (IMServer.class) {
            if (account.password == null) {
                account.password = password;
            } else if (!account.password.equals(password)) {
                callback.onError(USER_AUTHENTICATION_FAILED, "wrong password");
                return;
            }
        }
        currentUser = user;
        if (context != null) PathUtil.getInstance().initDirs(context, user);
        chatManager.onLogin();
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
        callback.onSuccess();
        chatManager.deliverPending();
    }

    /**
     * Ignores unbindToken, where the Hyphenate SDK unbinds the push token on request.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
            if (currentUser != null) listener.onConnected();
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
