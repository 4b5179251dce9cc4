/*
 * Shows a message as a centred system line: it inflates the system-message layout and fills its
 * one text view from the message body. The body must be an EMTextMessageBody, because onSetUpView
 * casts it without a check. Send-status updates change nothing on this row.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.UserPhoto;

/**
 * Chat type 14: the HR opened the chat. Shown as a centred system line with the message's text.
 */
public class EaseChatRowCom extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowCom(Context context, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        super(context, message, userAvatar, position, adapter);
    }

    public EaseChatRowCom(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The same layout is used for both directions, so message.direct() is not consulted.
        inflater.inflate(R.layout.ease_row_sys_msg_item, this);
    }

    @Override
    protected void onFindViewById() {
        // Only this view is looked up here; the base's shared views are null unless this layout
        // also holds their ids.
        contentView = (TextView) findViewById(R.id.resume_sys_msg_content);
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }

    /**
     * Left empty: nothing on this row reflects send status.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }
}
