/*
 * Loads positions similar to one position number when bound. It keeps them in a list that the view
 * reads after loadDataCallBack. The request passes a fixed source label, the position number, two
 * null arguments and a fixed count.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.NetDataBean;
import com.talvoto.zhitong.data.result.SimilarPositionListResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.EntrustSuccessContract;
import com.google.common.collect.Lists;

import java.util.List;

public class EntrustSuccessPresenter implements EntrustSuccessContract.Presenter {
    private EntrustSuccessContract.View mView;
    private String posNo;
    private List<NetDataBean> similarPos;
    public EntrustSuccessPresenter(EntrustSuccessContract.View view, String posNo){
        this.mView = view;
        this.posNo = posNo;
        this.mView.setPresenter(this);
    }
    @Override
    public void bindPresenter() {
        loadSimilarPosList();
    }

    @Override
    public void onDetach() {
        if(null != mView){
            mView = null;
        }
    }

    @Override
    public void loadSimilarPosList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSimilarPosList("pos_detail", posNo,
                null, null, 25, new SimpleCallBack<SimilarPositionListResult>(mView, new ProcessCallBack<SimilarPositionListResult>() {
                    @Override
                    public boolean onProcess400(SimilarPositionListResult similarPositionListResult, String errMsg) {
                        // A 400 response returns true here, and the view gets no callback.
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, SimilarPositionListResult similarPositionListResult, String errMsg) {

                        // Other codes get no extra handling beyond the default.
                        return super.onProcessOtherCode(code, similarPositionListResult, errMsg);
                    }

                    @Override
                    public void onProcessResult(SimilarPositionListResult similarPositionListResult) {
                        if (null != similarPositionListResult) {
                            if (null == similarPos) {
                                // Lists.newArrayList is Guava's factory for a mutable ArrayList.
                                // The list exists after the first non-null response even when that
                                // response has no items.
                                similarPos = Lists.newArrayList();
                            }
                            // A missing or empty similar list leaves the previous contents in
                            // place instead of clearing them. The view is still notified either
                            // way.
                            if(null != similarPositionListResult.getSimilarPos() && similarPositionListResult.getSimilarPos().size() > 0){
                                similarPos.clear();
                                similarPos.addAll(similarPositionListResult.getSimilarPos());
                            }
                            mView.loadDataCallBack();
                        }
                    }
                }));
    }

    @Override
    public List<NetDataBean> getSimilarPos(){
        return similarPos;
    }
}
