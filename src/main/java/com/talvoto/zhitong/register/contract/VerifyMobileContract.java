/*
 * MVP contract for mobile verification. The View supplies the mobile number and SMS code, checks
 * its input, runs the resend countdown and moves to the index page. The Presenter sends the SMS
 * code, verifies the mobile number, and logs out the account.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

public class VerifyMobileContract {
    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        /**
         * 用户输入的手机号
         * @return 获取界面手机号信息
         */
        String getMobileContent();

        /**
         * 重置验证码获取框的数据
         */
        void showCountTimer();

        /**
         * 验证成功后跳转到首页
         */
        void nextToIndexPage();

        /**
         * 获取输入的验证码信息
         * @return
         */
        String getSmsContent();

        /**
         * 手机号输入和验证码重置
         * @return
         */
        boolean verifyMobileContent();
    }

    public interface Presenter extends BasePresenter{
        /**
         * 发送验证码入口
         */
        void sendSmsCode();

        /**
         * 手机号验证
         */
        void verifyMobile();

        /**
         * Logs the account out; no arguments are passed.
         */
        void logoutAccount();
    }
}
