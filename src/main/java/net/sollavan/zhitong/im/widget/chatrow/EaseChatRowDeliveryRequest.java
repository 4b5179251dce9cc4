/*
 * Shows a received delivery-request message: the body text with emoticons, plus a button whose
 * label, color and enabled state follow a delivered flag stored in the message's extra_params. The
 * button is hidden entirely when the app runs as the company version. When a send succeeds, the
 * row registers an ack listener that reveals the acked view.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.DeliveryRequest;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.EaseDingMessageHelper;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public class EaseChatRowDeliveryRequest extends EaseChatRow {

    private TextView contentView;
    private TextView btnView;

    public EaseChatRowDeliveryRequest(Context context, EMMessage message, String toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);
    }

    public EaseChatRowDeliveryRequest(Context context, EMMessage message, UserPhoto toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);

    }

    @Override
    protected void onInflateView() {
        // Both branches name the same layout, so the company side and the personal side render the
        // same way.
        inflater.inflate(isCom ? R.layout.ease_row_received_delivery_request_message : R.layout.ease_row_received_delivery_request_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = ((TextView) findViewById(R.id.tv_chatcontent));
        btnView = (TextView) findViewById(R.id.tv_btn);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Emoticon codes in the body become image spans before display.
        final Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // 设置内容
        contentView.setText(span, TextView.BufferType.SPANNABLE);
        // Starts from an empty property, so a missing extra_params attribute only logs and leaves
        // the defaults in place.
        EaseProperty property = new EaseProperty();
        try {
            property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            LogUtil.d("chatType params is not find");
        }
        DeliveryRequest deliveryRequest = JSONObject.parseObject(property.getExtra(), DeliveryRequest.class);
        // A null request counts as not delivered.
        boolean delivered = deliveryRequest != null && deliveryRequest.isDelivery();
        if (delivered) {
            btnView.setText("已投递");
            btnView.setTextColor(ResourceUtils.getColor(R.color.color_93989E));
        } else {
            btnView.setText("投递简历");
            btnView.setTextColor(ResourceUtils.getColor(R.color.color_0052ff));
        }
        // Once the request is delivered, the button is disabled and shown grey with the 已投递 label.
        btnView.setEnabled(!delivered);
        // The company version of the app never shows the button, whatever the delivered state.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            btnView.setVisibility(GONE);
        }

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Only CREATE and SUCCESS are handled; any other status leaves the row unchanged.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
        }
    }

    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {

        @Override
        public void onUpdate(List<String> userList) {
            // The list size is passed on but not read; any update simply shows the acked view.
            onAckUserUpdate(userList.size());
        }

    };

    public void onAckUserUpdate(int unReadAckCount) {
        if (ackedView != null) {
            // View.post runs the change on the UI thread, whatever thread the ack helper calls
            // from.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(VISIBLE);
                }
            });
        }
    }

    private void onMessageCreate() {
        statusView.setVisibility(GONE);
    }

    private void onMessageSuccess() {
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }


}
