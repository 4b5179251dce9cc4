/*
 * Puts a count on the launcher icon by broadcasting it along with the app's package and its
 * launcher class name. Resetting sends a count of zero.
 */
package net.sollavan.zhitong.util;

import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon, through the launcher badge broadcast.
 */
public final class BadgeUtil {

    private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtil() {
    }

    public static void setBadgeCount(Context context, int count) {
        Intent intent = new Intent(ACTION_BADGE);
        // Negative counts are sent as 0, so -3 becomes 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        String launcher = ActivityUtil.getLauncherActivity(context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher);
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }
}
