/*
 * Declares a Presenter whose getComInfo takes no arguments and returns nothing, and a View that
 * receives the whole GetComInfoResult through displayComInfo.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.GetComInfoResult;

public class CompanyInfoContract {

    public interface Presenter extends BasePresenter {

        void getComInfo();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void displayComInfo(GetComInfoResult result);

    }

}
