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
         * Carries the same kind of int position that getChatComUsers takes.
         */
        void  chatComUsersCallBack(ChatComUsers chatComUsers,int position);

        String getPosItemId();

        void gotoMyResume();

        /**
         * Carries no data; read the detail through getJobDetailResult.
         */
        void updateJobDetailData();

        void updateJobDetailContract();

        void showOptimizeDialog();

        void showNoResumeDialog();

        void showPickResumeDialog();

        void updateJobReserve();

        void submitDefaultCallBack(String status);

        void updateApplyCallBack();

        /**
         * Reports only success or failure, with no payload.
         */
        void updateEntrustCallBack(boolean isSuccess);

        void updateChatParamsCallBack(String chatId,String chatParams);

        /**
         * Carries no data; read it through Presenter.getComDetailResult.
         */
        void setComDetailsData();

        void updatePosListData(RecommendJobResult recommendJobResult);
    }

    public interface Presenter extends BasePresenter {

        boolean getIsCollect();

        void doCollectAction();

        void getContactHrList(String jobId,String params);

        void getChatComUsers(int position);

        JobDetailResult getJobDetailResult();

        boolean getReserveState();

        PosContractResult getJobDetailContract();

        void reservationJob();

        //一键投递时获取最优简历方法
        void loadDefaultResume();

        List<ResumeItem> getResumeList();

        void getRecommendJobList();

        void loadSimilarPosList();

        List<ResumeItem> getResumePickList();

        /**
         * The resume id and version go as strings, while getDefaultResumeId returns an int.
         */
        void submitResumeApply(String resumeId,String resumeVersion);

        ResumeItem getDefaultResume();

        /**
         * Sets five values at once. The two booleans and two ints are positional, so argument
         * order matters.
         */
        void updateJobPosPresenterParams(boolean isSimilarPos,int posItemType,int posCurrentIndex,String id,boolean isLoadMore);

        /**
         * Takes four string parameters, so swapping any two still compiles without warning.
         */
        void updateChatPosParams(String params,String jobId,String posId,String comId);

        void pickResumeToSubmit();

        int getDefaultResumeId();

        ComDetailResult getComDetailResult();

    }
}
