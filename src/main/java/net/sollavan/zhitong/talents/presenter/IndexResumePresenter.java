/*
 * Fetches the company notice count through ApiClient, stores the result and notifies the view,
 * which can then read it through getComNoticeCountResult. Binding the presenter starts this load,
 * and detaching drops the view.
 */
package net.sollavan.zhitong.talents.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.talents.contract.IndexResumeContract;

public class IndexResumePresenter implements IndexResumeContract.Presenter {
    private IndexResumeContract.View mView;
    private NoticeComCountResult mComNoticeResult;


    public IndexResumePresenter(IndexResumeContract.View mView) {
        this.mView = mView;
        // Registers itself with the view during construction, so the view holds this presenter
        // before bindPresenter can be called on it.
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadComNoticeAllCount();
    }

    @Override
    public void loadComNoticeAllCount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComNotice(mView, new SimpleCallBack<>(mView, new ProcessCallBack<NoticeComCountResult>() {
            @Override
            public void onProcessResult(NoticeComCountResult result) {
                // Stored before the callback, because loadComNoticeCountCallBack takes no argument
                // and the view can only get the result through getComNoticeCountResult.
                mComNoticeResult = result;
                mView.loadComNoticeCountCallBack();
            }
        }));
    }

    @Override
    public NoticeComCountResult getComNoticeCountResult() {
        // Null until the first result arrives.
        return mComNoticeResult;
    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }
}
