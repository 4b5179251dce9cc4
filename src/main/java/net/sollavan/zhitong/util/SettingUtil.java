package net.sollavan.zhitong.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants the app's permissions.
 */
public final class SettingUtil {

    private SettingUtil() {
    }

    /** Sends the user to the app's settings to grant a refused permission. */
    public static void GoToSetting(Context context) {
        ApplicationInfo(context);
    }

    /** Opens the app's details page in the system settings. */
    public static void ApplicationInfo(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
        }
    }
}
