// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.chat;

/** Calls: no call can come in here, so the incoming-call broadcast is never sent. */
public class EMCallManager {
    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }
}
