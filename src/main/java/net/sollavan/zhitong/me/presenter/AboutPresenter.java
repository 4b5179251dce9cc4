/*
 * Minimal presenter for the about screen: it registers itself on the view when built, does nothing
 * in bindPresenter, and drops the view reference in onDetach.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.me.contract.AboutContract;

public class AboutPresenter implements AboutContract.Presenter {

    private AboutContract.View mView;

    public AboutPresenter(AboutContract.View view) {
        this.mView = view;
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
}
