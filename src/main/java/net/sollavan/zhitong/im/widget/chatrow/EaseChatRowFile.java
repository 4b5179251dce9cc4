/*
 * Shows a file message as a text bubble holding the file name, using the sent or received layout
 * chosen from the message direction. The name comes from the SDK file body when the message has
 * one, and otherwise from the extra properties parsed by EaseProperty. A placeholder is shown when
 * the name is empty. onViewUpdate maps the send status onto the progress and failure views that
 * the base found.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;

/**
 * A message that carries a file. Shown as a text line with the file's name; the photo and voice
 * rows build on it.
 */
public class EaseChatRowFile extends EaseChatRow {

    /** Set when the file could not be loaded. */
    protected boolean isFailed;
    private TextView contentView;

    public EaseChatRowFile(Context context, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        super(context, message, userAvatar, position, adapter);
    }

    public EaseChatRowFile(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // RECEIVE picks the received layout; any other direction, including SEND, picks the sent
        // one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // A body that is not a file body falls back to the parsed extras.
        String name = message.getBody() instanceof EMFileMessageBody
                ? ((EMFileMessageBody) message.getBody()).getFileName()
                : EaseProperty.parseToProperty(message).getFileName();
        // A null or empty name shows the 文件 label in brackets instead.
        contentView.setText(TextUtils.isEmpty(name) ? "[文件]" : name);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // INPROGRESS shows the progress views and FAIL shows both failure indicators; any other
        // status, such as SUCCESS, hides all four.
        if (progressBar != null) progressBar.setVisibility(msg.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        if (statusView != null) statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        if (tvStatusView != null) tvStatusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        if (percentageView != null) percentageView.setVisibility(msg.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
    }
}
