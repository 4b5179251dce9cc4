/*
 * Loads the order list one page at a time. Each getOrderList call requests page pn, appends any
 * rows to a list kept across calls and advances pn. It then tells the view whether to refresh,
 * show no data or report a failed load. The view reads the rows through getOrderItemList, and
 * bindPresenter triggers the first load.
 */
package net.sollavan.zhitong.me.presenter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.OrderItem;
import net.sollavan.zhitong.data.result.OrderItemResult;
import net.sollavan.zhitong.me.contract.BillRecordContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class BillRecordPresenter implements BillRecordContract.Presenter {

    private BillRecordContract.View mView;
    private List<OrderItem> mOrderItemList;

    /**
     * Next page to request; starts at 1 and rises by one only after a page that returned rows.
     */
    private int pn = 1;

    public BillRecordPresenter(BillRecordContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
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
                new SimpleCallBack<>(mView, new ProcessCallBack<OrderItemResult>() {
                    @Override
                    public void onProcessResult(OrderItemResult result) {
                        // Created on the first successful response and never cleared, so pages
                        // accumulate; getOrderItemList returns null before that.
                        if (mOrderItemList == null) {
                            mOrderItemList = Lists.newArrayList();
                        }

                        // A page counts only if the order list, its rows and at least one row are
                        // present. For example, 10 rows on page 1 leave 10 items and pn at 2.
                        if (result.getOrderList() != null && result.getOrderList().getRows() != null && result.getOrderList().getRows().size() > 0) {
                            mOrderItemList.addAll(result.getOrderList().getRows());
                            pn += 1;
                            mView.updateOrderList();
                        } else {
                            // No rows leaves pn unchanged, so the next call requests the same page
                            // again. Past page 1 the view is told updateNoData; on page 1 it gets
                            // loadMoreFailedCallBack.
                            if (pn != 1) {
                                mView.updateNoData();
                            } else {
                                if (pn == 1) {
                                    mView.loadMoreFailedCallBack();
                                } else {
                                    mView.updateOrderList();
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onProcess400(OrderItemResult result, String errMsg) {
                        mView.updateNoData();
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int errCode, OrderItemResult result, String errMsg) {
                        mView.loadMoreFailedCallBack();
                        return true;
                    }
                }, true));
    }

    @Override
    public List<OrderItem> getOrderItemList() {
        return mOrderItemList;
    }

}
