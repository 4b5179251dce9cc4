/*
 * Receives Xiaomi push callbacks; after the SDK's own register-result handling runs, it reads the
 * registration id from MiPushClient and logs it.
 */
package net.sollavan.zhitong.service;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import net.sollavan.zhitong.util.LogUtil;

public class MiPushService extends PushMessageReceiver {
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String regId = MiPushClient.getRegId(context);
        LogUtil.e("regId:" + regId);
    }
}
