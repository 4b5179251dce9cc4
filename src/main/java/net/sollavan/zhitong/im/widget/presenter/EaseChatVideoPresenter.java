/*
 * Video messages are drawn with EaseChatRowFile, like file and location messages, so no
 * video-specific row is built on this path.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowFile;

/**
 * Video messages: the program sends none, so one shows as a plain line with its file name.
 */
public class EaseChatVideoPresenter extends EaseChatRowPresenter {

    /**
     * Same constructor call as the file presenter, for the String avatar form.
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
