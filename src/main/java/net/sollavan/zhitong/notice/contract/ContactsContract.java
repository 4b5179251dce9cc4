/*
 * Pairs the personal contact list view with its presenter. The presenter loads the conversation
 * list from local storage or fetches the latest one, loads system notices, deletes and pins
 * conversations, and checks the resume state for a conversation. It also keeps the resume list and
 * default resume. The view receives the list, the delete and pin results, the system notice, and a
 * pass or fail from the resume check.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.im.data.SyncConversationItem;

public class ContactsContract {


    public interface Presenter extends BasePresenter {

        //从本地获取沟通列表列表数据
        void loadPerConversationList();

        //获取最新沟通列表数据
        void getPerConversationList();

        //获取系统通知数据
        void loadSysNoticeData();

        //删除个人会话列表信息
        void deletePerConversation(String conversationId, int position);

        //置顶联系人
        void topPerConversation(String conversationId, boolean isTop, int position);

        //检测简历状态
        void checkResumeState(SyncConversationItem syncConversationItem);

        //获取简历列表数据
        List<ResumeItem> getResumeList();

        //获取默认简历
        ResumeItem getDefaultResume();

        //加载当前默认简历
        void loadDefaultResume();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void getConversationListCallBack(List<SyncConversationItem> conversations);

        /**
         * Takes the conversation id and position in the same order as deletePerConversation.
         */
        void deleteConItemCallBack(String conversationId, int position);

        /**
         * The pin state comes second, in the same order as topPerConversation, unlike the company
         * conversation contract.
         */
        void topPerConItemCallBack(String conversationId, boolean isTop, int position);

        //加载更多没用数据的回调
        void loadMoreHasNoDataCallBack();

        //系统通知数据回调
        void loadSysNoticeDataCallBack(SysMsgItem sysMsgItem);

        //检测到简历投递成功
        void checkResumeSuccess(SyncConversationItem syncConversationItem);

        //检测未通过(前往编辑简历)
        void checkResumeFail();

        //前往个人简历管理界面
        void gotoMyResume();

    }
}
