// Stand-in for the OPPO (Heytap) push SDK (a push service not here): registration is answered in-process.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static Context appContext;

    public static void init(Context context, boolean debug) {
        appContext = context;
    }

    /** Once initialised, the in-process stand-in serves every device. */
    public static boolean isSupportPush() {
        return appContext != null;
    }

    /** Answers code 0 with this install's register id (kept across starts). */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        SharedPreferences prefs = context.getSharedPreferences("heytappush_standin", Context.MODE_PRIVATE);
        String registerId = prefs.getString("registerId", null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registerId", registerId).apply();
        }
        if (callback != null) {
            callback.onRegister(0, registerId);
        }
    }

    public static void requestNotificationPermission() {
    }
}
