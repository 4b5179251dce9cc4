/*
 * Loads a company's detail and its whole job list for one company id, then pages that list locally
 * into a growing render list, 15 entries at a time. loadPosList fetches up to 1000 jobs in one
 * request, copies them into netDataBeanList and starts a fresh renderPosList. Each render15PosItem
 * call then appends the next page, and pn holds the number of the next page to show.
 * rebuildRenderPosList resets paging so that rendering restarts from page 1. The follow id in the
 * detail reply sets the follow state, and postComAttention flips the view before it sends the
 * follow or unfollow request.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ComAddAttentionResult;
import net.sollavan.zhitong.data.result.ComDetailResult;
import net.sollavan.zhitong.data.result.ComPositionListResult;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.JobComDetailContract;

public class JobComDetailPresenter implements JobComDetailContract.Presenter {

    private JobComDetailContract.View mView;
    private String mComId;
    private ComDetailResult mComDetailResult;
    private ComPositionListResult comPositionListResult;
    private List<NetDataBean> netDataBeanList;
    /**
     * Next local page to render, 1-based; render15PosItem advances it and rebuildRenderPosList
     * resets it.
     */
    private int pn = 1;
    /**
     * Number of jobs appended per render15PosItem call.
     */
    private int pageSize = 15;
    private List<NetDataBean> renderPosList;
    /**
     * Non-null while the company is followed; it is passed as the id when unfollowing.
     */
    private String mFollowId;

    public JobComDetailPresenter(JobComDetailContract.View mView, String mComId) {
        this.mView = mView;
        this.mComId = mComId;
        this.mView.setPresenter(this);
    }

    @Override
    public void updateComDetailParams(String mComId) {
        // Replaces the company id and reloads both detail and job list for the new one.
        this.mComId = mComId;
        bindPresenter();
    }

    @Override
    public void bindPresenter() {
        loadComDetail();
        loadPosList();
    }

    @Override
    public void updateComPositionList() {
        loadPosList();
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

    private void loadComDetail() {
        // Without a company id no request is made and the view only shows an error toast.
        if (TextUtils.isEmpty(mComId)) {
            mView.showToastTips("获取企业详情错误，请重试");
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComDetailInfo(mComId, new SimpleCallBack<>(mView, new ProcessCallBack<ComDetailResult>() {
                    @Override
                    public void onProcessResult(ComDetailResult result) {
                        if (result != null) {
                            mComDetailResult = result;
                            Log.e("JobComDetailActivity", "onProcessResult: " + new Gson().toJson(mComDetailResult.getComDetail().getPhotoList()));
                            mView.setComDetailsData();
                            mFollowId = result.getFollowId();
                            // A follow id in the reply means the user already follows this
                            // company.
                            mView.setComAttention(mFollowId != null);
                        }
                    }

                    @Override
                    public boolean onProcess400(ComDetailResult result, String message) {
                        // Tells the view there is no detail to show, then keeps the base handling
                        // of the 400 reply.
                        mView.loadNoComDetailsData();
                        return super.onProcess400(result, message);
                    }
                }));
    }

    private void loadPosList() {
        if (TextUtils.isEmpty(mComId)) {
            mView.showToastTips("获取职务列表错误，请重试");
            return;
        }
        // Requests page 1 with size 1000 so the whole list arrives at once and paging is done
        // locally in render15PosItem.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComJobList(mComId, 1, 1000, new SimpleCallBack<>(mView, new ProcessCallBack<ComPositionListResult>() {
                    @Override
                    public boolean onProcess400(ComPositionListResult result, String message) {
                        mView.loadMorePosHasNoData();
                        // Returns true instead of deferring to the base handling, unlike the other
                        // overrides here.
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, ComPositionListResult result, String message) {
                        mView.loadPosDataCallBackFirst();
                        return super.onProcessOtherCode(code, result, message);
                    }

                    @Override
                    public void onProcessResult(ComPositionListResult result) {
                        if (result != null) {
                            comPositionListResult = result;
                            // Each successful load rebuilds both lists, so previously rendered
                            // items are dropped before the first page is appended.
                            netDataBeanList = new ArrayList<>();
                            netDataBeanList.addAll(result.getNetData());
                            renderPosList = new ArrayList<NetDataBean>();
                            render15PosItem();
                        }
                    }
                }));
    }

    @Override
    public void render15PosItem() {
        // Example: 32 jobs give ceil(32/15) = 3 pages, and page 3 covers indices 30 up to 32, the
        // end clipped by Math.min to the list size.
        int pageCount = (int) Math.ceil((double) netDataBeanList.size() / (double) pageSize);
        if (pn <= pageCount) {
            int startPos = (pn - 1) * pageSize;
            int endPos = Math.min((pn * pageSize), netDataBeanList.size());
            // subList is a view over netDataBeanList; addAll copies its elements into
            // renderPosList.
            List<NetDataBean> temp = netDataBeanList.subList(startPos, endPos);
            renderPosList.addAll(temp);
            // Only page 1 also triggers loadPosDataCallBackFirst, before the callback shared by
            // every page.
            if (pn == 1) {
                mView.loadPosDataCallBackFirst();
            }
            mView.loadPosDataCallBack();
            pn++;
        } else {
            // Reached once pn has passed the last page, or at once for an empty list, where
            // pageCount is 0.
            mView.loadMorePosHasNoData();
        }
    }

    @Override
    public void rebuildRenderPosList() {
        renderPosList.clear();
        pn = 1;
    }

    @Override
    public void postComAttention(boolean isAttention, String comName, String comId) {
        if (isAttention) {
            // The view state changes before the request is sent; mFollowId changes only in the
            // success callback.
            mView.setComAttention(false);
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .delAttentionCom(mFollowId, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String result) {
                            // Clearing the follow id marks the company as not followed.
                            mFollowId = null;
                            mView.showToastTips("取消关注");
                        }
                    }, true));
        } else {
            mView.setComAttention(true);
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addAttentionCom(comId, comName, new SimpleCallBack<>(mView, new ProcessCallBack<ComAddAttentionResult>() {
                        @Override
                        public void onProcessResult(ComAddAttentionResult result) {
                            mFollowId = result.getFollowId();
                            mView.showToastTips("关注成功");
                        }
                    }, true));
        }
    }

    @Override
    public ComDetailResult getComDetailResult() {
        return mComDetailResult;
    }

    @Override
    public List<NetDataBean> getComPositionNetDataList() {
        return netDataBeanList;
    }

    @Override
    public List<NetDataBean> getRenderPosList() {
        return renderPosList;
    }
}
