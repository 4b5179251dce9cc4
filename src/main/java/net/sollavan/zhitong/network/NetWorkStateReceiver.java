/*
 * Broadcast receiver that, when Wi-Fi is not connected, calls NetworkUtils.getDataEnabled and does
 * nothing with its result.
 */
package net.sollavan.zhitong.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.sollavan.zhitong.util.NetworkUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isWifiConnected()) {
            NetworkUtils.getDataEnabled();
        }
    }
}
