/*
 * Pairs presenter and view for the company-side conversation list. The presenter can read a cached
 * list, request or page the list, fetch recent messages, fetch a conversation's history from a
 * given last message id, and delete or pin entries. The view receives each outcome through a
 * matching callback, and positions are passed back so the view can update the right row.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.RecentMsgResult;
import com.talvoto.zhitong.im.data.ChatMsgItem;
import com.talvoto.zhitong.im.data.SyncConversationItem;

import java.util.List;

public class ComConversationContract {

    public interface Presenter extends BasePresenter {

        /**
         * 获取聊天记录
         *
         * @param conversationItem 聊天记录
         * @param lastMsgId        聊天消息id
         */
        void getComChatHistory(SyncConversationItem conversationItem, String lastMsgId);

        /**
         * 获取公司聊天列表缓存
         */
        void getComConversationCache();

        /**
         * 请求公司聊天列表
         */
        void getComConversationList();

        /**
         * 加载公司聊天列表
         */
        void loadComConversationList();

        /**
         * 获取最新聊天列表
         */
        void getRecentMessage();

        /**
         * 删除公司聊天对话项
         *
         * @param conversationId
         * @param position
         */
        void deleteConversation(String conversationId, int position);

        /**
         * 置顶公司聊天对话项
         *
         * @param likeType
         * @param isTop
         * @param position
         */
        void topComConversation(String likeType, boolean isTop, int position);
    }


    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadConversationCallBack(List<SyncConversationItem> conversationItems);

        void loadMoreHasNoDataCallBack();

        void loadChatHistoryCallBack(SyncConversationItem conversationItem, List<ChatMsgItem> result);

        void updateRecentMsg(RecentMsgResult recentMsgResult);

        void deleteConversationCallBack(String likeType, int positon);

        void topConversationCallBack(String likeType, int position, boolean isTop);
    }
}
