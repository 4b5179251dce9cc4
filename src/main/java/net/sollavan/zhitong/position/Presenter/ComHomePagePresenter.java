/*
 * Binds itself to the company home page view and holds that view until detached; bindPresenter
 * starts no loading, so this presenter only keeps the view linked to its contract.
 */
package net.sollavan.zhitong.position.Presenter;

import net.sollavan.zhitong.position.contract.ComHomePageContract;

public class ComHomePagePresenter implements ComHomePageContract.Presenter {

    private ComHomePageContract.View mView;

    public ComHomePagePresenter(ComHomePageContract.View view) {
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
