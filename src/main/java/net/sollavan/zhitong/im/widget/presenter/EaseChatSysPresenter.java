/*
 * One presenter covers three chat types by handing each the same EaseChatRowSysMsg; a message's
 * type is not looked at here.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowSysMsg;

/**
 * Chat types 7, 16 and 17: a system line.
 */
public class EaseChatSysPresenter extends EaseChatRowPresenter {

    /**
     * Both overloads build the same row; only the avatar argument's type differs.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        return new EaseChatRowSysMsg(cxt, message, userAvatar, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        return new EaseChatRowSysMsg(cxt, message, userPhoto, position, adapter);
    }
}
