/*
 * Declares a Presenter that requests an SMS code and submits a new mobile, both with no arguments.
 * The View supplies the number and code, shows a count time and receives the mobile string as the
 * result.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ModifyComMobileContract {

    public interface Presenter extends BasePresenter {

        void getModifyMobileSmsCode();

        void submitModifyMobile();

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        String getModifyMobileInput();

        String getModifyMobileSmsCode();

        void callBackMobileResult(String mobile);

        void showCountTime();

    }

}
