// Stand-in for the Getui push SDK (a push service not here): a message handed to deliver() reaches the app's GTIntentService.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK runs in; the stand-in delivers in-process, so it only keeps running. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
