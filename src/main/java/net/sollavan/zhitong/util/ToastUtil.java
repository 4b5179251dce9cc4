package net.sollavan.zhitong.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts on the application context. One toast is kept, so a new message replaces the last.
 */
public final class ToastUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtil() {
    }

    /** A short toast; must be called on the main thread. */
    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    /** A short toast from any thread. */
    public static void showShortSafe(final CharSequence text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                show(text, Toast.LENGTH_SHORT, false);
            }
        });
    }

    /** A prominent toast in the middle of the screen. */
    public static void bigShow(CharSequence text) {
        show(text, Toast.LENGTH_LONG, true);
    }

    private static void show(CharSequence text, int duration, boolean center) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(AppUtils.getApp(), text, duration);
        if (center) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
