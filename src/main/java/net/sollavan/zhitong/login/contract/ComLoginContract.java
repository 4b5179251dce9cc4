package net.sollavan.zhitong.login.contract;

import android.graphics.Bitmap;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.LoginResult;

/**
 * Pairs the presenter and view; the view also implements ContractImpl and LoadImpl.
 */
public class ComLoginContract {
    /**
     * p
     */
    public interface Presenter extends BasePresenter {
        /**
         * Login here takes the image captcha code as vid (empty on a plain submit), while the
         * account and password are read through getAccountContent and getPwdContent.
         */
        void loginCom(String vid);
        void getVerifyImage(boolean refresh);
        void submitActionClick();
    }

    /**
     * v
     */
    public interface View extends BaseView<Presenter>, ContractImpl , LoadImpl {

        void nextToIndexPage(LoginResult loginResult);

        void loginIMServer(String easemobWord, String easemobName);

        String getAccountContent();

        String getPwdContent();

        void showVerifyImageTips(String imageTip);

        void setVerifyImage(Bitmap bitmap);

        /**
         * Unlike the other contracts' dialog methods, this one takes an extra boolean.
         */
        void showVerifyImageDialog(Bitmap bitmap, boolean verifyCaptchaType);

        void showVerifyImageDialogError();

        void showComLoginError(String message);
    }
}
