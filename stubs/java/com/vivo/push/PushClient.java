// Stand-in for the vivo push SDK (a push service not here): turning push on and messages handed to deliver() reach the app's OpenClientPushMessageReceiver.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /** The in-process stand-in serves every device. */
    public boolean isSupport() {
        return true;
    }

    public void initialize() {
    }

    /** Answers state 0 (on) and reports this install's registration id to the app's receiver. */
    public void turnOnPush(IPushActionListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("vivopush_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        if (listener != null) {
            listener.onStateChanged(0);
        }
        OpenClientPushMessageReceiver.deliver(context, regId);
    }
}
