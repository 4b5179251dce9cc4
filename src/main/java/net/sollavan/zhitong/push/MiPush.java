/*
 * Registers the device with Xiaomi push through MiPushClient, but only when running in the app's
 * main process. The context kept from init is used for that process check.
 */
package net.sollavan.zhitong.push;

import android.app.ActivityManager;
import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPush {

    private static MiPush instance;
    private Context mContext;

    public static synchronized MiPush getInstance() {
        if (instance == null) {
            instance = new MiPush();
        }
        return instance;
    }

    public void init(Context context) {

        mContext = context;

        if (shouldInit()) {
            MiPushClient.registerPush(mContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
    }

    // Only register push in the main process
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case counts as not the main process, so
        // registration is skipped.
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = mContext.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The entry must have the current pid and also the application's main process name; a
            // secondary process of the same app fails the name test and is not registered.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
