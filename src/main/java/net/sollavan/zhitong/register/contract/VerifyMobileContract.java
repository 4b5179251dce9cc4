/*
 * Contract for mobile verification. The view supplies the mobile number and SMS code, validates
 * them, shows a resend countdown and moves to the index page. The presenter sends the code,
 * verifies the number, and can log the account out.
 */
package net.sollavan.zhitong.register.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class VerifyMobileContract {

    public interface View extends BaseView<Presenter>, ContractImpl,LoadImpl{

        void showCountTimer();

        String getMobileContent();

        String getSmsContent();

        void  nextToIndexPage();

        boolean verifyMobileContent();

    }


    public interface Presenter extends BasePresenter{

        void sendSmsCode();

        void verifyMobile();

        void logoutAccount();

    }

}
