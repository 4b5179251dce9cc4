/*
 * Loads the user's historical contacts when the view binds, and lets the user delete entries one
 * at a time. Fetched items are copied into a single list that this presenter keeps and hands to
 * the view. A delete removes the item from that same list once the server confirms it, then asks
 * the view to refresh.
 */
package net.sollavan.zhitong.position.Presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.HistoricalContactsItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.HistoricalContactsContract;

public class HistoricalContactsPresenter implements HistoricalContactsContract.Presenter {

    private HistoricalContactsContract.View mView;
    /**
     * Reused across loads: it is cleared and refilled rather than replaced, so the list given to
     * displayContactsList stays the same instance.
     */
    private List<HistoricalContactsItem> data;

    public HistoricalContactsPresenter(HistoricalContactsContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getContactsList();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getContactsList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getHistoricalContactsList(
                new SimpleCallBack<>(mView, new ProcessCallBack<ArrayList<HistoricalContactsItem>>() {
                    // A 400 and any other failing code are both reported through
                    // loadMoreFailedCallBack.
                    @Override
                    public boolean onProcess400(ArrayList<HistoricalContactsItem> o, String msg) {
                        mView.loadMoreFailedCallBack();
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, ArrayList<HistoricalContactsItem> o, String msg) {
                        mView.loadMoreFailedCallBack();
                        return true;
                    }

                    @Override
                    public void onProcessResult(ArrayList<HistoricalContactsItem> resumesList) {
                        processResumesResult(resumesList);
                    }
                }, false));
    }

    private void processResumesResult(ArrayList<HistoricalContactsItem> resumesList) {
        if (data == null)
            data = new ArrayList<>();
        data.clear();
        // A null or empty response leaves data empty and shows the no-data state instead of
        // displaying the list.
        if (resumesList != null && resumesList.size() > 0) {
            data.addAll(resumesList);
            mView.displayContactsList(data);
        } else {
            mView.updateResumesListNoData();
        }

    }

    @Override
    public void deleteContact(HistoricalContactsItem item) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteContact(
                item.getId(), new SimpleCallBack<>(mView, new ProcessCallBack<Object>() {

                    @Override
                    public void onProcessResult(Object o) {
                        // Removal happens only on success and matches by equals; an item that is
                        // not in the list leaves it unchanged.
                        data.remove(item);
                        mView.notifyRecyclerView();

                    }
                }, true));

    }

}
