/*
 * Sends report feedback through the shared ApiClient. feedBackCom posts a FeedComReq and
 * feedBackPer posts a FeedPerReq to a separate endpoint. On success, both ignore the response body
 * and call the same feedBackCallBack on the view. The view is bound in the constructor and dropped
 * in onDetach.
 */
package com.talvoto.zhitong.im.contract;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.FeedComReq;
import com.talvoto.zhitong.data.request.FeedPerReq;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;

public class ReportPresenter implements ReportContract.Presenter{
    private ReportContract.View mReportView;

    public ReportPresenter(ReportContract.View reportView){
        mReportView = reportView;
        mReportView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if(mReportView != null){
            mReportView = null;
        }
    }

    @Override
    public void feedBackCom(FeedComReq feedComReq) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .feedBackCom(feedComReq, new SimpleCallBack<>(mReportView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object o) {
                        mReportView.feedBackCallBack();
                    }
                }));
    }

    @Override
    public void feedBackPer(FeedPerReq feedPerReq) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .submitFeedBack(feedPerReq, new SimpleCallBack<>(mReportView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object o) {
                        mReportView.feedBackCallBack();
                    }
                }));
    }
}
