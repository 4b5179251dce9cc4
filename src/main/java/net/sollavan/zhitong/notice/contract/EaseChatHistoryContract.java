/*
 * Pairs a chat history view with a presenter that fetches the history; the view gets the loaded
 * messages or a signal that no more exist.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.im.data.ChatMsgItem;

public class EaseChatHistoryContract {

    public interface Presenter extends BasePresenter{

        void getComChatMsgMassHistory();
    }

    public interface View extends BaseView<Presenter>, ContractImpl,LoadImpl{

        void loadHistoryCallBack(List<ChatMsgItem> chatMsgItems);

        void hasNoMoreDataCallBack();


    }
}
