/*
 * Chooses the chat row class that renders a text message by reading chatType from the JSON extra
 * inside the message's extra_params attribute. Both onCreateChatRow overloads, one taking a String
 * position and one a UserPhoto, apply the same mapping. Types 8, 10, 11, 12, 13 and 14 each select
 * a dedicated row, and anything else, or no parsed extra, falls back to EaseChatRowText. Receiving
 * a message sends either a read receipt or a ding acknowledgement.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.MsgExtra;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.EaseDingMessageHelper;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowCom;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowComChangePos;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowDeliveryRequest;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowPerChangePos;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowSetSayHi;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowText;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowVideoCall;
import net.sollavan.zhitong.util.LogUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatTextPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, String position, int type, BaseAdapter adapter) {
        // Starts from an empty property so that, when the attribute lookup throws, the code below
        // still has an object to call getExtra on instead of null.
        EaseProperty mProperty = new EaseProperty();
        try {
            mProperty = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            LogUtil.e("chatMsg params is not find");
        }
        // Parsing the extra into MsgExtra may give null, and every check tests for that before
        // reading the chat type.
        MsgExtra chatExtra = JSONObject.parseObject(mProperty.getExtra(), MsgExtra.class);
        // Checks run in order and the first match wins; the types are distinct, so order does not
        // change the result. Example: chatType 12 returns EaseChatRowSetSayHi, while 9 matches
        // nothing and reaches the plain text row.
        if (chatExtra != null && chatExtra.getChatType() == 8) {
            return new EaseChatRowVideoCall(context, message, position, type, adapter);
        }

        if (chatExtra != null && chatExtra.getChatType() == 10) {
            return new EaseChatRowPerChangePos(context, message, position, type, adapter);
        }

        if (chatExtra != null && chatExtra.getChatType() == 11) {
            return new EaseChatRowComChangePos(context, message, position, type, adapter);
        }

        if (chatExtra != null && chatExtra.getChatType() == 12) {
            return new EaseChatRowSetSayHi(context, message, position, type, adapter);
        }

        if (chatExtra != null && chatExtra.getChatType() == 13) {
            return new EaseChatRowDeliveryRequest(context, message, position, type, adapter);
        }
        // hr直接开通聊天
        if (chatExtra != null && chatExtra.getChatType() == 14) {
            return new EaseChatRowCom(context, message, position, type, adapter);
        }

        // Fallback for plain text, a missing extra or an unknown chat type.
        return new EaseChatRowText(context, message, position, type, adapter);
    }

    /**
     * Same mapping as the String overload, so a new chat type has to be added to both to render
     * the same way.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, UserPhoto position, int type, BaseAdapter adapter) {
        // Same empty-property default as above when extra_params is missing.
        EaseProperty mProperty = new EaseProperty();
        try {
            mProperty = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            LogUtil.e("chatMsg params is not find");
        }
        MsgExtra chatExtra = JSONObject.parseObject(mProperty.getExtra(), MsgExtra.class);
        if (chatExtra != null && chatExtra.getChatType() == 8) {
            return new EaseChatRowVideoCall(context, message, position, type, adapter);
        }
        if (chatExtra != null && chatExtra.getChatType() == 10) {
            return new EaseChatRowPerChangePos(context, message, position, type, adapter);
        }

        if (chatExtra != null && chatExtra.getChatType() == 11) {
            return new EaseChatRowComChangePos(context, message, position, type, adapter);
        }

        if (chatExtra != null && chatExtra.getChatType() == 12) {
            return new EaseChatRowSetSayHi(context, message, position, type, adapter);
        }

        if (chatExtra != null && chatExtra.getChatType() == 13) {
            return new EaseChatRowDeliveryRequest(context, message, position, type, adapter);
        }
        // hr直接开通聊天
        if (chatExtra != null && chatExtra.getChatType() == 14) {
            return new EaseChatRowCom(context, message, position, type, adapter);
        }
        return new EaseChatRowText(context, message, position, type, adapter);
    }

    /**
     * Only delegates to the base presenter, so taps behave as in EaseChatRowPresenter.
     */
    @Override
    public void onBubbleClick(EMMessage message, boolean delete) {
        super.onBubbleClick(message, delete);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // Unacked one-to-one messages get a read receipt and stop there; a failed receipt is
        // printed and not retried.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                        message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            return;
        }
        // Already-acked or non-single-chat messages, such as group messages, are acknowledged
        // through the ding helper instead.
        EaseDingMessageHelper.get().sendAckMessage(message);
    }

}
