/*
 * Sends user feedback reports to the server and tells the attached view when a submission
 * succeeds. The constructor stores the view and registers itself with it, so the view can call
 * feedBackCom or feedBackPer afterwards. Each call gets the shared ApiClient through the
 * application instance and wraps its reply in a SimpleCallBack bound to the view. onDetach clears
 * the view reference.
 */
package net.sollavan.zhitong.im.contract;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.FeedComReq;
import net.sollavan.zhitong.data.request.FeedPerReq;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ReportPresenter implements ReportContract.Presenter  {

    private ReportContract.View mReportView;

    /**
     * The constructor calls setPresenter on the view, so the view is wired up as soon as the
     * presenter is built.
     */
    public ReportPresenter(ReportContract.View mReportView) {
        this.mReportView = mReportView;
        mReportView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mReportView != null) {
            mReportView = null;
        }
    }

    @Override
    public void feedBackCom(FeedComReq req) {
        // The anonymous callback reads mReportView when the response arrives, not when the request
        // is sent.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .feedBackCom(req, new SimpleCallBack<>(mReportView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                       mReportView.feedBackCallBack();
                    }
                }));
    }

    @Override
    public void feedBackPer(FeedPerReq req) {
        // feedBackPer works the same way as feedBackCom but calls submitFeedBack on ApiClient.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .submitFeedBack(req, new SimpleCallBack<>(mReportView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                        mReportView.feedBackCallBack();
                    }
                }));
    }

}
