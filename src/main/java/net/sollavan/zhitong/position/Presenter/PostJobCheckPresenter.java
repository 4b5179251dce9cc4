/*
 * Asks the server, through the shared ApiClient, whether a job may be posted, and reports the
 * outcome to the view. The ProcessCallBack wrapped in SimpleCallBack turns the onProcess402 branch
 * into postCheckFailed with the server's description, and a normal result into postCheckSucceed.
 */
package net.sollavan.zhitong.position.Presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.PostCheckContract;

public class PostJobCheckPresenter implements PostCheckContract.Presenter {

    private PostCheckContract.View mView;

    public PostJobCheckPresenter(PostCheckContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void postCheck() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<>(mView, new ProcessCallBack<Object>(){

                    @Override
                    public boolean onProcess402(Object data, String description) {
                        mView.postCheckFailed(description);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object data) {
                        mView.postCheckSucceed();
                    }
                }, true));
    }

    @Override
    public void onDetach() {
        if(mView != null) {
            mView = null;
        }
    }

    @Override
    public void bindPresenter() {

    }

}
