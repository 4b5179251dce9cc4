/*
 * Holds one private SharedPreferences file for the chat settings, created on the first call to
 * init.
 */
package net.sollavan.zhitong.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings' store, opened once when the IM part starts.
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Later calls to init keep the first store, whatever context they pass.
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
    }
}
