// Stand-in for the vivo push SDK (a push service not here): turning push on and messages handed to deliver() reach the app's OpenClientPushMessageReceiver.
package com.vivo.push.model;

import java.io.Serializable;

public class UPSNotificationMessage implements Serializable {
    private final long msgId;
    private final String skipContent;

    public UPSNotificationMessage(long msgId, String skipContent) {
        this.msgId = msgId;
        this.skipContent = skipContent;
    }

    public long getMsgId() { return msgId; }
    public String getSkipContent() { return skipContent; }
}
