/*
 * Builds big-expression rows for chat messages, keeping the text presenter's other behaviour but
 * doing nothing when such a message is received.
 */
package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowBigExpression;

/**
 * 大表情
 */
public class EaseChatBigExpressionPresenter extends EaseChatTextPresenter {


    /**
     * Every row this presenter creates is a big-expression row.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String username, int position, BaseAdapter adapter) {
        return new EaseChatRowBigExpression(cxt, message, username, position, adapter);
    }

    /**
     * Empty body, so receiving a big expression triggers no action here.
     */
    @Override
    protected void handleReceiveMessage(EMMessage message) {
    }
}
