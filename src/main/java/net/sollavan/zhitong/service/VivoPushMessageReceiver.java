/*
 * Receives vivo push callbacks and only logs them: the message id and skip content when a
 * notification is clicked, and the registration id when it arrives.
 */
package net.sollavan.zhitong.service;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import net.sollavan.zhitong.util.LogUtil;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
  public static final String TAG = "VivoPushMessageReceiver";

  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    String customContent = msg.getSkipContent();
        LogUtil.e("通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent);
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
        LogUtil.e("onReceiveRegId regId = " + regId);
  }

}
