/*
 * Converts dp and sp to pixels and back through display metrics, the given context's or, for sp,
 * the application's; each result is rounded to a whole number.
 */
package net.sollavan.zhitong.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Conversions between dp, sp and pixels.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int px2dip(Context context, int px) {
        // At density 2.0, 45 px becomes 22.5 dp, which rounds to 23.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, AppUtils.getApp().getResources().getDisplayMetrics()));
    }
}
