// Stand-in for the Getui push SDK (a push service not here): a message handed to PushManager.deliver reaches the app's GTIntentService.
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTNotificationMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;
    private boolean initialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Gives this install a client id (kept across starts); the registered service hears it. */
    public void initialize(Context context) {
        initialized = true;
        deliver(context, getClientid(context));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        if (initialized) {
            deliver(context, getClientid(context));
        }
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", clientId).apply();
        }
        return clientId;
    }

    /**
     * Stand-in only: hands a GTTransmitMessage, a GTNotificationMessage (arrived), a GTCmdMessage or a client id
     * String to the registered service, as the push server would. A GTNotificationMessage is first shown in the
     * status bar, as the SDK does; a tap opens the app's launch page. False before initialize and registration.
     */
    public boolean deliver(Context context, Serializable message) {
        if (!initialized || intentService == null) {
            return false;
        }
        if (message instanceof GTNotificationMessage) {
            notify(context, (GTNotificationMessage) message);
        }
        return context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA, message)) != null;
    }

    private void notify(Context context, GTNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("getui", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int id = (int) (System.currentTimeMillis() & 0xfffffff);
        Notification notification = new Notification.Builder(context, "getui")
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(launch == null ? null : PendingIntent.getActivity(context, id, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
    }
}
