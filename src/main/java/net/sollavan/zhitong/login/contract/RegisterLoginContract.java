/*
 * Declares the presenter and view for phone login by SMS code and one-key flash login, plus
 * new-account and account-recovery actions. The view supplies the phone and code through getters
 * and checks them with checkPhone and checkDynamicCode. It inherits its next-page callbacks from
 * LoginBaseContract.View.
 */
package net.sollavan.zhitong.login.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.LoginResult;

public class RegisterLoginContract {
    /**
     *  P
     */
    public interface Presenter extends BasePresenter{
        void getLoginSmsCode(String content); //获取验证码
        void dynamicSmsLogin();//动态登录

        void newAccount();//新建账号

        void regainAccount();//找回账号

        void flashLogin();//一键登录
    }

    /**
     *  V
     */
    public interface View extends LoginBaseContract.View,BaseView<Presenter>, ContractImpl , LoadImpl {
        String getAccountContent();

        String getSmsContent();

        boolean checkPhone();

        boolean checkDynamicCode();

        void showCountTimer();

        String getFlashToken(); //一键登录时获取客户端需要的token信息

        void showClaimResumeDialog(LoginResult loginResult);

        /**
         * Paired with hideOneKeyLoad around the one-key login load.
         */
        void showOneKeyLoad();

        void hideOneKeyLoad();

        void finishAuthActivity();
    }
}
