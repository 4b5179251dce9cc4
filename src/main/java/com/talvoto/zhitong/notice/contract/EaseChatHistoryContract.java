/*
 * Pairs a presenter that fetches mass-message chat history with a view that receives each loaded
 * batch of ChatMsgItem or is told there is nothing more to load.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.im.data.ChatMsgItem;

import java.util.List;

public class EaseChatHistoryContract {

    public interface Presenter extends BasePresenter {

        void getComChatMsgMassHistory();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadHistoryCallBack(List<ChatMsgItem> result);

        void hasNoMoreDataCallBack();
    }
}
