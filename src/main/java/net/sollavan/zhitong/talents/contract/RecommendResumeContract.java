/*
 * Couples a recommended-resume screen with its presenter. The presenter loads user info, remaining
 * points, current and sorted positions and pages of recommended resumes. It also refreshes
 * positions, collects resumes and rates their suitability, and keeps its latest results for the
 * view to read through getters. The view gets matching callbacks, empty-state signals for no data,
 * no more data and no positions, business verification and licence prompts, and loading show and
 * hide calls.
 */
package net.sollavan.zhitong.talents.contract;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.ResumeViewVo;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.data.result.UserInfoResult;

public class RecommendResumeContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void loadComNoticeCountCallBack(NoticeComCountResult result);
        void showVerifyBusinessDialog();
        void getResumeListCallBack();
        void getPointCallBack(CheckRemainedPointResult result);
        void getCurPosCallBack(ArrayList<PosManageItem> posDialog);
        void postCheckSucceed();
        void postCheckFailed(String text);
        void onLoadNoMoreData();
        void onLoadNoPosData();
        void onLoadNoData();
        void verifyBusiness();
        void updateExtraLicence();
        void hideLoading();
        void showLoading();
        /**
         * Receives a list of integer ids, the same type that refreshPos takes.
         */
        void refreshPosSucceed(ArrayList<Integer> ids);
        /**
         * Shares its name and signature with SortPosListContract.View.getSortPoCallBack, so one
         * class can implement both views with a single method.
         */
        void getSortPoCallBack(List<PosManageItem> posList);
    }

    /**
     * The resume-list methods take a position id and a number of days. addCollect and
     * updateRecommandSuit take the recommending position's id and a resume id.
     */
    public interface Presenter extends BasePresenter {
        CheckRemainedPointResult getCheckRemainedPointResult();
        UserInfoResult getUserInfoResult();
        ArrayList<ResumeViewVo> getResumeDetailList();
        List<TalentsItem> getTalentsItemList();
        void getUserInfo();
        void postCheck();
        /**
         * The boolean travels with the point lookup, and getPointCallBack delivers the resulting
         * CheckRemainedPointResult.
         */
        void getPoint(boolean isRefreshPos);
        void getRecommandResumeList(int posId, int days);
        void loadRecommandResumeList(int posId, int days);
        void logOutAccount();
        void uploadExtraLicence(String path);
        void getCurPosList();
        void refreshPos(ArrayList<Integer> refreshList);
        void refreshCurPosAction();
        void addCollect(int posId, int resumeId);
        void updateRecommandSuit(String suitType, int recommPosId, int resumeId);
        void getSortPosList();
    }
}
