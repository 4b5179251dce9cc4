/*
 * Shows a received resume-delivery message as fixed text built from the position name, with "suit"
 * and "not suit" buttons. A button tap builds a conversation id from the company and personal
 * participant ids and fetches that session's details for the resume and source ids. It then
 * submits a one-element deal request with deal type 1 or 3. On success the buttons hide, and
 * delivery=true is written into the message's extra_params and saved through the chat manager, so
 * the buttons stay hidden on later renders. Separately, a successful send registers an ack
 * listener that reveals the acked view.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.DealResumeReq;
import net.sollavan.zhitong.data.result.DealResumeResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.DeliveryRequest;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.data.SessionDetail;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.EaseDingMessageHelper;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

public class EaseChatRowDelivery extends EaseChatRow {

    private TextView contentView;
    private TextView btnNoSuitView;
    private TextView btnSuitView;
    /**
     * Container for both buttons; it is hidden once the delivery is marked as handled.
     */
    private View llSuitLayout;

    public EaseChatRowDelivery(Context context, EMMessage message, String toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);
    }

    public EaseChatRowDelivery(Context context, EMMessage message, UserPhoto toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);

    }

    @Override
    protected void onInflateView() {
        // Both branches name the same layout, so the company side and the personal side render the
        // same way.
        inflater.inflate(isCom ? R.layout.ease_row_received_delivery_message : R.layout.ease_row_received_delivery_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = ((TextView) findViewById(R.id.tv_chatcontent));
        btnNoSuitView = (TextView) findViewById(R.id.tv_no_suit);
        btnSuitView = (TextView) findViewById(R.id.tv_suit);
        llSuitLayout = findViewById(R.id.ll_suit_layout);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // Starts from an empty property, so a missing extra_params attribute, which throws
        // HyphenateException, only logs and leaves the defaults in place.
        EaseProperty property = new EaseProperty();
        try {
            property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            LogUtil.d("chatType params is not find");
        }
        DeliveryRequest deliveryRequest = JSONObject.parseObject(property.getExtra(), DeliveryRequest.class);
        // The visible text comes from the position name alone, not from the message body.
        String contentStr = "我已投递该岗位【" + deliveryRequest.getPosName() + "】的简历，请问可以进一步了解吗？";
        contentView.setText(contentStr);
        // A request already marked as delivered hides the buttons, so a redrawn row cannot handle
        // the delivery again.
        if (deliveryRequest.isDelivery()) {
            llSuitLayout.setVisibility(GONE);
        }
        // Company id, then personal id, joined by an underscore: participants com_123 and per_45
        // give 123_45.
        final String conversationId = getId(true)
                + "_"
                + getId(false);
        // "Suit" sends deal type 1 and "not suit" sends deal type 3; both go through the session
        // lookup first.
        btnSuitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("btnSuitView1");
                getComSessionDetail(conversationId, 1);
            }
        });
        btnNoSuitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("btnSuitView3");
                getComSessionDetail(conversationId, 3);
            }
        });

    }

    /**
     * Picks the participant whose lowercased id starts with the prefix, preferring the sender when
     * both match, and strips the prefix. It returns an empty string when neither matches.
     * String.replace removes every occurrence of the prefix, not only the leading one.
     */
    private String getId(boolean isCom) {
        String prefix;
        if (isCom) {
            prefix = "com_";
        } else {
            prefix = "per_";
        }
        String idFrom = "";
        if (message.getTo().toLowerCase().startsWith(prefix)) {
            idFrom = message.getTo().toLowerCase();
        }
        if (message.getFrom().toLowerCase().startsWith(prefix)) {
            idFrom = message.getFrom().toLowerCase();
        }
        return idFrom.replace(prefix, "");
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

    /**
     * The user-list size is passed on but not read; any update simply shows the acked view.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {

        @Override
        public void onUpdate(List<String> userList) {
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
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        // Ack updates are registered for this message only after its send has succeeded.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }


    /**
     * The session detail supplies the resume id and source id, which the row itself does not
     * carry.
     */
    private void getComSessionDetail(String conversationId, final int dealType) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComConversationSession(conversationId, false,
                        new SimpleCallBack<SessionDetail>(null, new ProcessCallBack<SessionDetail>() {
                            @Override
                            public void onProcessResult(SessionDetail data) {
                                final InviteParams inviteParams = data.getRecentPerMsg();
                                // resumeId and sourceId arrive as strings and go through
                                // Integer.parseInt, so non-numeric values throw
                                // NumberFormatException inside the callback.
                                dealResume(Integer.parseInt(inviteParams.getResumeId()), Integer.parseInt(inviteParams.getSourceId()), inviteParams.getModType(), dealType);
                            }
                        }));
    }

    private void dealResume(int resumeId, int sourceId, String modType, int dealType) {
        DealResumeReq dealResumeReq = new DealResumeReq(resumeId, sourceId, dealType, modType);
        ArrayList<DealResumeReq> list = new ArrayList<>();
        list.add(dealResumeReq);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .dealResume(list, new SimpleCallBack<DealResumeResult>(null, new ProcessCallBack<DealResumeResult>() {
                    @Override
                    public void onProcessResult(DealResumeResult data) {
                        // Success is judged by a non-empty list of succeeded source ids; otherwise
                        // nothing changes.
                        if (data.getSuccSourceIdList() != null && data.getSuccSourceIdList().size() > 0) {
                            llSuitLayout.setVisibility(View.GONE);
                            EaseProperty property = new EaseProperty();
                            try {
                                property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
                            } catch (HyphenateException e) {
                                LogUtil.d("chatType params is not find");
                            }
                            DeliveryRequest deliveryRequest = JSONObject.parseObject(property.getExtra(), DeliveryRequest.class);
                            // Marks the request as delivered and stores it back into extra_params
                            // before persisting, so onSetUpView hides the buttons on later
                            // renders.
                            deliveryRequest.setDelivery(true);
                            property.setExtra(JSONObject.toJSONString(deliveryRequest));
                            message.setAttribute("extra_params", property.parseToJsonObject());
                            EMClient.getInstance().chatManager().updateMessage(message);
                        }
                    }
                }, true));
    }

}
