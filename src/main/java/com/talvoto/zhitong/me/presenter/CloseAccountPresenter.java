/*
 * Deletes the signed-in account when the view calls deleteAccount. On success the stored user
 * token is cleared, then the login screen is started with FLAG_ACTIVITY_CLEAR_TASK so that no
 * earlier screens remain in the task. bindPresenter does nothing.
 */
package com.talvoto.zhitong.me.presenter;

import android.content.Intent;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.login.RegisterLoginActivity;
import com.talvoto.zhitong.me.contract.CloseAccountContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;

/**
 * 注销账号的处理类
 */

public class CloseAccountPresenter implements CloseAccountContract.Presenter {

    private CloseAccountContract.View mView;

    public CloseAccountPresenter(CloseAccountContract.View view) {
        mView = view;
        mView.setPresenter(this);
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
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteAccount(
                new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public void onProcessResult(Object data) {
                        // The token is cleared before navigating, so the login screen starts
                        // without the old session token.
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class,
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                },true));
    }
}
