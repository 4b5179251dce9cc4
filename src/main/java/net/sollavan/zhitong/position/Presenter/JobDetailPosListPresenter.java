/*
 * Minimal presenter for a job-detail position list: it registers itself with its view, does
 * nothing when bound, and drops the view reference on detach.
 */
package net.sollavan.zhitong.position.Presenter;

import net.sollavan.zhitong.position.contract.JobDetailPosListContract;

public class JobDetailPosListPresenter implements JobDetailPosListContract.Presenter {

    private JobDetailPosListContract.View mView;

    public JobDetailPosListPresenter(JobDetailPosListContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

}
