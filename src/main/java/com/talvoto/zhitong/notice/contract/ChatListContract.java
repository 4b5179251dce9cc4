/*
 * Pairs a chat list presenter, which can mark a conversation as read, with a view that exposes
 * loadPerNoticeAllCount. Both extend the shared base, contract and load interfaces.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

public class ChatListContract {

    public interface Presenter extends BasePresenter {

        /**
         * 设置对话已读
         */
        void putSignRead();
    }


    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * 加载公司通知与交流列表
         */
        void loadPerNoticeAllCount();
    }
}
