/*
 * Holds one shared instance that hides the soft keyboard for an activity by asking the input
 * method service to close it for that activity's window.
 */
package net.sollavan.zhitong.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public final class KeyboardUtil {

    private static final KeyboardUtil INSTANCE = new KeyboardUtil();

    private KeyboardUtil() {
    }

    public static KeyboardUtil getInstance() {
        return INSTANCE;
    }

    /** Hides the keyboard shown for the activity's focused view. */
    public void hideSoftInputFromWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used instead, so the hide
            // request still targets this activity's window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
