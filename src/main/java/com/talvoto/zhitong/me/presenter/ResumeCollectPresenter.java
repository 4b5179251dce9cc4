/*
 * Pages through the resumes a company user has collected, removes collections, and checks whether
 * a collected resume may be opened. getResumeCollectList fetches the current page and hands it to
 * processResumesResult, which merges rows into resumeList and picks which view callback to fire.
 * The page field is shared between them and holds the next page to ask for. A refresh sets page
 * back to 1 before the request, and the list is only cleared when that response arrives.
 * deleteCollect and checkResumeStatus are independent single requests that report straight to the
 * view.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.DeleteCollectReq;
import com.talvoto.zhitong.data.result.CheckResumeResult;
import com.talvoto.zhitong.data.result.DealResumeResult;
import com.talvoto.zhitong.data.result.ReceiveResumeItemResult;
import com.talvoto.zhitong.data.result.TalentsItem;
import com.talvoto.zhitong.me.contract.ResumeCollectContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历收藏
 */

public class ResumeCollectPresenter implements ResumeCollectContract.Presenter{

    private ResumeCollectContract.View mView;
    private List<TalentsItem> resumeList;
    /**
     * Starts at 1 and rises by one after each response that carries rows.
     */
    private int page=1;

    public ResumeCollectPresenter(ResumeCollectContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void bindPresenter() {
        getResumeCollectList(false,true);
    }

    @Override
    public void onDetach() {
        if (mView != null)
            mView = null;
    }

    @Override
    public void getResumeCollectList(boolean isLoading,final boolean isRefresh) {
        // Reset before the request so the refresh fetches the first page; the old rows stay in
        // resumeList until the response handler clears them.
        if (isRefresh)
            page=1;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeCollectList(page, new SimpleCallBack<ReceiveResumeItemResult>(mView, new ProcessCallBack<ReceiveResumeItemResult>() {
            @Override
            public void onProcessResult(ReceiveResumeItemResult result) {
                processResumesResult(result,isRefresh);
            }

            // A 400 response is shown as an empty list rather than as an error.
            @Override
            public boolean onProcess400(ReceiveResumeItemResult result, String message) {
                mView.updateResumesListNoData();
                return true;
            }

            @Override
            public boolean onProcessOtherCode(int errorCode, ReceiveResumeItemResult result, String message) {
                mView.loadMoreFailedCallBack();
                return true;
            }
        },isLoading));
    }

    private void processResumesResult(ReceiveResumeItemResult result,boolean isRefresh){
        if (resumeList == null)
            resumeList = new ArrayList<>();
        if (isRefresh)
            resumeList.clear();
        // Three cases. If rows are present, they are appended and page advances. If there are no
        // rows and page is above 1, a later page came back empty (for example, page 3 after two
        // full pages), so the view is told there is no more data. If there are no rows on page 1,
        // the list is sent as is, which is empty after a refresh.
        if (result.getResumeList() != null && result.getResumeList().getRows() != null && result.getResumeList().getRows().size() > 0) {
                resumeList.addAll(result.getResumeList().getRows());
                page++;
                mView.updateResumesList(resumeList);
        } else if (page != 1 && (result.getResumeList() == null || result.getResumeList().getRows() == null || result.getResumeList().getRows().size() == 0)) {
            mView.updateResumesListNoData();
        } else {
            mView.updateResumesList(resumeList);
        }

    }

    @Override
    public void deleteCollect(String resumeId) {
        // The response lists the succeeded and the failed source ids separately.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteCollect(resumeId, new DeleteCollectReq("sourceId"), new SimpleCallBack<DealResumeResult>(mView, new ProcessCallBack<DealResumeResult>() {
            @Override
            public void onProcessResult(DealResumeResult intentionData) {
                // Any failed id takes priority over successes; if both lists are null or empty,
                // neither the toast nor the success callback fires.
                if (intentionData.getFailSourceIdList()!=null&&intentionData.getFailSourceIdList().size()>0)
                    mView.showToastTips("取消失败，请重试");
                else if (intentionData.getSuccSourceIdList()!=null&&intentionData.getSuccSourceIdList().size()>0)
                    mView.deleteCollectSucceed();
            }
        },true));
    }

    @Override
    public void checkResumeStatus(final int pos,String type,final TalentsItem talentsItem) {
        String resumeId= String.valueOf(talentsItem.getResumeId());
        String userName=talentsItem.getUserName();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkResume(resumeId, userName, type,new SimpleCallBack<CheckResumeResult>(mView, new ProcessCallBack<CheckResumeResult>() {
            @Override
            public boolean onProcess400(CheckResumeResult checkResumeResult, String message) {
                mView.showShieldDialog(pos,talentsItem,message);
                return true;
            }

            @Override
            public void onProcessResult(CheckResumeResult checkResumeResult) {
                // Only the first id in getResumeIds is used, turned into a String by concatenation
                // with an empty string; a 400 response instead opens the shield dialog with the
                // server's message.
                mView.turnToResumeDetail(talentsItem,""+checkResumeResult.getResumeIds().get(0));
            }
        },true));
    }

}
