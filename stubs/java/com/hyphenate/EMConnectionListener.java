// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
