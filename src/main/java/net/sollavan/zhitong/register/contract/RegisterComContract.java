/*
 * Contract for company registration. The view hands its form fields to the presenter through
 * getters and reports validation results. It also shows the image captcha dialog, the SMS
 * countdown, the city picker and the final result. The presenter checks the company name and
 * username, fetches a captcha image and requests an SMS code with a typed captcha. It also loads
 * provinces for the city picker and submits the registration, which ends in registerSuccess with a
 * LoginResult.
 */
package net.sollavan.zhitong.register.contract;

import android.graphics.Bitmap;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class RegisterComContract {


    public interface View extends BaseView<Presenter>,LoadImpl,ContractImpl{

        String getComName();

        String getUserName();

        String getPassWord();

        String getEmail();

        String getCaptcha();

        String getNickName();

        String getLocation();

        String getMobile();

        boolean verifyRegisterStatus();

        boolean verifyMobileStatus();

        /**
         * Opens the captcha dialog with a bitmap, while setVerifyImage only swaps the image shown.
         */
        void showVerifyImageDialog(Bitmap bitmap);

        void setVerifyImage(Bitmap bitmap);

        void showVerifyImageTips(String tipsContent);

        void showVerifyImageDialogError();

        void showCountTime();

        /**
         * Receives the LoginResult that the registration submit produced.
         */
        void registerSuccess(LoginResult loginResult);

        void showCityPickDialog();

    }

    public interface Presenter extends BasePresenter{

        void verifyRegisterComName();

        void verifyRegisterUsername();

        void getRegisterVerifyImage(boolean bChanged);

        /**
         * Takes the image captcha typed in the dialog as an argument; the mobile is read from the
         * view.
         */
        void getModifyMobileSmsCode(String captcha);

        void verifyRegisterCom();

        void getCityPickData();

        /**
         * Returns provinces as ProvinceData, the type the city picker is filled from.
         */
        List<ProvinceData> getCityPickListData();

    }



}
