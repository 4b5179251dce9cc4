package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

/**
 * Only a namespace for the Presenter and View pair; the outer class has no members of its own.
 */
public class ModifyPwdContract {

    public interface Presenter extends BasePresenter {

        void submitModifyPwd();

        void getModifyPwd();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        String getOldPwdContent();

        String getNewPwdContent();

        void toggleIsShowOldPwd(boolean isShow);

        /**
         * Same signature as nextToLoginPage in ModifyMobileContract.View.
         */
        void nextToLoginPage();

    }

}
