/*
 * Shows a call-record chat row as a sent or received bubble whose text comes from a VideoCall
 * object parsed from the JSON in the message's EaseProperty extra. Only records with chat type 8
 * get text. Known hang-up codes map to fixed phrases worded for the receiving or sending side, and
 * any other code shows the record's own content with emoji rendered. isReceive is set during
 * inflation and read later when the text is chosen.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.data.VideoCall;
import net.sollavan.zhitong.im.model.EaseDingMessageHelper;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.util.ResourceUtils;

public class EaseChatRowVideoCall extends EaseChatRow {

    private TextView contentView;
    private boolean isReceive;

    public EaseChatRowVideoCall(Context context, EMMessage message, String userId, int position, BaseAdapter adapter) {
        super(context, message, userId, position, adapter);
    }

    public EaseChatRowVideoCall(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Cached here because onSetUpView uses it to pick the wording, so inflation must come
        // before setup.
        isReceive = message.direct() == EMMessage.Direct.RECEIVE;
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_video_call : R.layout.ease_row_sent_video_call, this);
    }


    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        // Sent rows in the company variant get the same blue bubble and delivered label as text
        // rows.
        if (isCom && message.direct() != EMMessage.Direct.RECEIVE) {
            findViewById(R.id.bubble).setBackground(ResourceUtils.getDrawable(R.drawable.ease_chat_sent_to_blue));
            TextView deliveredView = (TextView) findViewById(R.id.tv_delivered);
            deliveredView.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        }
    }

    @Override
    public void onSetUpView() {
        EaseProperty property = EaseProperty.parseToProperty(message);
        // With no property or an empty extra, the text view keeps whatever the layout holds.
        if (property == null || TextUtils.isEmpty(property.getExtra())) {
            return; // Do not display any text
        }
        // fastjson maps the extra's JSON fields onto a VideoCall.
        VideoCall videoCall = JSONObject.parseObject(property.getExtra(), VideoCall.class);
        // A null parse result or any chat type other than 8 also leaves the text unset.
        if (videoCall == null || videoCall.getChatType() != 8) {
            return; // Display only video status
        }
        // 按挂断状态显示文字
        switch (videoCall.getHangupStatus()) {
            // e.g. hangupStatus 1 reads "对方已拒绝" (the other side declined) on a received row and
            // "已拒绝" on a sent row.
            case 1:
                contentView.setText(isReceive ? "对方已拒绝" : "已拒绝", TextView.BufferType.SPANNABLE);
                break;
            case 2:
                contentView.setText(isReceive ? "对方已取消" : "已取消", TextView.BufferType.SPANNABLE);
                break;
            case 3:
                contentView.setText(isReceive ? "对方无应答" : "无应答", TextView.BufferType.SPANNABLE);
                break;
            case 5:
                contentView.setText(isReceive ? "对方忙线中" : "忙线未接听", TextView.BufferType.SPANNABLE);
                break;
            // Codes 0, 4 and any value above 5 fall through to the record's own content text.
            default:
                Spannable span = EaseSmileUtils.getSmiledText(context, videoCall.getContent());
                // 设置内容
                contentView.setText(span, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // The dispatch mirrors the text row, but each handler here has an empty body, so status
        // changes do not alter the row.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the acked view on the UI thread, whatever the count.
     */
    public void onAckUserUpdate(int i) {
        if (ackedView != null) {
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void onMessageCreate() {
    }

    private void onMessageSuccess() {
    }

    private void onMessageError() {
    }

    private void onMessageInProgress() {
    }

    /**
     * Forwards the size of the acked-user list to onAckUserUpdate.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {

        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };
}
