/*
 * Pairs a settings view and presenter covering logout, cache cleanup and two toggles. The public
 * and recommend toggles each have a load call and a modify call on the presenter, and reach the
 * view as a boolean. The cache size the view shows is refreshed through updateCacheFileSize.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

/**
 * 设置契约类
 */

public class SettingContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateCacheFileSize();

        void updatePublicSetting(boolean isShow);

        void updateRecommendSetting(boolean isRecommend);
    }

    public interface Presenter extends BasePresenter {
        void logOutAccount();

        void cleanCacheFile();

        void modifyPublicSetting();

        void loadPublicSetting();

        void modifyRecommendSetting();

        void loadRecommendSetting();
    }
}
