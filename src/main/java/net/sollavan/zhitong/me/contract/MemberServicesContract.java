/*
 * Declares a Presenter that returns a SalesInfoResult directly and a View with two init methods.
 * initComData receives a CheckRemainedPointResult, while initSalesData takes nothing and can read
 * getSalesInfoResult instead.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.SalesInfoResult;

public class MemberServicesContract {

    public interface Presenter extends BasePresenter {

        SalesInfoResult getSalesInfoResult();

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        void initComData(CheckRemainedPointResult item);

        void initSalesData();

    }

}
