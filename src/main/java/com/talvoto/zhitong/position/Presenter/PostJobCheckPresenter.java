/*
 * Sends a single post-check request for a view and reports the outcome back to it. The constructor
 * binds this presenter to the view. postCheck routes a normal result to postCheckSucceed and a 402
 * outcome to postCheckFailed with the server message. onDetach drops the view reference.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.PostCheckContract;

public class PostJobCheckPresenter implements PostCheckContract.Presenter {

    private PostCheckContract.View mView;

    public PostJobCheckPresenter(PostCheckContract.View view) {
        mView = view;
        // Hands this presenter back to the view as soon as it is constructed, so the view can call
        // postCheck with no further setup.
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void postCheck() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public void onProcessResult(Object result) {
                        mView.postCheckSucceed();
                    }

                    @Override
                    public boolean onProcess402(Object resultT, String errorMsg) {
                        mView.postCheckFailed(errorMsg);
                        return true;
                    }
                }, true));
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }
}
