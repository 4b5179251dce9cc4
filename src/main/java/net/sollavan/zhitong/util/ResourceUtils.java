/*
 * Fetches colours, drawables, dimensions and strings from the application context held by
 * AppUtils, so callers pass only a resource id.
 */
package net.sollavan.zhitong.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resources of the application.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppUtils.getApp(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppUtils.getApp(), drawableRes);
    }

    /**
     * Returns the pixel value as a float, not rounded.
     */
    public static float getDimension(int dimenRes) {
        return AppUtils.getApp().getResources().getDimension(dimenRes);
    }

    public static String getString(int stringRes) {
        return AppUtils.getApp().getString(stringRes);
    }

    /**
     * Height of the status bar in pixels, 0 when the system names none.
     */
    public static int getStateBar(Context context) {
        // Looks up the platform's status_bar_height dimen by name at run time; an id of 0 means no
        // such resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
