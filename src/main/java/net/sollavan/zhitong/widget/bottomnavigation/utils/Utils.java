package net.sollavan.zhitong.widget.bottomnavigation.utils;

import android.content.Context;

/**
 * Unit helpers of the bottom navigation bar.
 */
public class Utils {

    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
