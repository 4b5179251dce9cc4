/*
 * Counterpart of the type 11 presenter for the other side: type 10 messages get an
 * EaseChatRowPerChangePos from whichever overload the base createChatRow calls.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowPerChangePos;

/**
 * Chat type 10: the job seeker changed the position under discussion.
 */
public class EaseChatPerChangePosPresenter extends EaseChatRowPresenter {

    /**
     * String avatar form; the row receives message, position and adapter exactly as passed in.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        return new EaseChatRowPerChangePos(cxt, message, userAvatar, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        return new EaseChatRowPerChangePos(cxt, message, userPhoto, position, adapter);
    }
}
