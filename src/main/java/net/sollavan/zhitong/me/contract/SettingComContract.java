package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;

public class SettingComContract {

    public interface Presenter extends BasePresenter {

        void loadMsgPushSetting();

        /**
         * final on an interface parameter binds nothing; each implementation chooses whether its
         * own parameter is final.
         */
        void modifyMsgPushSetting(final boolean isOn);

        void logOutAccount();

        void cancelAccount();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateMsgPushSetting(boolean msgOpen);

    }

}
