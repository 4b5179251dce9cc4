/*
 * Pairs a view and presenter for changing a password. verifyOriginalPwd checks the current
 * password and is answered by verifyPwdSucceed. resetPwd takes the new password, its confirmation
 * and the original, and is answered by resetPwdSucceed.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

/**
 * 企业中心重置密码契约类
 */

public class ResetPwdComContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void verifyPwdSucceed();

        void resetPwdSucceed();
    }

    public interface Presenter extends BasePresenter {
        void verifyOriginalPwd(String originPwd);

        void resetPwd(String newComPwd, String comConfirmPwd, String comOriginPwd);
    }
}
