/*
 * Loads the user's reserved-position list page by page and keeps it for the view.
 * loadReservePosListData requests the current page, merges the rows into reserveItemList, then
 * tells the view to refresh, and the view reads the merged list back through getReservePosData.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ReserveItem;
import com.talvoto.zhitong.data.result.ReserveResult;
import com.talvoto.zhitong.me.contract.ReservePosContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约职位 Presenter
 */

public class ReservePosPresenter implements ReservePosContract.Presenter{

    private ReservePosContract.View mPosView;

    /**
     * Next page to request; it only advances after a response with at least one row, so an empty
     * page is asked for again on the next call.
     */
    private int page=1;

    /**
     * Null until the first response arrives, so getReservePosData returns null before then.
     */
    private List<ReserveItem> reserveItemList;

    public ReservePosPresenter(ReservePosContract.View view) {
        mPosView=view;
        mPosView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadReservePosListData();
    }

    @Override
    public void onDetach() {
        if (mPosView!=null)
            mPosView=null;
    }

    @Override
    public void loadReservePosListData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getReservePosData(page, new SimpleCallBack<ReserveResult>(mPosView, new ProcessCallBack<ReserveResult>() {
            @Override
            public void onProcessResult(ReserveResult result) {
                // This if guards only the next line; the row check below runs on every response
                // despite its indentation.
                if (reserveItemList==null)
                    reserveItemList=new ArrayList<>();
                    if (result!=null&&result.getReserveList().size()>0){
                        // Page 1 replaces the list and later pages append; nothing in this class
                        // sets page back to 1.
                        if (page==1) {
                            reserveItemList.clear();
                            reserveItemList.addAll(result.getReserveList());
                        }
                        else
                            reserveItemList.addAll(result.getReserveList());
                        page++;
                    }
                mPosView.updateReservePosListData();
            }
        }));
    }

    @Override
    public List<ReserveItem> getReservePosData() {
        return reserveItemList;
    }
}
