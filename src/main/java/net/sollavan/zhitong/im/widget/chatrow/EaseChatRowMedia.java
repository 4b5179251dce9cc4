package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.data.UserPhoto;

/**
 * Chat type 3: a voice clip whose file is named in the message's extra (path, name and length).
 */
public class EaseChatRowMedia extends EaseChatRowVoice {

    public EaseChatRowMedia(Context context, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        super(context, message, userAvatar, position, adapter);
    }

    public EaseChatRowMedia(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }
}
