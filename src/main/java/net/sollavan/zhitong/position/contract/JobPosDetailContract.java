/*
 * Declares the View and Presenter pair for a job position detail page. The Presenter is configured
 * through updateJobPosPresenterParams and updateChatPosParams. It fetches with void methods and
 * exposes the job detail, the contract, the company detail, resume lists and the default resume
 * through getters. The View supplies the position id and receives data either as arguments, such
 * as HR contacts, chat users and recommended jobs, or through no-argument refresh calls.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.ComDetailResult;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.PosContractResult;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeItem;

public class JobPosDetailContract {

    /**
     * 继承基类>职位详情view、网络加载、刷新
     */
    public interface View extends BaseView<JobPosDetailContract.Presenter>, ContractImpl, LoadImpl {

        void updateCollectStatus(boolean isCollect);

        void getContactHrCallBack(List<ComContactHr> contactHrList);

        /**
         * Carries back the initiateChatMsgType that getChatComUsers was given.
         */
        void  chatComUsersCallBack(ChatComUsers chatComUsers,int action);

        /**
         * The View supplies the position id as a String, while submitResumeApply takes a posId
         * argument directly.
         */
        String getPosItemId();

        void gotoMyResume();

        void updateJobDetailData();

        void updateJobDetailContract();

        void showOptimizeDialog();

        void showNoResumeDialog();

        void showPickResumeDialog();

        void updateJobReserve();

        /**
         * Receives the resume id as a String.
         */
        void submitDefaultCallBack(String resumeId);

        void updateApplyCallBack();

        void updateEntrustCallBack(boolean isSuccess);

        /**
         * Both arguments are Strings, id first then name, so swapping them still compiles.
         */
        void updateChatParamsCallBack(String chatUserId,String chatUserName);

        void setComDetailsData();

        void updatePosListData(RecommendJobResult recommendJobResult);
    }

    public interface Presenter extends BasePresenter {

        boolean getIsCollect();

        void doCollectAction();

        /**
         * comId is a String here, while updateJobPosPresenterParams takes comId as an int.
         */
        void getContactHrList(String comId,String posId);

        void getChatComUsers(int initiateChatMsgType);

        JobDetailResult getJobDetailResult();

        boolean getReserveState();

        PosContractResult getJobDetailContract();

        void reservationJob();

        //一键投递时获取最优简历方法
        void loadDefaultResume();

        /**
         * getResumeList and getResumePickList both return ResumeItem lists, so either compiles
         * where the other is expected.
         */
        List<ResumeItem> getResumeList();

        void getRecommendJobList();

        void loadSimilarPosList();

        List<ResumeItem> getResumePickList();

        /**
         * The position id and resume id go as strings, while getDefaultResumeId returns an int.
         */
        void submitResumeApply(String posId,String resumeId);

        /**
         * Returns the whole item, while getDefaultResumeId returns only an int id.
         */
        ResumeItem getDefaultResume();

        /**
         * Mixes two booleans, two ints and a String; the two booleans are not adjacent, so their
         * positions must be kept straight.
         */
        void updateJobPosPresenterParams(boolean isPerCommend,int prodId,int comId,String jobPosNum,boolean isFairJob);

        /**
         * All four parameters are Strings, so a swapped argument compiles without error.
         */
        void updateChatPosParams(String conversationId,String posId,String chatUserId,String chatUserName);

        void pickResumeToSubmit();

        int getDefaultResumeId();

        ComDetailResult getComDetailResult();

    }
}
