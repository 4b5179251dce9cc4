/*
 * Loads a paged list of VR company entries, 20 per request, into a list the view reads back
 * through getVRComItemList. loadVrCom restarts from page 1, while getVrCom fetches whichever page
 * is next, so refresh and load-more share one counter and one list. A non-empty reply is appended
 * (after clearing on page 1), advances the page and tells the view to redraw. An empty later page
 * reports no more data, and a non-success code asks the view to stop its refresh indicator.
 */
package net.sollavan.zhitong.notice.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.VRComItem;
import net.sollavan.zhitong.data.result.VRComResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.IndexVRContract;

public class IndexVRPresenter implements IndexVRContract.Presenter {
    private IndexVRContract.View mView;
    /**
     * 页码
     */
    private int page = 1;
    /**
     * Created lazily on the first successful reply, so getVRComItemList returns null before then.
     */
    private List<VRComItem> mVRComItemList;

    public IndexVRPresenter(IndexVRContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getVrCom();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void loadVrCom() {
        // Resetting the page before fetching makes a non-empty reply clear the old items instead
        // of appending to them.
        page = 1;
        getVrCom();
    }

    @Override
    public void getVrCom() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getVrCom(20, page,
                new SimpleCallBack<VRComResult>(mView, new ProcessCallBack<VRComResult>() {
                    @Override
                    public void onProcessResult(VRComResult result) {
                        if (mVRComItemList == null) {
                            mVRComItemList = new ArrayList<>();
                        }

                        // The clear sits inside this branch, so an empty page-1 reply keeps the
                        // existing items and triggers no view callback.
                        if (result.getComInfoList() != null && result.getComInfoList().size() > 0) {
                            if (page == 1) {
                                mVRComItemList.clear();
                            }
                            mVRComItemList.addAll(result.getComInfoList());
                            page++;
                            mView.loadVrComDataCallBack();
                        } else {
                            // An empty first page stays silent; e.g. an empty reply for page 3
                            // calls loadMoreHasNoDataCallBack and page stays 3.
                            if (page != 1 && (result.getComInfoList() == null || result.getComInfoList().size() == 0))
                                mView.loadMoreHasNoDataCallBack();
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, VRComResult data, String msg) {
                        // A non-success code stops the refresh indicator but leaves page and the
                        // list as they were.
                        mView.finishRefreshView();
                        return false;
                    }
                }));
    }

    @Override
    public List<VRComItem> getVRComItemList() {
        return mVRComItemList;
    }
}
