/*
 * Pages through the interview list for a start and end time range, keeping all loaded rows in one
 * list that it hands to the view. It also lets the user change an interview's marker. Requests go
 * through ApiClient. The page counter is reset by a refresh and advanced only when a page returns
 * rows.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ChangeInterviewMarkerReq;
import net.sollavan.zhitong.data.result.DealResumeResult;
import net.sollavan.zhitong.data.result.InterviewManageListItem;
import net.sollavan.zhitong.data.result.InterviewManageListResult;
import net.sollavan.zhitong.me.contract.InterviewManageContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class InterviewManagePresenter implements InterviewManageContract.Presenter {

    /**
     * Next page to request; back to 1 after a refresh.
     */
    private int page = 1;
    private InterviewManageContract.View mView;
    /**
     * All rows loaded since the last refresh. It is created on the first result and passed to the
     * view by reference.
     */
    private List<InterviewManageListItem> mListData;

    public InterviewManagePresenter(InterviewManageContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * isRefresh restarts from page 1 and, once the response arrives, empties the list before
     * adding rows. isShowLoading is handed to SimpleCallBack unchanged. A 400 is shown as no data,
     * and any other non-success code as a failed load.
     */
    @Override
    public void getInterviewListData(String startTime, String endTime, final boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            this.page = 1;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getInterviewManageList(page, startTime, endTime, new SimpleCallBack<>(mView, new ProcessCallBack<InterviewManageListResult>() {
                    @Override
                    public void onProcessResult(InterviewManageListResult result) {
                        processResult(result, isRefresh);
                    }

                    @Override
                    public boolean onProcess400(InterviewManageListResult result, String msg) {
                        mView.updateListNoData();
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, InterviewManageListResult resultData, String msg) {
                        mView.loadMoreFailedCallBack();
                        return true;
                    }

                }, isShowLoading));
    }

    /**
     * Three outcomes. If rows are present, it appends them, advances page and pushes the whole
     * list. If there are no rows on a page after the first, it reports no more data. If there are
     * no rows on page 1, it pushes the list, which after a refresh is empty. Example: after two
     * loaded pages, page is 3; an empty response then calls updateListNoData and page stays 3.
     */
    private void processResult(InterviewManageListResult result, boolean isRefresh) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        if (isRefresh) {
            mListData.clear();
        }
        if (result.getResumeList() != null && result.getResumeList().getRows() != null && result.getResumeList().getRows().size() > 0) {
            mListData.addAll(result.getResumeList().getRows());
            page++;
            mView.updateInterviewList(mListData);
        } else if (page != 1 && (result.getResumeList() == null || result.getResumeList().getRows() == null || result.getResumeList().getRows().size() == 0)) {
            mView.updateListNoData();//加载更多时已经没有数据了
        } else {
            mView.updateInterviewList(mListData);
        }
    }

    /**
     * The API takes a batch, so the single marker change is wrapped in a one-element list. Any id
     * in the fail list reports false; otherwise any id in the success list reports true. If both
     * lists are empty or null, the view hears nothing.
     */
    @Override
    public void changeInterviewMarker(int resumeId, int sourceId, int marker) {
        ArrayList<ChangeInterviewMarkerReq> list = new ArrayList<>();
        ChangeInterviewMarkerReq markerReq = new ChangeInterviewMarkerReq(resumeId, sourceId, marker);
        list.add(markerReq);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                changeInterviewMarker(list, new SimpleCallBack(mView, new ProcessCallBack<DealResumeResult>() {
                    @Override
                    public void onProcessResult(DealResumeResult result) {
                        if (result.getFailSourceIdList() != null && result.getFailSourceIdList().size() > 0) {
                            mView.changeInterviewMarkerCallBack(false);
                        } else if (result.getSuccSourceIdList() != null && result.getSuccSourceIdList().size() > 0) {
                            mView.changeInterviewMarkerCallBack(true);
                        }
                    }
                }, true));
    }


}
