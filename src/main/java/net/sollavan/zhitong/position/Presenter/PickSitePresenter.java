/*
 * Loads the fair-site list for a site picker as soon as the presenter is bound. A loading dialog
 * is shown while the list loads from OtherDataRepository and is dismissed in loadComplete. A
 * successful load stores the list, and the view then reads it through getFairSiteList after
 * updatePickSiteData.
 */
package net.sollavan.zhitong.position.Presenter;

import java.util.List;

import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.position.contract.PickSiteContract;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;

public class PickSitePresenter implements PickSiteContract.Presenter {

    private PickSiteContract.View mView;

    private List<FairSiteItem> mSiteList;

    public PickSitePresenter(PickSiteContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadPickSiteList();
    }

    private void loadPickSiteList() {
        mView.showLoadDialog();
        OtherDataRepository.getPickFairSiteData(new OtherDataRepository.OtherDataCallBack<List<FairSiteItem>>() {

            @Override
            public void loadSuccess(List<FairSiteItem> data) {
                // Stored as received, with no null or empty check; getFairSiteList returns null
                // until the first success.
                mSiteList = data;
                mView.updatePickSiteData();
            }

            // The failure message is dropped, so the view only sees the dialog closing.
            @Override
            public void loadFailed(String msg) {

            }

            @Override
            public void loadComplete() {
                mView.dismissLoadDialog();
            }
        });
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public List<FairSiteItem> getFairSiteList() {
        return mSiteList;
    }

}
