/*
 * Loads a company's job positions page by page, plus a separate list of peer recruitment
 * positions. Both lists are kept in the presenter, and the view reads them through getters after
 * loadDataCallBack or loadSimilarDataCallBack. The page counter advances only when a response
 * brings at least one item, so each later loadComPositionList call fetches the next page. Both
 * loads stop with an error toast when the company id is null or empty.
 */
package com.talvoto.zhitong.position.Presenter;

import android.text.TextUtils;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ComPositionListResult;
import com.talvoto.zhitong.data.result.FamousComPositionListResult;
import com.talvoto.zhitong.data.result.NetDataBean;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.ComPosListContract;

import java.util.ArrayList;
import java.util.List;

public class ComPosPresenter implements ComPosListContract.Presenter {
    private ComPosListContract.View mView;
    private String mComId;
    private List<NetDataBean> netDataBeanList;
    private List<NetDataBean> similarPosList;
    /**
     * The next page to request. It starts at 1 and is only ever incremented here.
     */
    private int page = 1;

    public ComPosPresenter(ComPosListContract.View view, String comId) {
        this.mView = view;
        this.mComId = comId;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Binding loads only positions. The peer list loads only when the view calls
        // loadPeerRecruitList.
        loadComPositionList();
    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }

    @Override
    public void loadComPositionList() {
        // TextUtils.isEmpty is true for both null and "", so neither value sends a request.
        if(TextUtils.isEmpty(mComId)){
            mView.showToastTips("获取职务列表错误，请重试");
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComJobList(mComId, page, new SimpleCallBack<ComPositionListResult>(mView, new ProcessCallBack<ComPositionListResult>() {
            @Override
            public boolean onProcess400(ComPositionListResult comPositionListResult, String errMsg) {
                // A 400 response is treated the same as reaching the end of the list.
                mView.loadMoreHasNoData();
                return true;
            }

            @Override
            public boolean onProcessOtherCode(int code, ComPositionListResult comPositionListResult, String errMsg) {
                // Other codes still tell the view that loading finished, then leave the rest of
                // the handling to the default.
                mView.loadDataCallBack();
                return super.onProcessOtherCode(code, comPositionListResult, errMsg);
            }

            @Override
            public void onProcessResult(ComPositionListResult comPositionListResult) {
                if(null!= comPositionListResult) {
                    // Created lazily, so getComPositionListResult returns null until the first
                    // non-null response.
                    if(null == netDataBeanList){
                        netDataBeanList = new ArrayList<>();
                    }
                    // Page 1 clears the list before adding, and later pages append. Example: page
                    // 1 returns 10 items, giving 10 stored and page 2. Page 2 returns 5, giving 15
                    // stored and page 3. Page 3 returns nothing, so 15 stay stored, page stays 3,
                    // and the view hears there is no more.
                    if(page == 1){
                        netDataBeanList.clear();
                        if(comPositionListResult.getNetData() != null) {
                            netDataBeanList.addAll(comPositionListResult.getNetData());
                        }
                    }else{
                        if(comPositionListResult.getNetData() != null) {
                            netDataBeanList.addAll(comPositionListResult.getNetData());
                        }
                    }
                    if(comPositionListResult.getNetData() != null && comPositionListResult.getNetData().size() > 0) {
                        page++;
                        mView.loadDataCallBack();
                    } else{
                        mView.loadMoreHasNoData();
                    }
                }

            }
        }));
    }

    @Override
    public void loadPeerRecruitList() {
        if(TextUtils.isEmpty(mComId)){
            mView.showToastTips("获取职务列表错误，请重试");
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPeerRecruitList(mComId, new SimpleCallBack<FamousComPositionListResult>(mView, new ProcessCallBack<FamousComPositionListResult>() {

            @Override
            public void onProcessResult(FamousComPositionListResult famousComPositionListResult) {
                if(null!= famousComPositionListResult) {
                    if(null == similarPosList){
                        similarPosList = new ArrayList<>();
                    }
                    // Each peer response replaces the whole list rather than appending to it.
                    similarPosList.clear();
                    similarPosList.addAll(famousComPositionListResult.getPeerRecruitment());
                    mView.loadSimilarDataCallBack();
                }
            }
        }));
    }

    @Override
    public List<NetDataBean> getComPositionListResult() {
        return netDataBeanList;
    }

    @Override
    public List<NetDataBean> getSimilarPosList() {
        return similarPosList;
    }
}
