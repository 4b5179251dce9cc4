/*
 * Declares the Presenter and View for a list of CollectPosItem entries. It covers refresh and
 * load-more, cancelling or toggling collection, contacting HR, starting chats and applying with a
 * resume. Most Presenter methods return nothing, and the View declares callbacks such as
 * getContactHrCallBack beside getContactHrList. The list and the resume choices are read back
 * through getCollectListData and getResumePickList.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.CollectPosItem;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.ResumeItem;

public class CollectContract {


    public interface Presenter extends BasePresenter {

        void onRefreshCollectPosData();

        void loadMoreCollectPosData();

        List<CollectPosItem> getCollectListData();

        /**
         * Takes only the posId, whereas collectPosOrNotAction takes the whole item and a flag for
         * either direction.
         */
        void cancelCollect(String posId);

        void getContactHrList(CollectPosItem item);

        void clearAllCollection();

        /**
         * Supplies the resumes a pick dialog can offer; the View's showPickResumeDialog takes no
         * arguments.
         */
        List<ResumeItem> getResumePickList();

        void updateChatPosParams(CollectPosItem item, String conversationId, String posId, String chatUserId, String chatUserName);

        /**
         * initiateChatMsgType is a plain int whose allowed values this contract does not define.
         */
        void getChatComUsers(String posId,String comId,int initiateChatMsgType);

        void pickResumeToSubmit(String posId);

        /**
         * Unlike pickResumeToSubmit, this also takes the resume id.
         */
        void submitResumeApply(String posId,String resumeId);

        void collectPosOrNotAction(CollectPosItem item, boolean collect);



    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        /**
         * No data is passed; the refreshed list is available from getCollectListData.
         */
        void updateCollectPosDta();

        void loadMoreHasNoDataCallBack();

        void loadMoreFailedCallBack();

        void updateCollectStatus();

        /**
         * Receives a CollectPosItem alongside the contact list, so the view can tell which row the
         * contacts belong to.
         */
        void getContactHrCallBack(CollectPosItem item,List<ComContactHr> contactHrList);

        /**
         * Takes a chat user id and name, like the last two parameters of updateChatPosParams, but
         * neither the conversation id nor the position id.
         */
        void updateChatParamsCallBack(CollectPosItem item,String chatImUserId,String chatUserName);

        void chatComUsersCallBack(ChatComUsers result);

        void clearAllCollectionCallBack();

        void showPickResumeDialog();

        void showNoResumeDialog();

        void showOptimizeDialog();

        void updateApplyCallBack();

    }

}
