package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ServiceItem;
import net.sollavan.zhitong.data.result.ServicesOrderInfoResult;

public class RechargePointContract {

    public interface Presenter extends BasePresenter {

        void getServicesList();

        /**
         * Takes the chosen item's int service id rather than the ServiceItem itself.
         */
        void addServicesOrder(int serviceTypeId);

        List<ServiceItem> getServiceItemList();

        void getServicesOrderInfo(String orderId);

        void getServicesOrderPay(ServicesOrderInfoResult orderInfoData);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateList();

        /**
         * Receives the whole order info as a single String.
         */
        void alipay(String orderInfo);

    }

}
