/*
 * Loads reserved position items page by page into a list that the view reads through
 * getReservePosData. loadReservePosListData asks for the stored page and appends any rows it gets.
 * The page moves forward only on a non-empty response, and the view is refreshed after every
 * successful reply.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ReserveItem;
import net.sollavan.zhitong.data.result.ReserveResult;
import net.sollavan.zhitong.me.contract.ReservePosContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ReservePosPresenter implements ReservePosContract.Presenter {
    private ReservePosContract.View mPosView;
    private List<ReserveItem> reserveItemList;
    /**
     * Next page to request, starting at 1 and only ever increased.
     */
    private int page=1;
    public ReservePosPresenter(ReservePosContract.View view){
        this.mPosView = view;
        this.mPosView.setPresenter(this);
    }
    @Override
    public void bindPresenter() {
        loadReservePosListData();
    }

    @Override
    public void onDetach() {
        if(mPosView!=null){
            mPosView = null;
        }
    }

    @Override
    public void loadReservePosListData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getReservePosData(page,
                new SimpleCallBack<ReserveResult>(mPosView, new ProcessCallBack<ReserveResult>() {
                    @Override
                    public void onProcessResult(ReserveResult result) {
                        if(reserveItemList==null){
                            reserveItemList=new ArrayList<>();
                        }
                        if (result != null && result.getReserveList().size() > 0){
                            // The list is cleared only while page is still 1. Example: two calls
                            // with rows load pages 1 and 2 and leave page at 3. A third, empty
                            // reply keeps it at 3.
                            if(page==1){
                                reserveItemList.clear();
                                reserveItemList.addAll(result.getReserveList());
                            }else{
                                reserveItemList.addAll(result.getReserveList());
                            }
                            page++;
                        }
                        // Called whether or not rows were added, so the view redraws from the
                        // current list.
                        mPosView.updateReservePosListData();
                    }
                }));
    }
    @Override
    public List<ReserveItem> getReservePosData() {
       // Returns the list field itself, which is null before the first successful response.
       return reserveItemList;
    }
}
