/*
 * Closes the user's account. deleteAccount asks the server to delete it and, on success, clears
 * the stored token. It then either exits the app or opens the login screen with the task cleared,
 * depending on where the close-account screen was opened from.
 */
package net.sollavan.zhitong.me.presenter;

import android.content.Intent;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.login.RegisterLoginActivity;
import net.sollavan.zhitong.me.CloseAccountActivity;
import net.sollavan.zhitong.me.contract.CloseAccountContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.SPUtils;

public class CloseAccountPresenter implements CloseAccountContract.Presenter {

    private CloseAccountContract.View mView;

    public CloseAccountPresenter(CloseAccountContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void deleteAccount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteAccount(new SimpleCallBack<>(mView, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object result) {
                //删除用户token等信息
                AppUtils.cleanUserToken();

                // Calling equals on the constant keeps a null getFrom from throwing; null and any
                // other value take the login branch.
                if (CloseAccountActivity.FROM_cancelPolity.equals(mView.getFrom())) {
                    // The agreement-tip flag is saved before exiting, so it is stored before the
                    // app closes.
                    SPUtils.getInstance().saveIsShowAgreementTip(true);
                    //退出应用
                    AppUtils.exitApp();
                } else {
                    //跳转登录页面
                    ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }
        }, true));
    }

}
