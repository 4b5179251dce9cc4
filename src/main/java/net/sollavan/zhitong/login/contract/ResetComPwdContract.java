/*
 * Declares the presenter and view for resetting a company password. The presenter exposes a
 * VerifyComResetTokenResult. The view fills in the account and returns the new password and its
 * confirmation through resetPwd and resetPwdConfirm, which act as getters despite their names.
 */
package net.sollavan.zhitong.login.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.VerifyComResetTokenResult;

public class ResetComPwdContract {

    /**
     * p
     */
    public interface Presenter  extends BasePresenter{
        void resetComPassword();
        VerifyComResetTokenResult getVerifyComResetTokenResult();
    }

    /**
     * v
     */
    public interface View extends BaseView<Presenter>, ContractImpl , LoadImpl {
        void setAccount();

        String resetPwd();

        String resetPwdConfirm();

        void resetComPasswordSuccess();
    }
}
