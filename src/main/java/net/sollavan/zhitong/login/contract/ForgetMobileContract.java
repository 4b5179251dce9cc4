/*
 * Declares the presenter and view for recovering an account by mobile. The view supplies the user
 * name, mobile and SMS code, and the presenter checks the user, sends the SMS and submits. On
 * success, submitSuccess hands a token back to the view.
 */
package net.sollavan.zhitong.login.contract;

import android.graphics.Bitmap;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class ForgetMobileContract {
    public interface Presenter extends BasePresenter {
        void sendModifyMobile();

        /**
         * The image code is passed in by the caller; the mobile is read through
         * getUserMobileContent.
         */
        void getModifyMobileSmsCode(String imageCode);

        /**
         * In both methods the flag tells whether the image captcha dialog is to be opened.
         */
        void verifyComUserExist(boolean isOpenVerifyImageDialog);

        void getVerifyImage(boolean isOpenVerifyImageDialog);
    }

    /**
     * v
     */
    public interface View extends BaseView<Presenter>, ContractImpl , LoadImpl {
        String getUserNameContent();

        String getUserMobileContent();

        boolean verifyMobileContent();

        String getMobileVerifyCode();

        void submitSuccess(String token);

        void setCaptchaError(String errorTip);

        void showVerifyImageTips(String errorTip);

        void setVerifyImage(Bitmap bitmap);

        void showVerifyImageDialog(Bitmap bitmap);

        void showVerifyImageDialogError();

        void showCountTime();

    }
}
