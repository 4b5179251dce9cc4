/*
 * Pairs the presenter and view interfaces for a screen that lists recommended jobs, contacts their
 * HR users for chat and submits a chosen resume. Most presenter calls return nothing and report
 * back through a view callback such as updatePosListData or its failure variant. The loaded job
 * and resume lists are read back through the presenter's getters.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeItem;

public class OnekeyDeliveryContract {

    public interface Presenter extends BasePresenter {
        void getRecommendJobList();
        void getChatComUsers(String type, String token, int fromType);
        void getContactHrList(RecommendJobItem recommendJobItem);
        void updateChatPosParams(RecommendJobItem recommendJobItem, String conversationId, String posId, String chatUserId, String chatUserName);
        void pickResumeToSubmit();
        List<ResumeItem> getResumePickList();
        List<RecommendJobItem> getRecommendJobItems();
        void submitResumeApply(String posIds, String resumeId);
    }

    /**
     * The view also extends ContractImpl and LoadImpl, so any implementing screen takes on those
     * shared contracts alongside its own callbacks.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updatePosListData(RecommendJobResult recommendJobResult);
        void updatePosListDataFailed();
        void getContactHrCallBack(RecommendJobItem recommendJobItem, List<ComContactHr> list);
        void chatComUsersCallBack(ChatComUsers data, int flag);
        void updateApplyCallBack();
        void updateChatParamsCallBack(RecommendJobItem recommendJobItem, String userId, String type);
        void submitDefaultCallBack(String msg);
        void showPickResumeDialog();
    }
}
