/*
 * Shows a plain text chat message as a sent or received bubble, with emoji codes rendered by
 * EaseSmileUtils. For the company variant, sent bubbles get a blue background and a blue delivered
 * label. Status changes switch the progress bar, failure indicators and acked view between the
 * CREATE, INPROGRESS, SUCCESS and FAIL states. On success the row registers with
 * EaseDingMessageHelper, so later acked-user updates make the acked view visible.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.EaseDingMessageHelper;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.util.ResourceUtils;

public class EaseChatRowText extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, String userId, int position, BaseAdapter adapter) {
        super(context, message, userId, position, adapter);
    }

    public EaseChatRowText(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The direction picks the layout, so onFindViewById must run after this and find its ids
        // in whichever layout was inflated.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }


    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        // Only sent rows are restyled; received rows keep the layout's own look.
        if (isCom && message.direct() != EMMessage.Direct.RECEIVE) {
            findViewById(R.id.bubble).setBackground(ResourceUtils.getDrawable(R.drawable.ease_chat_sent_to_blue));
            TextView deliveredView = (TextView) findViewById(R.id.tv_delivered);
            deliveredView.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        }
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Emoji codes become image spans, and BufferType.SPANNABLE keeps those spans when the text
        // is set.
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // 设置内容
        contentView.setText(span, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Statuses outside these four cases leave the views unchanged.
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
     * The count is not used; any update makes the acked view visible, posted so the change runs on
     * the UI thread.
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

    /**
     * ackedView is left as it is while the message is being created.
     */
    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        tvStatusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        tvStatusView.setVisibility(View.GONE);
        ackedView.setVisibility(View.VISIBLE);
        // The acked-user listener is registered only once the message has been sent successfully.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        tvStatusView.setVisibility(View.VISIBLE);
        ackedView.setVisibility(View.GONE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        tvStatusView.setVisibility(View.GONE);
        ackedView.setVisibility(View.GONE);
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
