/*
 * Builds one chat list row in two stages. The constructor, through init, lets the subclass inflate
 * its layout and then looks up the shared views by id; any of these may be null when the layout
 * lacks that id. setUpView then rebinds the row to a message and a position each time the list
 * shows it. Binding runs in order: the base part (time stamp, avatar, read marks), then the
 * subclass's onSetUpView, then the click listeners. Those listeners offer each click to the list's
 * listener before the presenter callback. Send-status changes arrive through updateView, which
 * queues onViewUpdate on the view.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.styles.EaseMessageListItemStyle;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;

/**
 * One message of the chat list. A subclass inflates its layout and binds the message; this base
 * finds the views that every row layout may hold (time, avatar, bubble, send status, read label),
 * fills them, and hands clicks to the presenter and the list's click listener.
 */
public abstract class EaseChatRow extends LinearLayout {

    /** What the presenter does on the row's clicks. */
    public interface EaseChatRowActionCallback {
        void onResendClick(EMMessage message);

        void onBubbleClick(EMMessage message, boolean isSender);

        void onDetachedFromWindow();
    }

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    /**
     * Avatar URL used for received messages only.
     */
    protected String userAvatar;
    protected UserPhoto userPhoto;
    /**
     * Read from SPUtils at construction; it picks which stored login supplies the sender's avatar
     * and which placeholder is shown.
     */
    protected boolean isCom;
    /** Whether the list's item style may colour the bubble; rows with a card of their own turn it off. */
    protected boolean isBackground = true;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView tvStatusView;
    protected TextView ackedView;
    protected TextView deliveredView;
    protected TextView percentageView;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    protected EaseMessageListItemStyle itemStyle;
    /**
     * Replaced on every bind; null until the first setUpView.
     */
    private EaseChatRowActionCallback itemActionCallback;

    public EaseChatRow(Context context, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        super(context);
        this.userAvatar = userAvatar;
        init(context, message, position, adapter);
    }

    public EaseChatRow(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context);
        this.userPhoto = userPhoto;
        // This base uses only the avatar URL from userPhoto; a null photo leaves no URL, so
        // received rows show the placeholder.
        this.userAvatar = userPhoto == null ? null : userPhoto.getAvatar();
        init(context, message, position, adapter);
    }

    /**
     * Runs from the constructor, so subclass overrides of onInflateView and onFindViewById execute
     * before the subclass's own field initializers. A subclass field that is assigned there and
     * also has an initializer would be overwritten afterwards. The message is set before
     * onInflateView because subclasses pick their layout from its direction.
     */
    private void init(Context context, EMMessage message, int position, BaseAdapter adapter) {
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        this.isCom = SPUtils.getInstance().getVersionTypeIsCom();
        onInflateView();
        // Each lookup gives null when the subclass layout has no view with that id, and every
        // later use checks for null.
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        tvStatusView = (TextView) findViewById(R.id.tv_msg_status);
        ackedView = (TextView) findViewById(R.id.tv_ack);
        deliveredView = (TextView) findViewById(R.id.tv_delivered);
        onFindViewById();
    }

    /** Binds the row to a message; called each time the list shows it. */
    public void setUpView(EMMessage message, int position,
                          EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          EaseChatRowActionCallback itemActionCallback,
                          EaseMessageListItemStyle itemStyle) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemActionCallback = itemActionCallback;
        this.itemStyle = itemStyle;
        // The listeners read the message field at click time, not a captured copy, so a recycled
        // row always acts on the message it currently shows.
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    /** Time stamp (hidden when close to the previous message), avatar and read label. */
    public void setUpBaseView() {
        if (timeStampView != null) {
            // The first row has no predecessor, so its time stamp is always shown; for other rows
            // the adapter's previous item must be an EMMessage.
            EMMessage prevMessage = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
            if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                timeStampView.setVisibility(View.GONE);
            } else {
                timeStampView.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                timeStampView.setVisibility(View.VISIBLE);
            }
        }
        if (userAvatarView != null) {
            String url;
            if (message.direct() == EMMessage.Direct.SEND) {
                // For sent messages the avatar is the signed-in user's photo, taken from the
                // company login when isCom is set and from the personal login otherwise. A missing
                // login gives no URL.
                LoginResult login = isCom ? SPUtils.getInstance().getLoginResultCom() : SPUtils.getInstance().getLoginResult();
                url = login == null ? null : login.getPhotoUrl();
            } else {
                url = userAvatar;
            }
            // The same placeholder is shown while loading, on a load error and when there is no
            // URL at all.
            int placeholder = isCom ? R.mipmap.avatar_male : R.mipmap.icon_default_com_logo_circle;
            if (TextUtils.isEmpty(url)) {
                userAvatarView.setImageResource(placeholder);
            } else {
                GlideApp.with(context).load(url).placeholder(placeholder).error(placeholder).into(userAvatarView);
            }
        }
        if (ackedView != null && message.direct() == EMMessage.Direct.SEND) {
            // The read label is set only for sent messages: 已读 once the peer has acknowledged, 未读
            // before that.
            ackedView.setText(message.isAcked() ? "已读" : "未读");
        }
        if (deliveredView != null && message.direct() == EMMessage.Direct.SEND) {
            // Shown only between delivery and acknowledgement. INVISIBLE rather than GONE keeps
            // its space, so the bubble does not shift.
            deliveredView.setVisibility(message.isDelivered() && !message.isAcked() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true return from the list's listener consumes the click. Otherwise the
                    // presenter handles it and is told whether the message was sent by this user.
                    if (itemClickListener != null && itemClickListener.onBubbleClick(v, message)) {
                        return;
                    }
                    if (itemActionCallback != null) {
                        itemActionCallback.onBubbleClick(message, message.direct() == EMMessage.Direct.SEND);
                    }
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(v, message);
                    }
                    // Always consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
        // One listener serves both failure indicators, with the same consume-first rule as the
        // bubble click.
        OnClickListener resend = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && itemClickListener.onResendClick(message)) {
                    return;
                }
                if (itemActionCallback != null) {
                    itemActionCallback.onResendClick(message);
                }
            }
        };
        if (statusView != null) statusView.setOnClickListener(resend);
        if (tvStatusView != null) tvStatusView.setOnClickListener(resend);
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the sender's id, for sent messages as well as received ones.
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
        }
    }

    /** Shows the message's send status; run on the row's thread. */
    public void updateView(final EMMessage msg) {
        // post queues the update on the view's message queue, so callers on other threads can use
        // this; it runs after work already queued there.
        post(new Runnable() {
            @Override
            public void run() {
                onViewUpdate(msg);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the presenter react when the row leaves the window.
        if (itemActionCallback != null) {
            itemActionCallback.onDetachedFromWindow();
        }
    }

    /**
     * Called once from the constructor before any lookup. It must inflate into this view, since
     * the base finds its views with findViewById on itself.
     */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /**
     * Called on each bind, after the base views are filled and before the listeners are set.
     */
    protected abstract void onSetUpView();

    /**
     * Runs on the view's thread via updateView, with the message whose status changed.
     */
    protected abstract void onViewUpdate(EMMessage msg);
}
