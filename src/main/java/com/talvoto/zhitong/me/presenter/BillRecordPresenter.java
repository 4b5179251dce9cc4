/*
 * Pages through order records. Each getOrderList call requests page pn and appends any returned
 * rows to a list that the view reads through getOrderItemList. pn advances only when rows came
 * back, so bindPresenter loads the first page and each later call loads the next one. A 400 reply
 * reports no data, and any other error code reports a failed load-more.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.OrderItem;
import com.talvoto.zhitong.data.result.OrderItemResult;
import com.talvoto.zhitong.me.contract.BillRecordContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * 账单记录的处理类
 */

public class BillRecordPresenter implements BillRecordContract.Presenter {

    private BillRecordContract.View mView;
    private List<OrderItem> mOrderItemList;
    /**
     * Next page to request, starting at 1. It is never reset, so the list only grows.
     */
    private int pn = 1;


    public BillRecordPresenter(BillRecordContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getOrderList();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getOrderList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOrdersList(1, pn,
                new SimpleCallBack<OrderItemResult>(mView, new ProcessCallBack<OrderItemResult>() {

                    @Override
                    public boolean onProcess400(OrderItemResult data, String errorMsg) {
                        mView.updateNoData();
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, OrderItemResult data, String errorMsg) {
                        mView.loadMoreFailedCallBack();
                        return true;
                    }

                    @Override
                    public void onProcessResult(OrderItemResult data) {
                        // Created lazily on the first successful reply, so getOrderItemList
                        // returns null until then.
                        if (mOrderItemList == null) {
                            mOrderItemList = Lists.newArrayList();
                        }
                        if (data.getOrderList() != null && data.getOrderList().getRows() != null
                                && data.getOrderList().getRows().size() > 0) {
                            mOrderItemList.addAll(data.getOrderList().getRows());
                            pn++;
                            mView.updateOrderList();
                        } else if (pn != 1 && (data.getOrderList() == null || data.getOrderList().getRows() == null || data.getOrderList().getRows().size() == 0)) {
                            mView.updateNoData();
                        } else if (pn == 1 && (data.getOrderList() == null || data.getOrderList().getRows() == null || data.getOrderList().getRows().size() == 0)) {
                            mView.loadMoreFailedCallBack();
                        } else {
                            mView.updateOrderList();
                        }
                    }


                }, true));
    }

    @Override
    public List<OrderItem> getOrderItemList() {
        return mOrderItemList;
    }
}
