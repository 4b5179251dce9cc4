/*
 * Loads the paged list of "saw me" items for a view and keeps the items, the next page number and
 * a two-month view count across responses. bindPresenter loads with isCurrentActive false, and a
 * refresh resets the page to 1 before loading with the flag it is given.
 */
package net.sollavan.zhitong.notice.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.SawMineItem;
import net.sollavan.zhitong.data.result.SawMineResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.SawMineContract;

public class SawMinePresenter implements SawMineContract.Presenter {

    private SawMineContract.View sawView;
    /**
     * Null until the first successful response, so getSawMineListData can return null before then.
     */
    private List<SawMineItem> sawDataList;
    private int page = 1;
    /**
     * Overwritten from every successful response; 0 before any.
     */
    private int viewTwoMonthCount = 0;

    public SawMinePresenter(SawMineContract.View view) {
        sawView = view;
        sawView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadSawMineListData(false);
    }

    @Override
    public void onDetach() {
        if (sawView != null) {
            sawView = null;
        }
    }

    @Override
    public void onRefreshMineListData(boolean isCurrentActive) {
        page = 1;
        loadSawMineListData(isCurrentActive);
    }

    @Override
    public void loadSawMineListData(boolean isCurrentActive) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getSawMeList(page, isCurrentActive, new SimpleCallBack<>(sawView,
                        new ProcessCallBack<SawMineResult>() {
                    @Override
                    public boolean onProcess400(SawMineResult data, String errMsg) {
                        // A 400 is read as no more data and reported as handled by returning true.
                        sawView.hasNoMoreDataCallBack();
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        sawView.loadFailedCallBack();
                        // Returns false, unlike the 400 handler, after telling the view the load
                        // failed.
                        return false;
                    }

                    @Override
                    public void onProcessResult(SawMineResult data) {
                        if (sawDataList == null) {
                            sawDataList = new ArrayList<>();
                        }

                        // The count is taken even when the response has no items.
                        viewTwoMonthCount = data.getViewTwoMonthCount();
                        // With no items the list and page stay as they are, so even a page-1
                        // refresh keeps the old rows.
                        if (data.getBriefItems() != null && data.getBriefItems().size() > 0) {
                            if (page == 1) {
                                sawDataList.clear();
                            }

                            sawDataList.addAll(data.getBriefItems());
                            page++;
                        }

                        // The view is called back after every success, with or without new items.
                        sawView.loadSawMineDataCallBack();
                    }
                }));
    }

    @Override
    public List<SawMineItem> getSawMineListData() {
        return sawDataList;
    }

    @Override
    public int getViewTwoMonthCount() {
        return viewTwoMonthCount;
    }
}
