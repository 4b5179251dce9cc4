// Stand-in for PictureSelector 2.x (com.luck.picture, not served at this API): screen size helpers.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.view.View;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The height the view asks for when nothing limits it. */
    public static int getViewHeight(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }
}
