/*
 * Declares a Presenter that fetches orders and exposes them as a List<OrderItem>, and a View whose
 * three callbacks take no arguments.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.OrderItem;

public class BillRecordContract {



    public interface Presenter extends BasePresenter {

        void getOrderList();

        List<OrderItem> getOrderItemList();

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        /**
         * Carries no data; the list can be read from the Presenter's getOrderItemList.
         */
        void updateOrderList();

        void updateNoData();

        void loadMoreFailedCallBack();


    }

}
