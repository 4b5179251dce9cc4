/*
 * Builds one status-bar notification per call from a batch of chat messages. It asks the app's
 * info provider for the title, text, icon and launch screen of each notification. Sender and
 * message counts build up in shared fields across calls until reset cancels every notification id
 * shown and zeroes them. A provider must be set before notify, or the notification has only the
 * launcher icon and empty text. notify and reset are synchronized on the same instance.
 */
package net.sollavan.zhitong.im.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;

/**
 * Puts new chat messages in the status bar while the app is in the background.
 */
public class EaseNotifier {
    /**
     * Used both when the channel is created and when each notification is built; from Android 8 a
     * notification needs an existing channel.
     */
    private static final String CHANNEL_ID = "chat";

    /** What the notification says and opens, asked of the app for each message. */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * Distinct senders since the last reset; its size is the sender count passed to the provider.
     */
    private final Set<String> fromUsers = new HashSet<>();
    private final Set<Integer> shownIds = new HashSet<>();
    /**
     * Messages since the last reset, one per message in each batch.
     */
    private int notificationNum;
    private EaseNotificationInfoProvider provider;

    public EaseNotifier(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /** One notification for the newest of the messages, counting senders and messages so far. */
    public synchronized void notify(List<EMMessage> messages, int notifyId) {
        if (messages == null || messages.isEmpty() || notificationManager == null) return;
        for (EMMessage message : messages) {
            fromUsers.add(message.getFrom());
            notificationNum++;
        }
        // Only the newest message of the batch feeds the title, text, icon and launch screen.
        EMMessage message = messages.get(messages.size() - 1);
        String title = provider == null ? null : provider.getTitle(message);
        if (title != null && title.contains("%d")) {
            // Example: earlier calls brought two messages from A and this one brings one from B,
            // so there are 2 senders and 3 messages, and "%d contacts, %d messages" becomes "2
            // contacts, 3 messages".
            title = String.format(title, fromUsers.size(), notificationNum);
        }
        String text = provider == null ? null : provider.getLatestText(message, fromUsers.size(), notificationNum);
        // A null latest text falls back to the displayed text; with no provider the text is empty.
        if (text == null) text = provider == null ? "" : provider.getDisplayedText(message);
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(provider == null ? text : provider.getDisplayedText(message))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent != null) {
            // notifyId doubles as the request code, so each notification id keeps its own pending
            // intent, and FLAG_UPDATE_CURRENT refreshes only the extras of the intent with the
            // same id; Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
            builder.setContentIntent(PendingIntent.getActivity(context, notifyId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager.notify(notifyId, builder.build());
        // Remembered so reset can cancel it; notifying again with the same id replaces the
        // notification on screen.
        shownIds.add(notifyId);
    }

    /** Clears the chat notifications and their counts. */
    public synchronized void reset() {
        if (notificationManager != null) {
            for (int id : shownIds) notificationManager.cancel(id);
        }
        shownIds.clear();
        fromUsers.clear();
        notificationNum = 0;
    }
}
