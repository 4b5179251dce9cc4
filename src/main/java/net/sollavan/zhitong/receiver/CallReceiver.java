package net.sollavan.zhitong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.sollavan.zhitong.im.ui.EaseVideoCallActivity;

/**
 * Registered by EaseUI for the IM client's incoming-call broadcast: opens the video call page for the caller named
 * in the "from" extra, as a call that comes in.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            return;
        }
        context.startActivity(new Intent(context, EaseVideoCallActivity.class)
                .putExtras(EaseVideoCallActivity.newBundle(from, null, from, true))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
