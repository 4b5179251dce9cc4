/*
 * Declares three presenter–view pairs for recovering a password: checking the account and image
 * captcha, sending and checking an SMS code, and setting the new password. Each view extends
 * BaseView typed to its presenter, plus ContractImpl and LoadImpl. The presenter methods take no
 * form input, so the views expose it through getters such as getCaptchaContent, getSmsContent and
 * getPwdContent.
 */
package net.sollavan.zhitong.login.contract;

import android.graphics.Bitmap;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ForgetContract {
    /**
     * 1. presenter
     */
    public interface VerifyPresenter extends BasePresenter {
        void getVerifyImage();

        void getVerifyImage(boolean refresh);

        void verifyUserToNext();

        /**
         * Unlike the other presenter methods, these three return data from the presenter rather
         * than starting an action.
         */
        String getFindToken();

        String getFindMobile();
        String getFindAccount();

    }

    /**
     * 2. view
     */
    public interface VerifyView extends BaseView<VerifyPresenter>, ContractImpl,LoadImpl {

        String getCaptchaContent();

        String getAccountContent();

        void showVerifyImageTips(String imageTip);

        void showVerifyImageDialog(Bitmap bitmap);

        void showVerifyImageDialogError();

        void setVerifyImage(Bitmap bitmap);

        void nextToForgetPwd();
    }

    /**
     * 4. presenter
     */
    public interface ModifyPresenter extends BasePresenter {
        void sendForgetSmsCode();

        void modifyForgetPwd();
    }

    /**
     * 5. view
     */
    public interface ModifyView extends BaseView<ModifyPresenter>, ContractImpl,LoadImpl {
        String getSmsContent();

        void showCountTime();

        void nextToForgetPwd();
    }

    /**
     * 6. p
     */
    public interface PwdPresenter extends BasePresenter {

        void resetPwd();
    }

    /**
     * 7. v
     */
    public interface PwdView extends BaseView<PwdPresenter>, ContractImpl,LoadImpl {
        String getPwdContent();

        String getConfirmPwdContent();

        /**
         * Returns a boolean check of the entries, next to the two getters for the password and its
         * confirmation.
         */
        boolean verifyPwdContent();

    }
}
