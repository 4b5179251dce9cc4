/*
 * Type 6 uses the generic EaseChatRowText, the same row the type 18 presenter builds, so a change
 * to that row's layout affects both types.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowText;

/**
 * Chat type 6: the resume was sent; shown as its text line.
 */
public class EaseChatResumePresenter extends EaseChatRowPresenter {

    /**
     * Factory hook called from createChatRow when the avatar arrives as a String.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        return new EaseChatRowText(cxt, message, userAvatar, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        return new EaseChatRowText(cxt, message, userPhoto, position, adapter);
    }
}
