/*
 * Reports the device's connection state from the application's system services: any connection,
 * Wi-Fi, or mobile data. Each check returns false rather than failing when a service or the active
 * network is missing.
 */
package net.sollavan.zhitong.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device's connection.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or no network is active; callers treat both as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when mobile data is switched on (before Android 8: when it is the active network). */
    public static boolean getDataEnabled() {
        // Before Android 8 this sees mobile data only when it is the connected active network, so
        // data that is on while Wi-Fi is active reads false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NetworkInfo info = getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.isDataEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
