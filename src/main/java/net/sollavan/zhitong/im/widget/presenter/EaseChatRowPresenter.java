package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.styles.EaseMessageListItemStyle;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;

/**
 * Makes the row for one kind of message and handles the row's clicks. The adapter keeps it as the
 * row's tag and calls setup each time the row shows a message.
 */
public abstract class EaseChatRowPresenter implements EaseChatRow.EaseChatRowActionCallback {

    private EaseChatRow chatRow;
    private Context context;
    private BaseAdapter adapter;
    private EMMessage message;
    private int position;

    public EaseChatRow createChatRow(Context cxt, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        this.context = cxt;
        this.adapter = adapter;
        chatRow = onCreateChatRow(cxt, message, userAvatar, position, adapter);
        return chatRow;
    }

    public EaseChatRow createChatRow(Context cxt, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        this.context = cxt;
        this.adapter = adapter;
        chatRow = onCreateChatRow(cxt, message, userPhoto, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage message, int position,
                      EaseChatMessageList.MessageListItemClickListener itemClickListener,
                      EaseMessageListItemStyle itemStyle) {
        this.message = message;
        this.position = position;
        chatRow.setUpView(message, position, itemClickListener, this, itemStyle);
        if (message.direct() == EMMessage.Direct.SEND) {
            handleSendMessage(message);
        } else {
            handleReceiveMessage(message);
        }
    }

    @Override
    public void onResendClick(EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        chatRow.updateView(message);
    }

    @Override
    public void onBubbleClick(EMMessage message, boolean isSender) {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * Shows the send status of one's own message unless it went through or was never sent (a line only kept on this
     * device, such as the 暂不考虑 mark): some rows refresh the whole list on update, which binds them again.
     */
    protected void handleSendMessage(EMMessage message) {
        if (message.status() != EMMessage.Status.SUCCESS && message.status() != EMMessage.Status.CREATE) {
            chatRow.updateView(message);
        }
    }

    protected void handleReceiveMessage(EMMessage message) {
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String userAvatar, int position, BaseAdapter adapter);

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter);

    public EaseChatRow getChatRow() {
        return chatRow;
    }

    public Context getContext() {
        return context;
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    protected EMMessage getMessage() {
        return message;
    }

    protected int getPosition() {
        return position;
    }
}
