/*
 * Pairs the company conversation list view with its presenter. The presenter reads a local cache
 * and loads or reloads the list. It also deletes and pins conversations, fetches chat history,
 * marks messages read and fetches a daily message. Results reach the view through callbacks such
 * as loadConversationCallBack for the list and loadChatHistoryCallBack for history.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.RecentMsgResult;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.SyncConversationItem;

public class ComConversationContract {
    public interface Presenter extends BasePresenter {

        //获取企业会话列表本地数据(联系人界面)
        void getComConversationCache();

        //加载企业会话列表数据(会话列表界面)
        void loadComConversationList();

        //获取企业会话列表数据(如果有数据重新bind数据)
        void getComConversationList();

        //删除联系人会话
        void deleteConversation(String conversationId, int position);

        //置顶联系人
        void topComConversation(String conversationId, boolean isTop, int position);

        //获取企业聊天历史
        void getComChatHistory(SyncConversationItem conversationItem, String chatId);

        //发送已读消息
        void updateMessagePerRead(String msgId, String perUserId, long sendTime, String from);

        //获取每日一句
        void getRecentMessage();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        //会话列表数据回调
        void loadConversationCallBack(List<SyncConversationItem> conversations);

        /**
         * Takes a conversation id and list position, the same arguments as deleteConversation.
         */
        void deleteConversationCallBack(String conversationId, int position);

        /**
         * The pin state comes last here, while topComConversation takes it second, so the two
         * orders differ.
         */
        void topConversationCallBack(String conversationId, int position, boolean isTop);

        //加载更多没用数据的回调
        void loadMoreHasNoDataCallBack();

        //聊天记录加载回调
        void loadChatHistoryCallBack(SyncConversationItem conversationItemCache, List<ChatMsgItem> chatMsgItems);

        //每日一句数据回调
        void updateRecentMsg(RecentMsgResult recentMsgResult);

    }
}
