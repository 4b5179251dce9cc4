package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ModifyMobileContract {

    public interface Presenter extends BasePresenter {

        void getModifyMobileSmsCode();

        void submitModifyMobile();

        /**
         * Returns nothing, unlike getCurrentBindMobile, which hands back a String directly.
         */
        void getBindMobile();

        String getCurrentBindMobile();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        String getModifyMobileInput();

        String getModifyMobileSmsCode();

        void callBackMobileResult(String mobileResult);

        void updateBindMobile(String mobile);

        void showCountTime();

        /**
         * Same signature as nextToLoginPage in ModifyPwdContract.View.
         */
        void nextToLoginPage();

    }

}
