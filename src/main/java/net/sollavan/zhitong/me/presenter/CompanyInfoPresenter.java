/*
 * Loads the current company's information and passes it to the view. bindPresenter starts the
 * request, and the result goes straight to displayComInfo without being cached, so each call to
 * getComInfo simply fetches again.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.me.contract.CompanyInfoContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

/**
 * 企业信息Presenter
 */

public class CompanyInfoPresenter implements CompanyInfoContract.Presenter {
    private CompanyInfoContract.View mView;

    public CompanyInfoPresenter(CompanyInfoContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Binding is what triggers the first fetch; the constructor requests no data.
        getComInfo();
    }

    @Override
    public void getComInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getComInfo(new SimpleCallBack<>(mView, new ProcessCallBack<GetComInfoResult>() {
                    @Override
                    public void onProcessResult(GetComInfoResult result) {
                        //数据展示过程
                        mView.displayComInfo(result);

                    }

                }, false));

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }
}
