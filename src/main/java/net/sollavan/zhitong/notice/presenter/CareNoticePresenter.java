/*
 * Loads the followed-company list page by page and hands the results to the view. Each request
 * goes through ApiClient with a SimpleCallBack wrapping a ProcessCallBack. On success the page is
 * appended to a shared list, the page counter advances and the view is told to redraw from
 * getAttentionListData. A refresh resets the counter to 1, so the next success replaces the list
 * instead of appending to it, and the last raw result is kept for getAttentionComResult.
 */
package net.sollavan.zhitong.notice.presenter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.AttentionComItem;
import net.sollavan.zhitong.data.result.AttentionComResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.CareNoticeContract;

/**
 * Describe: 我的关注P层实现类
 */

public class CareNoticePresenter implements CareNoticeContract.Presenter {
    private CareNoticeContract.View mCareView;
    private AttentionComResult mAttentionComResult;
    private List<AttentionComItem> attentionComList;
    /**
     * Next page to request; 1 means the next successful load replaces the list rather than
     * extending it.
     */
    private int page = 1;
    private long date;

    public CareNoticePresenter(CareNoticeContract.View careView) {
        this.mCareView = careView;
        mCareView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadAttentionComListData();
    }


    @Override
    public void onDetach() {
        if (mCareView != null) {
            mCareView = null;
        }
    }

    @Override
    public void onRefreshMineListData() {
        page = 1;
        loadAttentionComListData();
    }


    @Override
    public void loadAttentionComListData() {
        ProcessCallBack<AttentionComResult> processCallBack = new ProcessCallBack<AttentionComResult>() {

            @Override
            public boolean onProcessOtherCode(int statusCode, AttentionComResult result, String errorMsg) {
                // Any non-success status code is reported to the view as a failed load before the
                // default handling runs.
                mCareView.loadMoreFailedCallBack();
                return super.onProcessOtherCode(statusCode, result, errorMsg);
            }

            @Override
            public void onProcessResult(AttentionComResult result) {
                if (null == attentionComList) {
                    attentionComList = Lists.newLinkedList();
                }
                mAttentionComResult = result;
                List<AttentionComItem> attentionItemList = result != null ? result.getPerFollowComList() : null;
                if (attentionItemList != null && attentionItemList.size() > 0) {
                    // Example: after onRefreshMineListData the page is 1, so a 10-item response
                    // clears the list, stores the 10 items and sets page to 2 for the next
                    // request.
                    if (page == 1) {
                        //刷新
                        attentionComList.clear();
                    }
                    attentionComList.addAll(attentionItemList);
                    page++;
                    mCareView.loadAttentionListCallBack();
                } else {
                    // An empty page after the first means the end of the data; an empty first page
                    // is reported as a failure instead.
                    if (page != 1) {
                        mCareView.loadMoreHasNoDataCallBack();
                    } else {
                        mCareView.loadMoreFailedCallBack();
                    }
                }
            }
        };
        // The SimpleCallBack flag is true only when the first page is requested.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getAttentionComList(page, new SimpleCallBack<>(mCareView, processCallBack, page == 1));
    }

    @Override
    public List<AttentionComItem> getAttentionListData() {
        return attentionComList;
    }

    @Override
    public AttentionComResult getAttentionComResult() {
        return mAttentionComResult;
    }
}
