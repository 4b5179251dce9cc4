/*
 * Loads the user's remaining points and the sales contact details for the rights screen and passes
 * them to the View. bindPresenter starts only the points request. The sales info is cached so that
 * the View can read it through getSalesInfoResult once showSaleContactDialog is called.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.SalesInfoResult;
import net.sollavan.zhitong.me.contract.MyRightsContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class MyRightsPresenter implements MyRightsContract.Presenter {

    private MyRightsContract.View mView;
    private SalesInfoResult mSalesInfoResult;

    public MyRightsPresenter(MyRightsContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getPoint();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
               .checkRemanentPoint(new SimpleCallBack<CheckRemainedPointResult>(mView, new ProcessCallBack<CheckRemainedPointResult>() {
                   @Override
                   public void onProcessResult(CheckRemainedPointResult result) {
                       mView.displayPoint(result);
                   }

                   @Override
                   public void onProcessNetError() {
                       super.onProcessNetError();
                       mView.displayPoint(null);
                   }


               },false));
    }

    @Override
    public void showSaleContactDialog() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
               .getSalesInfo(new SimpleCallBack<SalesInfoResult>(mView, new ProcessCallBack<SalesInfoResult>() {
                   @Override
                   public void onProcessResult(SalesInfoResult result) {
                       // Stored before the View is told, so getSalesInfoResult returns this
                       // response inside the View's dialog code.
                       mSalesInfoResult = result;
                       mView.showSaleContactDialog();
                   }
               }));
    }

    @Override
    public SalesInfoResult getSalesInfoResult() {
        return mSalesInfoResult;
    }


}
