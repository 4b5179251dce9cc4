package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.im.data.SyncConversationItem;

import java.util.List;

/**
 * Contacts screen for a job seeker. It covers the latest system notice, the conversation list, the
 * default resume, and deleting or pinning a conversation.
 */
public class ContactsContract {

    public interface Presenter extends BasePresenter {


        // ========================= 系统通知相关 =========================

        /**
         * 加载系统通知
         */
        void loadSysNoticeData();

        /**
         * 获取简历列表
         *
         * @return [ResumeItem]
         */
        List<ResumeItem> getResumeList();

        // ========================= 聊天列表相关 =========================

        /**
         * 加载个人聊天列表
         */
        void loadPerConversationList();

        /**
         * 获取个人聊天列表
         */
        void getPerConversationList();


        // ========================= 简历相关 =========================

        /**
         * 加载默认简历从本地
         */
        void loadDefaultResume();

        /**
         * 获取默认简历
         */
        ResumeItem getDefaultResume();


        // ========================= 对话相关 =========================

        /**
         * 删除对话
         *
         * @param conversationId
         * @param position
         */
        void deletePerConversation(String conversationId, int position);

        /**
         * 置顶对话
         *
         * @param conversationId
         * @param isTop
         * @param position
         */
        void topPerConversation(String conversationId, boolean isTop, int position);

        /**
         * The View declares three outcomes for this check: checkResumeSuccess with the same item,
         * checkResumeFail, and gotoMyResume.
         */
        void checkResumeState(SyncConversationItem conversationItem);

    }


    /**
     * The delete and pin callbacks carry back the conversation id and list position that were
     * passed to the presenter.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * 系统消息
         *
         * @param result systemInfoContent
         */
        void loadSysNoticeDataCallBack(SysMsgItem result);

        /**
         * 返回聊天列表Call Back
         *
         * @param list [SyncConversationItem]
         */
        void getConversationListCallBack(List<SyncConversationItem> list);

        /**
         * Delete conversation call back
         *
         * @param id       会话ID
         * @param position
         */
        void deleteConItemCallBack(String id, int position);

        /**
         * Top conversation call back
         *
         * @param id       会话ID
         * @param isTop    是否置顶
         * @param position
         */
        void topPerConItemCallBack(String id, boolean isTop, int position);

        /**
         * Signals that paging the conversation list has reached its end.
         */
        void loadMoreHasNoDataCallBack();

        /**
         * Receives the conversation that was checked, so the view can continue with that exact
         * item.
         */
        void checkResumeSuccess(SyncConversationItem conversationItem);

        void checkResumeFail();

        /**
         * Offered as the third outcome, besides success and failure.
         */
        void gotoMyResume();
    }
}
