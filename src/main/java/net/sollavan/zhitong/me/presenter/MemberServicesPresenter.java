/*
 * Loads the membership screen's data: the assigned sales contact and the company's remaining
 * points. bindPresenter issues both requests one after another, and each response updates the view
 * on its own, so neither waits for the other. The sales contact is cached for the view to read
 * through getSalesInfoResult after initSalesData. The points result is passed directly and not
 * kept.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.SalesInfoResult;
import net.sollavan.zhitong.me.contract.MemberServicesContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

/**
 * 会员服务Presenter
 */

public class MemberServicesPresenter implements MemberServicesContract.Presenter {

    private MemberServicesContract.View mView;
    /**
     * Null until the sales request returns success or a 400.
     */
    private SalesInfoResult mSalesInfoResult;

    public MemberServicesPresenter(MemberServicesContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getSalesInfo();
        getPoint();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    //获取销售信息
    private void getSalesInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getSalesInfo(new SimpleCallBack<>(mView, new ProcessCallBack<SalesInfoResult>() {
                    @Override
                    public void onProcessResult(SalesInfoResult result) {
                        mSalesInfoResult = result;
                        mView.initSalesData();
                    }

                    // On a 400, it builds and caches a default contact with a fixed name, phone
                    // and email, so the view still has sales data to show.
                    @Override
                    public boolean onProcess400(SalesInfoResult o, String message) {
                        SalesInfoResult result = new SalesInfoResult();
                        result.setName("客服专员");
                        result.setMobile("12345678");
                        result.setEmail("service@support.example");
                        mSalesInfoResult = result;
                        mView.initSalesData();
                        return true;
                    }
                }));
    }

    //获取剩余点数
    private void getPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                checkRemanentPoint(new SimpleCallBack(mView, new ProcessCallBack<CheckRemainedPointResult>() {
                    @Override
                    public void onProcessResult(CheckRemainedPointResult result) {
                        mView.initComData(result);
                    }
                }, true));
    }

    @Override
    public SalesInfoResult getSalesInfoResult() {
        return mSalesInfoResult;
    }
}
