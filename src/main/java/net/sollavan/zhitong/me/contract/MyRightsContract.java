package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.SalesInfoResult;

public class MyRightsContract {

    public interface Presenter extends BasePresenter {

        /**
         * Returns nothing; the View's displayPoint is the member that takes a
         * CheckRemainedPointResult.
         */
        void getPoint();

        /**
         * View declares the same no-arg method, so one class implementing both needs one body.
         */
        void showSaleContactDialog();

        SalesInfoResult getSalesInfoResult();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void displayPoint(CheckRemainedPointResult data);

        void showSaleContactDialog();

    }

}
