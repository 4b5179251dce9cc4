/*
 * MVP contract for company registration. The View supplies every form field (company, user name,
 * mobile, nickname, password, email, captcha, location) and shows countdowns, verify images, tips,
 * the city picker and the registration result. The Presenter requests SMS codes, verifies the user
 * name, company name and full registration, fetches the verify image, and loads province data for
 * the picker.
 */
package com.talvoto.zhitong.register.contract;

import android.graphics.Bitmap;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;

import java.util.List;

public class RegisterComContract {
    public interface View extends BaseView<RegisterComContract.Presenter>,ContractImpl,LoadImpl{

        String getComName();
        String getUserName();
        String getMobile();
        String getNickName();
        String getPassWord();
        String getEmail();
        String getCaptcha();
        String getLocation();
        /**
         * Receives the verification image as a Bitmap, separate from showVerifyImageDialog, which
         * shows one in a dialog.
         */
        void setVerifyImage(Bitmap verifyImage);

        boolean verifyMobileStatus();

        void showCountTime();

        /**
         * Receives the LoginResult after registration succeeds.
         */
        void registerSuccess(LoginResult loginResult);

        boolean verifyRegisterStatus();


        void showVerifyImageDialog(Bitmap verifyImage);

        void showVerifyImageTips(String message);

        /**
         * 展示城市滴答选择弹窗
         */
        void showCityPickDialog();

        void showVerifyImageDialogError();
    }
    public interface Presenter extends BasePresenter{

        /**
         * Takes the mobile number as an argument instead of reading it from the View.
         */
        void getModifyMobileSmsCode(String mobile);

        /**
         * 验证用户名
         */
        void verifyRegisterUsername();

        /**
         * 验证公司简称信息
         */
        void verifyRegisterComName();

        void verifyRegisterCom();

        /**
         * 获取验证图片
         */
        void getRegisterVerifyImage(boolean isVerifyShow);

        List<ProvinceData> getCityPickListData();

        void getCityPickData();

    }
}
