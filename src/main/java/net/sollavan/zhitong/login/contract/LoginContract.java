/*
 * Declares two presenter–view pairs. The first is for the splash screen, which tries token login,
 * shows a splash banner and routes to the next page. The second is for account and password login
 * with an image captcha. The login View inherits its next-page callbacks from
 * LoginBaseContract.View, while SplashView declares its own routing methods, using List where the
 * base uses ArrayList.
 */
package net.sollavan.zhitong.login.contract;

import android.graphics.Bitmap;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;

public class LoginContract {

    /**闪屏页**/
    public interface SplashPresenter extends BasePresenter {
        void loginByToken();  //根据token登录

        void loadLogBanner();//加载闪屏banner

        void splashADEnd();


        /**
         * Returns an int instead of acting, like getIndexPosBannerItem, which hands back a banner
         * item.
         */
        int getLastJobYear();

        void loginByTokenCom();

        IndexPosBannerItem getIndexPosBannerItem();

        void cleanSplashAD();
    }

    public interface SplashView extends BaseView<SplashPresenter>,ContractImpl{
        void nextToIndexPage(LoginResult loginResult);
        /**
         * Overloaded: one form takes the LoginResult, the other moves on without it.
         */
        void nextToIndexPage();

        void nextToResumePage(int stepIndex, ResumeItem mResumeItem);

        void nextToLoginPage();

        void loginError();

        void nextToMyResumePage(ResumeItem mainResume, List<ResumeItem> resumeList);

        void loginIMServer(String easemobWord, String easemobName);

        void initSplashAD();

        void nextToLoginTypePage();

        void nextToVerifyMobilePage();

        void showComLoginError();
    }


    /**
     * P
     */
    public interface Presenter extends BasePresenter {
        void accountLogin(String vid); // 账号登录

        void submitActionClick();

        void getVerifyImage(boolean refresh);
    }

    /**
     * V
     */
    public interface View extends LoginBaseContract.View,BaseView<Presenter>, ContractImpl , LoadImpl{
        void displayAccountLogin();

        String getAccountContent();

        String getPwdContent();

        void setVerifyImage(Bitmap bitmap);

        void showVerifyImageDialog(Bitmap bitmap);

        void showVerifyImageDialogError();

        void showVerifyImageTips(String imageTip);

        boolean verifyAccountLoginStatus();
    }
}
