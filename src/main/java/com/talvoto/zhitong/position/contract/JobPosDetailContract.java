/*
 * Pairs the job position detail view with a presenter covering details, company data, resumes,
 * collecting, applying, chat and reservation. Most data stays in the presenter behind getters such
 * as getJobDetailResult, getComDetailResult and getDefaultResume, and no-argument view callbacks
 * such as updateJobDetailData tell the view when to read them. A few callbacks carry data
 * directly: the HR contact list, a resume JSON string, chat users with a row position, and chat
 * parameters. updateJobPosPresenterParams sets loading, paging and position parameters on the
 * presenter.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.ComContactHr;
import com.talvoto.zhitong.data.result.ComDetailResult;
import com.talvoto.zhitong.data.result.JobDetailResult;
import com.talvoto.zhitong.data.result.PosContractResult;
import com.talvoto.zhitong.data.result.RecommendJobResult;
import com.talvoto.zhitong.data.result.ResumeItem;

import java.util.List;

public class JobPosDetailContract {
    public interface View
            extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void showPickResumeDialog();

        void getContactHrCallBack(List<ComContactHr> comContactHrList);

        void submitDefaultCallBack(String resumeJson);

        void setComDetailsData();

        void gotoMyResume();

        void updateApplyCallBack();

        void updateCollectStatus(boolean isCollect);

        void updatePosListData(RecommendJobResult recommendJobResult);

        void updateJobDetailData();

        void chatComUsersCallBack(ChatComUsers chatComUsers, int position);

        void updateChatParamsCallBack(String posId, String hrId);

        void updateJobDetailContract();

        void updateEntrustCallBack(boolean isSuccess);

        void updateJobReserve();

        String getPosItemId();
    }

    public interface Presenter extends BasePresenter {
        void reservationJob();

        boolean getReserveState();

        PosContractResult getJobDetailContract();

        void getContactHrList(String comId, String ugno);

        ComDetailResult getComDetailResult();

        JobDetailResult getJobDetailResult();

        void loadDefaultResume();

        ResumeItem getDefaultResume();

        void updateJobPosPresenterParams(boolean isShowLoad, int pageCount, int pageSize, String posId, boolean removeZhiWei);

        /**
         * Takes an int row position of the same kind that chatComUsersCallBack hands back
         * alongside ChatComUsers.
         */
        void getChatComUsers(int position);

        boolean getIsCollect();

        void doCollectAction();

        void submitResumeApply(String posId, String posName);

        void loadSimilarPosList();

        void getRecommendJobList();

        List<ResumeItem> getResumeList();

        List<ResumeItem> getResumePickList();

        void pickResumeToSubmit();

        void updateChatPosParams(String cpid, String cmp, String chatId, String crid);
    }
}
