/*
 * Receives callbacks from the GeTui push SDK and mostly logs what arrives: the client id once
 * assigned, the ids, package and payload of pass-through messages, and the content of arrived
 * notifications. Online state, command results and clicks are logged by name only, and the service
 * pid callback does nothing.
 */
package net.sollavan.zhitong.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import net.sollavan.zhitong.util.LogUtil;

public class GeTuiIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtil.e("onReceiveClientId -> " + "clientid = " + s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        // The payload is raw bytes and is logged only when present.
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        LogUtil.d("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);
        if (payload == null) {
            LogUtil.e("receiver payload = null");
        } else {
            // new String(byte[]) decodes the bytes with the platform default charset.
            LogUtil.d("receiver payload = " + (new String(payload)));
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        LogUtil.d("onReceiveOnlineState");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtil.d("onReceiveCommandResult");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.d("onNotificationMessageArrived");
        // A notification's content is null-checked and logged the same way as a pass-through
        // payload.
        String payload = gtNotificationMessage.getContent();
        if (payload == null) {
            LogUtil.e("receiver payload = null");
        } else {
            LogUtil.d("receiver payload = " + payload);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.d("onNotificationMessageClicked");
    }
}
