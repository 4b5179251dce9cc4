// Stand-in for the vivo push SDK (a push service not here): turning push on and messages handed to deliver() reach the app's OpenClientPushMessageReceiver.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.vivo.push.model.UPSNotificationMessage;

import java.io.Serializable;

/** Declared in the app's manifest with an intent filter for {@link #ACTION}. */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    static final String EXTRA = "vivo_message";

    /** Hands a registration id (String) or a clicked notification (UPSNotificationMessage) to the app's receiver. */
    public static void deliver(Context context, Serializable message) {
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(
                new Intent(ACTION).setPackage(context.getPackageName()), 0)) {
            context.sendBroadcast(new Intent(ACTION).setClassName(context, info.activityInfo.name).putExtra(EXTRA, message));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA);
        if (message instanceof UPSNotificationMessage) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) message);
        } else if (message instanceof String) {
            onReceiveRegId(context, (String) message);
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
