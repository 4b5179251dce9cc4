/*
 * Builds big-expression chat rows and gives the receive hook an empty body, so receiving such a
 * message triggers nothing here; other behaviour comes from the parent presenter.
 */
package com.talvoto.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.talvoto.zhitong.im.widget.chatrow.EaseChatRow;
import com.talvoto.zhitong.im.widget.chatrow.EaseChatRowBigExpression;
import com.hyphenate.chat.EMMessage;

public class EaseChatBigExpressionPresenter extends EaseChatTextPresenter {


    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, String position, int type, BaseAdapter adapter) {
        return new EaseChatRowBigExpression(context, message, position, type, adapter);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {

    }

}
