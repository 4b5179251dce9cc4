/*
 * Posts local notices that open the home activity on a chosen tab. Both public methods build an
 * intent and hand it to notify, which makes the channel on Android 8 and later, takes a fresh id
 * from a shared counter, and wraps the intent so a tap opens that screen.
 */
package net.sollavan.zhitong.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.login.IndexComActivity;

/**
 * Local notifications for the server's notice pushes (IM command "noticePush"). A tap opens the
 * home screen on the tab the notice belongs to.
 */
public final class NotifyUtil {

    private static final String CHANNEL_ID = "notice";
    private static final String CHANNEL_NAME = "通知";
    private static int sNotifyId = 1000;

    private NotifyUtil() {
    }

    /**
     * A job seeker's notice: opens the messages tab.
     */
    public static void ParseContentNotification(Context context, String pushType, String desc) {
        Intent intent = new Intent(context, IndexActivity.class);
        // pushType is not read here; every job seeker notice gets the same title and tab.
        intent.putExtra(IndexComActivity.BUNDLE_KEY_CURRENT_POS, 2);
        intent.putExtra(IndexComActivity.BUNDLE_KEY_NOTICE_POS, 0);
        notify(context, "新消息", desc, intent);
    }

    /**
     * A company's notice: a received resume opens the resume tab, other notices the messages tab.
     */
    public static void ParseComContentNotification(Context context, String pushType, String desc) {
        // Only an exact match of the push type picks the resume case; null or any other type falls
        // back to messages.
        boolean resume = "com_receiveResume".equals(pushType);
        Intent intent = new Intent(context, IndexComActivity.class);
        intent.putExtra(IndexComActivity.BUNDLE_KEY_CURRENT_POS, resume ? 1 : 2);
        notify(context, resume ? "收到新简历" : "新消息", desc, intent);
    }

    private static void notify(Context context, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not replace it, so this can run on
            // every notice.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A distinct request code per notice keeps FLAG_UPDATE_CURRENT from overwriting the extras
        // of earlier notices' pending intents; the first notice uses 1000, the next 1001.
        int id = sNotifyId++;
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(TextUtils.isEmpty(content) ? "" : content)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }
}
