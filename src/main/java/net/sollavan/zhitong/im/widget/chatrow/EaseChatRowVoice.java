/*
 * Shows a voice message with its length and a not-yet-listened dot. It replaces the file row's
 * layout, lookups and binding entirely rather than extending them. The length comes from the SDK
 * voice body when there is one, and otherwise from the file count in the message's extra
 * properties. The two public methods switch the icon's selected state so a caller can mark the
 * clip that is playing.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;

/**
 * A voice message: its length in seconds, an icon that is lit while the clip plays, and a dot
 * until a received clip has been heard.
 */
public class EaseChatRowVoice extends EaseChatRowFile {

    private ImageView voiceImageView;
    private TextView voiceLengthView;
    private ImageView readStatusView;

    public EaseChatRowVoice(Context context, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        super(context, message, userAvatar, position, adapter);
    }

    public EaseChatRowVoice(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // RECEIVE picks the received voice layout; any other direction picks the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_voice : R.layout.ease_row_sent_voice, this);
    }

    @Override
    protected void onFindViewById() {
        // The parent's lookup is not called, so the file row's text view stays null. onSetUpView
        // does not call the parent either, so that view is never used.
        voiceImageView = (ImageView) findViewById(R.id.iv_voice);
        voiceLengthView = (TextView) findViewById(R.id.tv_length);
        readStatusView = (ImageView) findViewById(R.id.iv_unread_voice);
    }

    @Override
    protected void onSetUpView() {
        int length = message.getBody() instanceof EMVoiceMessageBody
                ? ((EMVoiceMessageBody) message.getBody()).getLength()
                : (int) EaseProperty.parseToProperty(message).getFileCount();
        // Shown as seconds followed by a double quote; for example, a length of 7 shows 7".
        voiceLengthView.setText(length + "\"");
        if (readStatusView != null) {
            // The dot is shown only for received messages that have not been listened to.
            readStatusView.setVisibility(message.direct() == EMMessage.Direct.RECEIVE && !message.isListened() ? VISIBLE : GONE);
        }
        // Resets the selected state on every bind, so a recycled row does not stay lit from
        // another clip.
        stopVoicePlayAnimation();
    }

    public void startVoicePlayAnimation() {
        voiceImageView.setSelected(true);
        // Hides the dot but does not mark the message as listened, so a rebind shows the dot again
        // until isListened is true.
        if (readStatusView != null) readStatusView.setVisibility(GONE);
    }

    public void stopVoicePlayAnimation() {
        voiceImageView.setSelected(false);
    }
}
