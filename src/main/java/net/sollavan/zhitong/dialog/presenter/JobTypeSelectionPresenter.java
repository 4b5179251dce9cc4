/*
 * Fetches position-name associations for a typed name and hands the list to the bound view. The
 * constructor registers itself with the view. The request callback passes on results only while a
 * view is still held. onDetach drops the view, so responses that arrive later are discarded.
 */
package net.sollavan.zhitong.dialog.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.AssociationListResult;
import net.sollavan.zhitong.dialog.contract.JobTypeSelectionContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class JobTypeSelectionPresenter implements JobTypeSelectionContract.Presenter {

    private JobTypeSelectionContract.View mView;

    public JobTypeSelectionPresenter(JobTypeSelectionContract.View mView) {
        this.mView = mView;
        // The view holds this presenter as soon as construction ends, before any request is made.
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getAssociationList(String posName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosNameAssociationList(posName,
                new SimpleCallBack<>(null, new ProcessCallBack<AssociationListResult>() {
                    @Override
                    public void onProcessResult(AssociationListResult result) {
                        // onDetach may have cleared the view while the request was in flight, and
                        // then the result is dropped.
                        if (mView != null) {
                            mView.showAssociationList(result.getPosNameAndTypeList());
                        }
                    }
                }));
    }
}
