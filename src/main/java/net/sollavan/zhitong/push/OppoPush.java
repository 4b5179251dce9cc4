/*
 * Sets up Heytap push. init initializes the SDK, and only on devices that support push does it
 * register with the app credentials, request notification permission and create two notification
 * channels. Registration and status results arrive asynchronously in mPushCallback, which only
 * logs them, treating a code of 0 as success. Any Exception during setup is caught and printed, so
 * a setup failure does not reach the caller.
 */
package net.sollavan.zhitong.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.Lists;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.util.LogUtil;

public final class OppoPush {

    private static OppoPush instance;
    /**
     * Listener handed to register. Most branches log through showResult at debug level, but the
     * normal push-status case logs directly through LogUtil.e.
     */
    private ICallBackResultService mPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int i, String s) {
            // A code of 0 is success and only then is the registerId logged; any other code logs
            // the code and message instead.
            if (i == 0) {
                showResult("注册成功", "registerId:" + s);
            } else {
                showResult("注册失败", "code=" + i + ",msg=" + s);
            }
        }

        @Override
        public void onUnRegister(int i) {
            if (i == 0) {
                showResult("注销成功", "code=" + i);
            } else {
                showResult("注销失败", "code=" + i);
            }
        }

        @Override
        public void onGetPushStatus(int i, int i1) {
            // Both values must be 0 to count as normal; for example, code 0 with status 1 takes
            // the error branch.
            if (i == 0 && i1 == 0) {
                LogUtil.e("Push状态正常" + "code=" + i + ",status=" + i1);
            } else {
                showResult("Push状态错误", "code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {
            if (i == 0 && i1 == 0) {
                showResult("通知状态正常", "code=" + i + ",status=" + i1);
            } else {
                showResult("通知状态错误", "code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void onSetPushTime(int i, String s) {
            showResult("SetPushTime", "code=" + i + ",result:" + s);
        }
    };

    public static synchronized OppoPush getInstance() {
        if (instance == null) {
            instance = new OppoPush();
        }
        return instance;
    }

    public void init(Context context) {

        try {
            // Initializes the SDK with the application instance rather than the context passed to
            // init.
            HeytapPushManager.init(BaseApplication.getInstance(), false);
            // On an unsupported device, registration, the permission request and channel creation
            // are all skipped.
            if (HeytapPushManager.isSupportPush()) {
                HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY",
                        "YOUR_OPPO_APP_SECRET", mPushCallback);
                HeytapPushManager.requestNotificationPermission();
                setNotificationChannel(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins text and desc with a colon; a null text prints as the word null.
     */
    private void showResult(@Nullable String text, @NonNull String desc) {
        LogUtil.d(text + ":" + desc);
    }

    /**
     * Channel ids that notifications must name to be posted into these two channels.
     */
    public static final String NEW_MESSAGE = "chat";
    public static final String OTHER_MESSAGE = "other";

    public static void setNotificationChannel(Context context) {
        // NotificationChannel exists only from Android O (API 26), so older versions skip channel
        // creation entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chatChannel = new NotificationChannel(NEW_MESSAGE,
                    "新消息通知", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel otherChannel = new NotificationChannel(OTHER_MESSAGE,
                    "其他通知",
                    NotificationManager.IMPORTANCE_HIGH);
            // Creates both channels in one call; on Android, re-creating an existing channel id
            // does not reset the importance a user has changed.
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(Lists.newArrayList(chatChannel, otherChannel));
            }
        }
    }
}
