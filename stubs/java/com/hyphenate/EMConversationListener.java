// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate;

public interface EMConversationListener {
    /** A conversation was created, deleted or got a new message. */
    void onCoversationUpdate();
}
