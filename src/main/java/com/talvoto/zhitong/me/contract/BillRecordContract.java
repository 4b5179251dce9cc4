/*
 * Connects order list loading with its view. updateOrderList takes no data, so the view reads the
 * list through getOrderItemList, while empty and failed load-more results have their own
 * callbacks.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.OrderItem;

import java.util.List;

public class BillRecordContract {

  public interface Presenter extends BasePresenter {
    void getOrderList();

    List<OrderItem> getOrderItemList();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

    void updateOrderList();

    void updateNoData();

    void loadMoreFailedCallBack();
  }
}
