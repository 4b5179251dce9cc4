/*
 * Minimal presenter for a company home page: it registers itself with its view in the constructor,
 * does nothing on bind, and drops the view reference on detach.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.position.contract.ComHomePageContract;

public class ComHomePagePresenter implements ComHomePageContract.Presenter{
    private ComHomePageContract.View mView;
    public ComHomePagePresenter(ComHomePageContract.View view){
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void onDetach(){
        if (null != mView){
            this.mView = null;
        }
    }

    @Override
    public void bindPresenter() {

    }
}
