/*
 * Turns on vivo push when the device supports it and logs each state int reported to the listener.
 * Setup runs inside a try block, so an Exception is printed rather than thrown to the caller.
 */
package net.sollavan.zhitong.push;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import net.sollavan.zhitong.util.LogUtil;

public final class VivoPush {

    private static VivoPush instance;
    private IPushActionListener mIPushActionListener = new IPushActionListener() {
        @Override
        public void onStateChanged(int i) {
            LogUtil.e("VivoState: " + i);
        }
    };

    public static synchronized VivoPush getInstance() {
        if (instance == null) {
            instance = new VivoPush();
        }
        return instance;
    }

    public void init(Context context) {
        try {
            // Support is checked first; initialize runs before turnOnPush, whose outcome arrives
            // later in mIPushActionListener.
            if (PushClient.getInstance(context).isSupport()) {
                PushClient.getInstance(context).initialize();
                PushClient.getInstance(context).turnOnPush(mIPushActionListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
