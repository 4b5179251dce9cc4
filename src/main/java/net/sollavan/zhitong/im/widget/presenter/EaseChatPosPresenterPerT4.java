/*
 * Builds PerEaseChatRowPosT4 rows for position-card messages and routes a bubble tap to a job
 * screen by chat type and JSON extra payload. Type 4 parses a CurrentPositionItem and picks the
 * job list or the position detail from the stored version type. Type 6 parses a DeliveryPos and
 * opens the job list only when its flag allows it. On receipt, the message is acked either with a
 * read receipt or through the ding-message helper.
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
import net.sollavan.zhitong.im.widget.chatrow.PerEaseChatRowPosT4;
import net.sollavan.zhitong.me.PosDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public class EaseChatPosPresenterPerT4 extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String username, int position, BaseAdapter adapter) {
        return new PerEaseChatRowPosT4(cxt, message, username, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto user, int position, BaseAdapter adapter) {
        return new PerEaseChatRowPosT4(cxt, message, user, position, adapter);
    }


    /**
     * Nothing happens when the property is missing, the extra payload is empty, or the chat type
     * is neither 4 nor 6.
     */
    @Override
    public void onBubbleClick(EMMessage message, boolean isSender) {
        EaseProperty property = EaseProperty.parseToProperty(message);
        if (property != null && !TextUtils.isEmpty(property.getExtra())) {
            if (property.getChatType() == 4) {
                CurrentPositionItem pos = JSONObject.parseObject(property.getExtra(), CurrentPositionItem.class);
                // If getVersionTypeIsCom is false, the tap is logged under the "enterPosDetail"
                // key and the job list opens with just this position number, starting at index 0.
                // Otherwise PosDetailActivity opens for the position id with "wait" and true.
                if (!SPUtils.getInstance().getVersionTypeIsCom()) {
                    LogUtil.takeBehaviorLog("per:app:chat:enterPosDetail", "posId", String.valueOf(pos.getPosId()));
                    ArrayList<String> posList = new ArrayList<>();
                    posList.add(String.valueOf(pos.getPosNum()));
                    ActivityUtil.startActivity(JobItemListActivity.getBundle(posList, 0, false, false), JobItemListActivity.class);
                } else {
                    ActivityUtil.startActivity(PosDetailActivity.newBundle(pos.getPosId(), "wait", true), PosDetailActivity.class);
                }
            } else if (property.getChatType() == 6) {
                DeliveryPos pos = JSONObject.parseObject(property.getExtra(), DeliveryPos.class);
                // The job list opens only for an empty flag or "1"; other flags make the tap a
                // no-op.
                if (TextUtils.isEmpty(pos.getPosFlag()) || pos.getPosFlag().equals("1")) {
                    ArrayList<String> posList = new ArrayList<>();
                    posList.add(String.valueOf(pos.getPosNum()));
                    ActivityUtil.startActivity(JobItemListActivity.getBundle(posList, 0, false, false), JobItemListActivity.class);
                }
            }
        }
    }

    /**
     * A read receipt goes to the sender only for single-chat messages not yet acked. Already-acked
     * and non-single-chat messages are handed to EaseDingMessageHelper.sendAckMessage instead.
     * Receipt errors are printed and swallowed.
     */
    @Override
    protected void handleReceiveMessage(EMMessage message) {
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
