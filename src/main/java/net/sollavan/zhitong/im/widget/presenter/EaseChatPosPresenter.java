/*
 * Handles position-card chat messages: it builds position rows and, on a bubble tap, opens a job
 * screen chosen from the message's chat type and its JSON extra payload. Type 4 payloads open
 * either the job list or the position detail, depending on the stored version type. Type 6
 * payloads open the job list only for an allowed flag. Each received message gets either a read
 * receipt or an ack through the ding-message helper.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;

import net.sollavan.zhitong.data.result.CurrentPositionItem;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.DeliveryPos;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.EaseDingMessageHelper;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowPos;
import net.sollavan.zhitong.me.PosDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public class EaseChatPosPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String username, int position, BaseAdapter adapter) {
        return new EaseChatRowPos(cxt, message, username, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto user, int position, BaseAdapter adapter) {
        return new EaseChatRowPos(cxt, message, user, position, adapter);
    }

    /**
     * Taps are ignored when the message has no property, has an empty extra payload, or has a chat
     * type other than 4 or 6.
     */
    @Override
    public void onBubbleClick(EMMessage message, boolean isSender) {
        EaseProperty property = EaseProperty.parseToProperty(message);
        if (property != null && !TextUtils.isEmpty(property.getExtra())) {
            if (property.getChatType() == 4) {
                CurrentPositionItem pos = JSONObject.parseObject(property.getExtra(), CurrentPositionItem.class);
                // When getVersionTypeIsCom is false, a behaviour log with the position id is
                // written and the job list opens on a one-item list of the position number at
                // index 0. Otherwise the position detail opens for the position id with "wait" and
                // true.
                if (!SPUtils.getInstance().getVersionTypeIsCom()) {
                    LogUtil.takeBehaviorLog("per:app:pos:chat:PosDetail", "posId", String.valueOf(pos.getPosId()));
                    ArrayList<String> posList = new ArrayList<>();
                    posList.add(String.valueOf(pos.getPosNum()));
                    ActivityUtil.startActivity(JobItemListActivity.getBundle(posList, 0, false, false), JobItemListActivity.class);
                } else {
                    ActivityUtil.startActivity(PosDetailActivity.newBundle(pos.getPosId(), "wait", true), PosDetailActivity.class);
                }
            } else if (property.getChatType() == 6) {
                DeliveryPos pos = JSONObject.parseObject(property.getExtra(), DeliveryPos.class);
                // An empty flag counts the same as "1"; any other flag value leaves the tap
                // without effect.
                if (TextUtils.isEmpty(pos.getPosFlag()) || pos.getPosFlag().equals("1")) {
                    ArrayList<String> posList = new ArrayList<>();
                    posList.add(String.valueOf(pos.getPosNum()));
                    ActivityUtil.startActivity(JobItemListActivity.getBundle(posList, 0, false, false), JobItemListActivity.class);
                }
            }
        }
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // Unacked single-chat messages get a read receipt. Every other message, whether already
        // acked or not a single chat, goes to EaseDingMessageHelper instead. A failed receipt is
        // only printed.
        if(!message.isAcked()
                && message.getChatType() == EMMessage.ChatType.Chat){

            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else {
            EaseDingMessageHelper.get().sendAckMessage(message);
        }
    }
}
