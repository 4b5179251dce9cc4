package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ResetPwdComContract {

    public interface Presenter extends BasePresenter {

        /**
         * All three parameters are String, so a wrong argument order still compiles.
         */
        void resetPwd(String oldPwd, String newPwd, String againPwd);

        void verifyOriginalPwd(String oldPwd);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void resetPwdSucceed();

        void verifyPwdSucceed();

    }

}
