/*
 * Couples a resume list screen with its presenter: the presenter loads pages of TalentsItem from a
 * string query map, deals with, marks and checks single resumes, and updates several at once. The
 * view updates or empties the list and moves to the invite or detail pages.
 */
package net.sollavan.zhitong.talents.contract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.DealResumeReq;
import net.sollavan.zhitong.data.result.TalentsItem;

public class ResumeListContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateResumesList(List<TalentsItem> list, boolean isFromRefresh);
        void updateResumesListNoData();
        void loadMoreFailedCallBack();
        /**
         * Takes an int position, matching the position argument that dealResume takes.
         */
        void dealResumeCallBack(int position);
        void finishRefreshAction();
        void updateResumeStateCallBack();
        void turnToInvitePage(TalentsItem talentsItem);
        void markResumeStatusCallBack(int position);
        /**
         * Carries a pos and a TalentsItem, the same pair that checkResumeStatus takes, plus a
         * message to show.
         */
        void showShieldDialog(int pos, TalentsItem item, String message);
        void turnToResumeDetail(TalentsItem item, String resumeId);
    }

    public interface Presenter extends BasePresenter {
        /**
         * The query is a string map. Refresh and showing the loading dialog are passed as separate
         * flags.
         */
        void getResumeList(Map<String, String> map, boolean isRefresh, boolean isShowLoadingDialog);
        void dealResume(int resumeId, int sourceId, int position, String modType);
        void updateResumeState(ArrayList<DealResumeReq> params);
        void checkResumeStatus(int pos, String modType, TalentsItem item, boolean isInvite);
        void markResumeStatus(int pos, String resumeId, String modType, int sourceId);
    }
}
