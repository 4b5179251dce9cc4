// Stand-in for the Xiaomi push SDK (a push service not here): registration is answered in-process and reaches the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

public class MiPushClient {
    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String COMMAND_REGISTER = "register";
    static final String EXTRA_MESSAGE = "mipush_message";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
    }

    /** Gives this install a registration id (kept across starts) and reports it to the app's receiver. */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId = prefs(context).getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("regId", regId).apply();
        }
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER);
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(
                new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()), 0)) {
            context.sendBroadcast(new Intent(ACTION_RECEIVE).setClassName(context, info.activityInfo.name)
                    .putExtra(EXTRA_MESSAGE, message));
        }
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }
}
