/*
 * Contract for supplying custom chat rows: it gives a view type for a message, the presenter that
 * builds the row for a message at a list position, and the number of custom view types, so an
 * adapter can reserve that many types alongside its own.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {


    /**
     * 返回自定义聊天气泡的类型
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * 返回自定义聊天项.
     */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);

    /**
     * 返回ChatRows的viewType个数
     */
    int getCustomChatRowTypeCount();
}
