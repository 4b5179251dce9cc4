/*
 * Fetches the sortable position list and hands its rows to the view. bindPresenter starts the
 * fetch, so binding loads the list without a separate call, and onDetach drops the view reference.
 */
package net.sollavan.zhitong.talents.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.talents.contract.SortPosListContract;

public class SortPosListPresenter implements SortPosListContract.Presenter {

    private SortPosListContract.View mView;

    public SortPosListPresenter(SortPosListContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getSortPosList();
    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }

    @Override
    public void getSortPosList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSortPositionList(
                new SimpleCallBack(mView, new ProcessCallBack<PosManageResult>() {
            @Override
            public void onProcessResult(PosManageResult result) {
                // Passes the rows of the returned position page straight to the view callback,
                // with no caching in the presenter.
                mView.getSortPoCallBack(result.getPosPage().getRows());
            }
        }, true));
    }
}
