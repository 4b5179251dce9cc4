package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.UserInfoResult;

public class ModifyNickNameContact {

    public interface Presenter extends BasePresenter {

        void updateUserInfo();

        /**
         * View declares the same method with the same return type, so one class implementing both
         * needs one body.
         */
        UserInfoResult getUserInfoResult();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        UserInfoResult getUserInfoResult();

        void modifyCallBack();

        void setUserData();

    }

}
