/*
 * Declares an empty View and Presenter pair; both interfaces add nothing, so only the members of
 * their base interfaces are available.
 */
package net.sollavan.zhitong.position.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class JobDetailPosListContract {

    public interface View extends BaseView<JobDetailPosListContract.Presenter>, ContractImpl, LoadImpl {

    }

    public interface Presenter extends BasePresenter {

    }
}
