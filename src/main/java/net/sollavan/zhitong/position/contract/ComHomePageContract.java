/*
 * Declares a View and Presenter pair for a company home page. The Presenter adds nothing to
 * BasePresenter, so the View's two no-argument methods get no data through this contract.
 */
package net.sollavan.zhitong.position.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ComHomePageContract {

    public interface View extends BaseView<ComHomePageContract.Presenter>, ContractImpl, LoadImpl {

        void setComDetailsData();

        void openOrCloseDetail();
    }

    public interface Presenter extends BasePresenter {

    }
}
