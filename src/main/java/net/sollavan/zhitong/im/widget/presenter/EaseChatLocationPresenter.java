/*
 * Location messages reuse EaseChatRowFile rather than a row of their own, reached through the two
 * factory hooks of EaseChatRowPresenter.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowFile;

/**
 * Location messages: the program sends none, so one shows as a plain line ("[文件]").
 */
public class EaseChatLocationPresenter extends EaseChatRowPresenter {

    /**
     * Same constructor call as in the file and video presenters, so these three message kinds look
     * alike in the list.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        return new EaseChatRowFile(cxt, message, userAvatar, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        return new EaseChatRowFile(cxt, message, userPhoto, position, adapter);
    }
}
