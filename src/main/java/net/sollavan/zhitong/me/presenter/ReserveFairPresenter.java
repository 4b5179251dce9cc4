/*
 * Loads reserved fair items page by page into a list that the view reads through
 * getReserveFairData. Each call to loadReserveFairData requests the stored page. When rows arrive,
 * it merges them and advances the page, then tells the view to update.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ReserveItem;
import net.sollavan.zhitong.data.result.ReserveResult;
import net.sollavan.zhitong.me.contract.ReserveFairContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ReserveFairPresenter implements ReserveFairContract.Presenter {
    private ReserveFairContract.View mFairView;
    private List<ReserveItem> reserveItemList;
    /**
     * Next page to request. It is never reset, so once rows have loaded, every later call fetches
     * the following page.
     */
    private int page=1;
    public ReserveFairPresenter(ReserveFairContract.View view){
        this.mFairView = view;
        this.mFairView.setPresenter(this);
    }
    @Override
    public void bindPresenter() {
        loadReserveFairData();
    }

    @Override
    public void onDetach() {
        if(mFairView!=null){
            mFairView = null;
        }
    }

    @Override
    public void loadReserveFairData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getReserveFairData(page,
                new SimpleCallBack<ReserveResult>(mFairView, new ProcessCallBack<ReserveResult>() {
            @Override
            public void onProcessResult(ReserveResult result) {
                if(reserveItemList==null){
                    reserveItemList=new ArrayList<>();
                }
                if (result != null && result.getReserveList().size() > 0){
                    // Only page 1 replaces the list, and later pages append. Example: the first
                    // call loads page 1 and moves to 2. An empty response leaves page unchanged,
                    // so the next call asks for that same page again.
                    if(page==1){
                        reserveItemList.clear();
                        reserveItemList.addAll(result.getReserveList());
                    }else{
                        reserveItemList.addAll(result.getReserveList());
                    }
                    page++;
                }
                // The view is told to update even when no rows came back.
                mFairView.updateReserveFairListData();
            }
        }));
    }

    @Override
    public List<ReserveItem> getReserveFairData() {
        return reserveItemList;
    }
}
