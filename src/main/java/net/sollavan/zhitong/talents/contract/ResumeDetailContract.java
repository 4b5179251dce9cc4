/*
 * Couples a resume detail screen with its presenter. The presenter loads the resume, checks
 * interviews and remaining points, reveals contact info and fetches a serving number. It also
 * deals with, collects or uncollects the resume, updates session parameters and fetches a share
 * result. The view has a callback for each of these, plus an error path for loading.
 */
package net.sollavan.zhitong.talents.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CopBindPerUserResult;
import net.sollavan.zhitong.data.result.ResumeDetailResultCom;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.im.data.InviteParams;

public class ResumeDetailContract {
    /**
     * Viewing contact info has three outcomes: plain success, success that also sends a message,
     * and failure carrying a message to show.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void loadResumeDetailError(String errorMsg);
        void displayResumeDetail(ResumeDetailResultCom resumeDetailResult);
        void inviteInterview();
        void viewContactInfoSucceed();
        void viewContactInfoSucceedAndSendMsg();
        void viewContactInfoFail(String tips);
        void getServingNumberSucceed(CopBindPerUserResult result);
        /**
         * Gets back a modType and a dealType, the same kinds of values that dealResume is given.
         */
        void dealResumeCallBack(String modType, int dealType);
        void showRemainedPointDialog(CheckRemainedPointResult result);
        void addCollectSucceed();
        void deleteCollectSucceed();
        void saveComSessionCallBack();
        void showResumeOutDialog(ResumeShareResult result);
    }

    public interface Presenter extends BasePresenter {
        void loadResumeDetail();
        /**
         * Takes resumeId as an int, while InviteInterviewContract.Presenter.checkInterview takes
         * it as a String.
         */
        void checkInterview(String modType, int resumeId);
        void viewContactInfo();
        void getServingNumber(String modType, String sourceId, String resumeId);
        void dealResume(int sourceId, int dealType,String modType);
        void checkRemainedPoint();
        void addCollect();
        void deleteCollect();
        /**
         * Answered by saveComSessionCallBack on the view.
         */
        void updateResumeParams(String sessionId,InviteParams inviteParams,boolean isChat);
        void getResumeShare();
    }
}
