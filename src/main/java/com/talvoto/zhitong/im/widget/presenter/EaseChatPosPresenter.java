/*
 * Opens the job or position page described by a position-card chat message when its bubble is
 * tapped, and acknowledges such messages on receipt. The tap reads the message's property,
 * branches on its chat type and parses the extra JSON into the matching data class before starting
 * an activity.
 */
package com.talvoto.zhitong.im.widget.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.data.result.CurrentPositionItem;
import com.talvoto.zhitong.im.EaseProperty;
import com.talvoto.zhitong.im.data.DeliveryPos;
import com.talvoto.zhitong.im.data.UserPhoto;
import com.talvoto.zhitong.im.model.EaseDingMessageHelper;
import com.talvoto.zhitong.im.widget.chatrow.EaseChatRow;
import com.talvoto.zhitong.im.widget.chatrow.EaseChatRowPos;
import com.talvoto.zhitong.me.PosDetailActivity;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatPosPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, String position, int type, BaseAdapter adapter) {
        return new EaseChatRowPos(context, message, position, type, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, UserPhoto position, int type, BaseAdapter adapter) {
        return new EaseChatRowPos(context, message, position, type, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message, boolean delete) {
        EaseProperty easeProperty = EaseProperty.parseToProperty(message);
        // Taps on messages without a property or extra payload are ignored.
        if (easeProperty != null && !TextUtils.isEmpty(easeProperty.getExtra())) {
            // Type 4 carries a CurrentPositionItem. The personal version opens the job detail by
            // position number, and the company version opens the position detail by position id.
            if (easeProperty.getChatType() == 4) {

                CurrentPositionItem currentPositionItem = JSONObject.parseObject(easeProperty.getExtra(), CurrentPositionItem.class);
                if (!SPUtils.getInstance().getVersionTypeIsCom()) {//个人
                    ActivityUtil.startActivity(JobItemDetailActivity.newBundle(String.valueOf(currentPositionItem.getPosNum())), JobItemDetailActivity.class);
                } else {//公司
                    ActivityUtil.startActivity(PosDetailActivity.newBundle(currentPositionItem.getPosId(), "wait", true),
                            PosDetailActivity.class);
                }
            } else if (easeProperty.getChatType() == 6) {
                // Type 6 carries a DeliveryPos. The job page opens only when posFlag is empty or
                // equals 1, so any other flag leaves the tap without effect. Other chat types do
                // nothing.
                DeliveryPos deliveryPos = JSONObject.parseObject(easeProperty.getExtra(), DeliveryPos.class);
                if (TextUtils.isEmpty(deliveryPos.getPosFlag()) || deliveryPos.getPosFlag().equals("1")) {
                    ActivityUtil.startActivity(JobItemDetailActivity.newBundle(String.valueOf(deliveryPos.getPosId())), JobItemDetailActivity.class);
                }
            }
        }
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // An unread one-to-one message gets a read receipt and returns; a failure is printed and
        // not retried.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                        message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            return;
        }
        // Messages that are already acked, or that come from group or other chat types, get the
        // ding helper's acknowledgement instead; for example, a group message always takes this
        // path.
        EaseDingMessageHelper.get().sendAckMessage(message);
    }

}
