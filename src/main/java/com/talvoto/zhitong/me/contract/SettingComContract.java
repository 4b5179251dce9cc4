/*
 * Pairs a settings view and presenter. The presenter logs the account out, loads the message push
 * switch and saves changes to it. The view mirrors the switch state through updateMsgPushSetting.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

/**
 * 企业中心设置契约类
 */

public class SettingComContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateMsgPushSetting(boolean isChecked);
    }

    public interface Presenter extends BasePresenter {
        void logOutAccount();

        void modifyMsgPushSetting(boolean isChecked);

        void loadMsgPushSetting();
}
}
