/*
 * Drives the position-refresh screen through four separate requests, each reporting back to the
 * one bound view. Binding fetches the remaining points. The current position list, the check and
 * adding a refresh plan run only when the view asks for them. No call stores results in the
 * presenter, so all state lives in the view.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.RefreshPosPlanReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.me.contract.RefreshPosContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class RefreshPosPresenter implements RefreshPosContract.Presenter {
    private RefreshPosContract.View mView;

    public RefreshPosPresenter(RefreshPosContract.View mView) {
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
                        // The points result goes to the view unread.
                        mView.getPointCallBack(result);
                    }
                }, true));
    }


    @Override
    public void getCurPosList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCurrentPositionList(new SimpleCallBack<PosManageResult>(mView, new ProcessCallBack<PosManageResult>() {
                    @Override
                    public void onProcessResult(PosManageResult result) {
                        // The rows are cast to ArrayList for the dialog. This needs the result to
                        // carry a page whose rows list is an ArrayList.
                        mView.showPositionListDialog((ArrayList<PosManageItem>) result.getPosPage().getRows());
                    }
                }, true));
    }

    @Override
    public void postCheck() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public boolean onProcess402(Object data, String message) {
                        mView.postCheckFailed(message);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object result) {
                        mView.postCheckSucceed();

                    }
                }, true));
    }

    @Override
    public void addPosRefreshPlan(RefreshPosPlanReq req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addPosRefreshPlan(req,
                new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        // Success needs no payload, and the returned string is not read.
                        mView.refreshPosSucceed();
                    }
                }, true));
    }
}
