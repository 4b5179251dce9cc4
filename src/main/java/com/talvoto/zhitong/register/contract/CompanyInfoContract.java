/*
 * MVP contract for the company information step. The View exposes the entered short name and its
 * own check of it, can refresh user info, and moves on to the basic information page. The
 * Presenter verifies the short name and uploads the avatar from an image URL.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

public class CompanyInfoContract {
    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{
        /**
         * 更新用户资料信息
         */
        void updateUserInfo();

        /**
         *完成公司信息填写 进入基本信息填写页面
         */
        void nextToIndexPage();

        /**
         *获取公司简称
         * @return 公司简称描述
         */
        String getShortName();

        /**
         * Result of the view's own check of the short-name input, as a boolean.
         */
        boolean verifyShortNameStatus();
    }

    public interface Presenter extends BasePresenter{

        /**
         * 验证公司简称状态信息
         */
        void verifyComShortName();

        /**
         * 修改用户头像
         * @param imageUrl 头像地址
         */
        void upLoadUserAvatar(String imageUrl);
    }
}
