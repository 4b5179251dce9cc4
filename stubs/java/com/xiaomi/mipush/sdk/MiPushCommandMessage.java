// Stand-in for the Xiaomi push SDK (a push service not here): registration is answered in-process and reaches the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
    private final String command;

    public MiPushCommandMessage(String command) {
        this.command = command;
    }

    public String getCommand() { return command; }
}
