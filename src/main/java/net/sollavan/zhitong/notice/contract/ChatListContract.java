/*
 * Pairs a chat list view with its presenter: the presenter sends the read mark, and the view is
 * asked to load the total message count across the company list.
 */
package net.sollavan.zhitong.notice.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

/**
 * 聊天列表的Contract
 *
 */

public class ChatListContract {

    public interface Presenter extends BasePresenter {
        //发送已读标记
        void putSignRead();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        //加载企业列表总的消息数量
        void loadPerNoticeAllCount();
    }
}
