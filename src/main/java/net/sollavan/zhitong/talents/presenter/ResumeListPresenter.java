/*
 * Presents a paged resume list and the actions on single resumes, sending each request through
 * ApiClient and reporting back to the view. getResumeList picks the received or bought endpoint
 * from the modType entry, and processResumesResult keeps the accumulated rows and the next page
 * number between calls, so a refresh must come first for loading to start from page 1.
 * checkResumeStatus lets a resume or invite page open only after the server check, while
 * markResumeStatus, dealResume and updateResumeState all post DealResumeReq lists to dealResume
 * and differ in which view callback they trigger.
 */
package net.sollavan.zhitong.talents.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.DealResumeReq;
import net.sollavan.zhitong.data.result.CheckResumeResult;
import net.sollavan.zhitong.data.result.DealResumeResult;
import net.sollavan.zhitong.data.result.ReceiveResumeItemResult;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.talents.contract.ResumeListContract;

/**
 * @描述 简历
 **/
public class ResumeListPresenter implements ResumeListContract.Presenter {

    private ResumeListContract.View mView;
    /**
     * Rows accumulated across pages; created lazily in processResumesResult, cleared on refresh,
     * and handed to the view as the same list object each time.
     */
    private List<TalentsItem> resumeList;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page returns at least
     * one row.
     */
    private int page = 1;//当前页码
    private int pointChat;

    private int mDealType, mPosId;

    /**
     * Registers itself with the view during construction, so the view holds its presenter before
     * any request is made.
     */
    public ResumeListPresenter(ResumeListContract.View view, int dealType, int posId) {
        this.mView = view;
        this.mView.setPresenter(this);

        mDealType = dealType;
        mPosId = posId;
    }

    @Override
    public void bindPresenter() {

    }

    /**
     * @description 浏览/查看/约面前 检查简历状态
     */
    @Override
    public void checkResumeStatus(final int pos, final String modType, final TalentsItem mTraTalentsItem, final boolean
        isInvite) {

        // Numeric ids are sent as strings by concatenating with an empty string; modType is passed
        // on as the receive-record id.
        String resume_id = mTraTalentsItem.getResumeId() + "";
        String user_name = mTraTalentsItem.getUserName();
        String source_id = mTraTalentsItem.getSourceId() + "";
        String rece_recode_id = modType;

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkResume(resume_id, user_name, source_id,
            rece_recode_id, new SimpleCallBack(mView, new ProcessCallBack<CheckResumeResult>() {
                @Override
                public boolean onProcess400(CheckResumeResult result, String error) {
                    mView.showShieldDialog(pos, mTraTalentsItem, error);
                    return true;
                }

                @Override
                public void onProcessResult(CheckResumeResult result) {
                    //跳转到约面页面
                    if (isInvite) {
                        mView.turnToInvitePage(mTraTalentsItem);
                        //跳转到简历详情页
                    } else {
                        // Opens the detail page with the first id of the returned resume id list,
                        // so a successful result must carry at least one id.
                        mView.turnToResumeDetail(mTraTalentsItem, "" + result.getResumeIds().get(0));
                    }
                }
            }, true));
    }

