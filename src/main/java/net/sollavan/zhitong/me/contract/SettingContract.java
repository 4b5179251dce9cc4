/*
 * Declares the contract between a settings screen and its presenter. The presenter clears cached
 * files, logs out, unbinds by connectId and requests bind info, and the view exposes
 * updateCacheFileSize and getBindInfoResult for the results.
 */
package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.BindInfoBean;

public class SettingContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateCacheFileSize();

        void getBindInfoResult(BindInfoBean bindInfo);
    }

    public interface Presenter extends BasePresenter {
        void cleanCacheFile();

        void logOutAccount();

        void unBindInfo(int connectId);

        void getBindInfo();
    }
}
