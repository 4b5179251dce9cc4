/*
 * Pairs a Presenter and a View that declare no methods of their own; both only combine the shared
 * base interfaces, and the View is typed by this Presenter.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class AboutContract {

    public interface Presenter extends BasePresenter {


    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

    }

}