    /**
     * @description 标记简历点击查看状态
     */
    @Override
    public void markResumeStatus(final int pos, String resumeId, String modType, final int sourceId) {

        // resumeId must be a single decimal integer; anything else makes parseInt throw before
        // any request is sent.
        DealResumeReq req = new DealResumeReq(Integer.parseInt(resumeId), sourceId, 3, modType);
        // The request API takes a list, so the single request is wrapped in one; the fixed code 3
        // is the same one dealResume sends.
        ArrayList<DealResumeReq> list = new ArrayList<>();
        list.add(req);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).dealResume(list, new SimpleCallBack<>(mView,
            new ProcessCallBack<DealResumeResult>() {
                @Override
                public void onProcessResult(DealResumeResult result) {
                    // Any entry in the failure list counts as failure; otherwise the row at pos is
                    // reported as marked, even when the success list is empty or null.
                    if (result.getFailSourceIdList() != null && result.getFailSourceIdList().size() > 0) {
                        mView.showToastTips("操作简历失败");
                    } else {
                        mView.markResumeStatusCallBack(pos);
                    }
                }
            }, true));
    }

    /**
     * @description 获取简历列表
     */
    @Override
    public void getResumeList(Map<String, String> pdatas, final boolean isRefresh, boolean isShowLoadingDialog) {
        // A refresh restarts paging; otherwise loading continues from the page after the last one
        // that returned rows.
        if (isRefresh) {
            page = 1;
        }
        // pdatas must be a mutable map holding a modType entry, because the value is dereferenced
        // directly and the page number is written back into the same map as pn.
        String modeType = pdatas.get("modType");
        pdatas.put("pn", page + "");

        // Only ModeType.RECEIVE selects the received-resume endpoint; every other modType value
        // goes to the bought-resume endpoint below, which is handled identically.
        if (modeType.equals(ModeType.RECEIVE)) {//已接收的简历

            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeListReceived(pdatas, new
                SimpleCallBack<>(mView, new ProcessCallBack<ReceiveResumeItemResult>() {
                // A 400 answer is shown as an empty list and ends the refresh indicator.
                @Override
                public boolean onProcess400(ReceiveResumeItemResult t, String error) {
                    mView.updateResumesListNoData();
                    mView.finishRefreshAction();
                    return true;
                }

                // Other non-success codes are reported as a failed load-more and also end the
                // refresh.
                @Override
                public boolean onProcessOtherCode(int code, ReceiveResumeItemResult t, String error) {
                    mView.loadMoreFailedCallBack();
                    mView.finishRefreshAction();
                    return true;
                }

                @Override
                public void onProcessResult(ReceiveResumeItemResult result) {
                    processResumesResult(result, isRefresh);
                }
            }, isShowLoadingDialog));
        } else {//已购买的简历

            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getBoughtResumeList(pdatas, new SimpleCallBack<>
                (mView, new ProcessCallBack<ReceiveResumeItemResult>() {
                @Override
                public boolean onProcess400(ReceiveResumeItemResult t, String error) {
                    mView.updateResumesListNoData();
                    mView.finishRefreshAction();
                    return true;
                }

                @Override
                public boolean onProcessOtherCode(int code, ReceiveResumeItemResult t, String error) {
                    mView.loadMoreFailedCallBack();
                    mView.finishRefreshAction();
                    return true;
                }

                @Override
                public void onProcessResult(ReceiveResumeItemResult result) {
                    processResumesResult(result, isRefresh);
                }
            }, isShowLoadingDialog));
        }
    }

    /**
     * 处理简历列表返回字段
     */
    private void processResumesResult(ReceiveResumeItemResult result, boolean isRefresh) {
        // Stops the refresh indicator first, whichever branch below is taken.
        mView.finishRefreshAction();
        if (resumeList == null) {
            resumeList = new ArrayList<>();
        }
        if (isRefresh) {
            resumeList.clear();
        }
        // Example: a refresh that returns 20 rows clears the list, adds the 20 and moves page from
        // 1 to 2, so the next non-refresh call sends pn=2.
        if (result.getResumeList() != null && result.getResumeList().getRows() != null && result.getResumeList()
            .getRows().size() > 0) {
            resumeList.addAll(result.getResumeList().getRows());
            page++;
            mView.updateResumesList(resumeList, isRefresh);
        } else {
            // In this branch the page brought no rows, so the test reduces to page != 1: an empty
            // later page reports no more data, while an empty first page passes the empty,
            // possibly just cleared, list to updateResumesList.
            if (page != 1 && (result.getResumeList() == null || result.getResumeList().getRows() == null
                || result.getResumeList().getRows().size() == 0)) {
                mView.updateResumesListNoData();
            } else {
                mView.updateResumesList(resumeList, isRefresh);
            }
        }
    }

    /**
     * @description 处理简历
     */
    @Override
    public void dealResume(int resumeId, final int sourceId, final int pos, String modType) {

        // Same request as markResumeStatus but taking an int id, and the success callback fires
        // only when the success list is non-empty.
        DealResumeReq req = new DealResumeReq(resumeId, sourceId, 3, modType);
        ArrayList<DealResumeReq> list = new ArrayList<>();
        list.add(req);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).dealResume(list, new SimpleCallBack(mView, new
            ProcessCallBack<DealResumeResult>() {
            @Override
            public void onProcessResult(DealResumeResult result) {
                if (result.getFailSourceIdList() != null && result.getFailSourceIdList().size() > 0) {
                    mView.showToastTips("操作简历失败");
                } else {
                    // With no failures and an empty or null success list, no view callback is made
                    // at all.
                    if (result.getSuccSourceIdList() != null && result.getSuccSourceIdList().size() > 0) {
                        mView.dealResumeCallBack(pos);
                    }
                }
            }
        }, true));
    }

    @Override
    public void updateResumeState(ArrayList<DealResumeReq> list) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).dealResume(list, new SimpleCallBack(mView, new
            ProcessCallBack<DealResumeResult>() {
            @Override
            public void onProcessResult(DealResumeResult result) {
                if (result.getFailSourceIdList() != null && result.getFailSourceIdList().size() > 0) {
                    mView.showToastTips("操作简历失败");
                } else {
                    if (result.getSuccSourceIdList() != null && result.getSuccSourceIdList().size() > 0) {
                        mView.updateResumeStateCallBack();
                    }
                }
            }
        }, true));

    }

    @Override
    public void onDetach() {
        // Drops the view reference when the presenter is detached.
        if (mView != null) {
            mView = null;
        }
    }
}
