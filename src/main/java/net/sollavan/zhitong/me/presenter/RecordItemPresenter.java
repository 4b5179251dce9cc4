/*
 * Pages through records of one type and keeps the gathered items for the view to read through
 * getRecordItemList. onRefreshRecordData resets to page 1 and replaces the list, while
 * loadMoreRecordData requests the stored page and appends to it. page advances only when a
 * response has rows, so an empty page is asked for again on the next load-more. getInviteDetail is
 * a separate one-off fetch whose result goes straight to the view.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.data.result.RecordItem;
import net.sollavan.zhitong.data.result.RecordResult;
import net.sollavan.zhitong.me.contract.RecordListContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class RecordItemPresenter implements RecordListContract.Presenter{
    private RecordListContract.View recordView;
    private List<RecordItem> recordItemList;
    /**
     * Next page to request, starting at 1.
     */
    private int page=1;
    private int recordType;
    public RecordItemPresenter(RecordListContract.View view,int recordType){
        this.recordType=recordType;
        this.recordView=view;
        this.recordView.setPresenter(this);
    }
    @Override
    public void bindPresenter() {
        onRefreshRecordData();
    }

    @Override
    public void onDetach() {
        if(recordView!=null){
            recordView=null;
        }
    }

    @Override
    public void onRefreshRecordData() {
        // Reset before the request so that the refresh fetches the first page.
        page=1;
        loadRecordListData(true,recordType);
    }

    @Override
    public void loadMoreRecordData() {
        loadRecordListData(false,recordType);
    }

    /**
     * The parameter shadows the field of the same name, and both callers pass the field.
     */
    private void loadRecordListData(final boolean isRefresh, int recordType){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecordPosList(recordType, page, new SimpleCallBack<RecordResult>(recordView,
                new ProcessCallBack<RecordResult>() {

                    @Override
                    public boolean onProcess400(RecordResult recordResult, String message) {
                        // A 400 response disables load-more and passes along the total carried in
                        // that response.
                        recordView.disableLoadMore(recordResult.getAllApplyTotal());
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable throwable) {
                        // A client-side failure only completes load-more, and the list and page
                        // stay as they were.
                        recordView.loadMoreComplete();
                        return true;
                    }

                    @Override
                    public void onProcessResult(RecordResult recordResult) {
                        if(recordItemList==null){
                            recordItemList=new ArrayList<>();
                        }
                        // Old items are cleared only when the refresh brings rows, so a refresh
                        // that returns none keeps the earlier items. Example: after two pages,
                        // page is 3. A refresh resets it to 1, and five returned rows replace the
                        // list and set page to 2.
                        if(recordResult != null && recordResult.getApplyList().size() > 0){
                            if(isRefresh){
                                recordItemList.clear();
                                recordItemList.addAll(recordResult.getApplyList());
                            }else{
                                recordItemList.addAll(recordResult.getApplyList());
                            }
                            page++;
                        }
                        // The view is updated and load-more completed even when no rows or no
                        // result arrived.
                        recordView.updateRecordListData(recordResult != null ? recordResult.getAllApplyTotal() : 0);
                        recordView.loadMoreComplete();
                    }
                }
        ));
    }

    @Override
    public void getInviteDetail(String inviteId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInviteDetail(inviteId, new SimpleCallBack<RecordInviteResult>(
                recordView, new ProcessCallBack<RecordInviteResult>() {
            @Override
            public void onProcessResult(RecordInviteResult recordInviteResult) {
                // A null result is dropped without telling the view.
                if(recordInviteResult!=null){
                    recordView.loadInviteDetailCallBack(recordInviteResult);
                }
            }
        }, true));
    }

    @Override
    public List<RecordItem> getRecordItemList() {
        return recordItemList;
    }
}
