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
     * and failure carrying a code string.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void loadResumeDetailError(String errorMsg);
        void displayResumeDetail(ResumeDetailResultCom resumeDetailResult);
        void inviteInterview();
        void viewContactInfoSucceed();
        void viewContactInfoSucceedAndSendMsg();
        void viewContactInfoFail(String code);
        void getServingNumberSucceed(CopBindPerUserResult result);
        void dealResumeCallBack(String s, int resumeStatus);
        void showRemainedPointDialog(CheckRemainedPointResult result);
        void addCollectSucceed();
        void deleteCollectSucceed();
        void saveComSessionCallBack();
        void showResumeOutDialog(ResumeShareResult result);
    }

    /**
     * loadResumeDetail and viewContactInfo take no identifiers, so the presenter has to hold them
     * already.
     */
    public interface Presenter extends BasePresenter {
        void loadResumeDetail();
        /**
         * The resume id is an int here, but getServingNumber takes it as a String.
         */
        void checkInterview(String posId, int resumeId);
        void viewContactInfo();
        void getServingNumber(String posId, String resumeId, String session);
        void dealResume(int resumeStatus, int optType,String token);
        void checkRemainedPoint();
        void addCollect();
        void deleteCollect();
        void updateResumeParams(String params,InviteParams inviteParams,boolean adddealResume);
        void getResumeShare();
    }
}
