/*
 * Wraps a ListView in a SwipeRefreshLayout and leaves the conversation's data and drawing to an
 * EaseMessageAdapter created in init. The refresh, photo and listener calls forward to that
 * adapter and do nothing before init, while getItem needs init to have run. No refresh listener is
 * set here; the caller attaches one through getSwipeRefreshLayout.
 */
package net.sollavan.zhitong.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.adapter.EaseMessageAdapter;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The messages of one conversation, in a list that is pulled down to load older ones.
 */
public class EaseChatMessageList extends RelativeLayout {

    /** What happens on clicks in a message row. */
    public interface MessageListItemClickListener {
        /** True when the click was handled and the row's own handling is skipped. */
        boolean onResendClick(EMMessage message);

        boolean onBubbleClick(View view, EMMessage message);

        void onBubbleLongClick(View view, EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onMessageInProgress(EMMessage message);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private EaseMessageAdapter messageAdapter;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        // Normal transcript mode scrolls to the newest row when rows are added while the last row
        // is visible, and keeps the position when the user has scrolled up.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversation with toChatUsername; chatType 1 is a one-to-one chat. */
    public void init(String toChatUsername, String chatUserAvatar, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        // Each call makes a new adapter, so a click listener or user photo set before this call is
        // lost; set them after init.
        messageAdapter = new EaseMessageAdapter(getContext(), toChatUsername, chatUserAvatar, chatType, listView);
        messageAdapter.setCustomChatRowProvider(customChatRowProvider);
        listView.setAdapter(messageAdapter);
        // Opens the conversation at its newest message.
        refreshSelectLast();
    }

    public void refresh() {
        if (messageAdapter != null) messageAdapter.refresh();
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) messageAdapter.refreshSelectLast();
    }

    public void refreshSeekTo(int position) {
        if (messageAdapter != null) messageAdapter.refreshSeekTo(position);
    }

    public EMMessage getItem(int position) {
        // Throws NullPointerException if called before init.
        return messageAdapter.getItem(position);
    }

    public void setUserPhoto(UserPhoto userPhoto) {
        if (messageAdapter != null) messageAdapter.setUserPhoto(userPhoto);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        if (messageAdapter != null) messageAdapter.setItemClickListener(listener);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * The caller sets the pull-down listener on this layout to load older messages.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
