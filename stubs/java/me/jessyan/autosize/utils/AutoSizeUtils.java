// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): unit conversions. The app sizes views in
// AutoSize "mm" units of a design 750 units wide (three 226-unit tags with their gaps fill a row), so a unit
// is the screen width / 750 here.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {

    private static final float DESIGN_WIDTH = 750f;

    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int mm2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH + 0.5f);
    }
}
