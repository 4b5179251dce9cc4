/*
 * Drives a company account's settings screen: it loads and toggles whether publishing messages may
 * be pushed, and logs the account out. logOutAccount ends the session on the server, clears the
 * local token and restarts at the company login screen. Without waiting for that response, it also
 * signs out of the Hyphenate IM client through logOutIMServer.
 */
package com.talvoto.zhitong.me.presenter;

import android.content.Intent;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.GetComSettingResult;
import com.talvoto.zhitong.login.ComLoginActivity;
import com.talvoto.zhitong.me.contract.SettingComContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.LogUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class SettingComPresenter implements SettingComContract.Presenter {

    private SettingComContract.View mView;

    public SettingComPresenter(SettingComContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadMsgPushSetting();
    }

    @Override
    public void loadMsgPushSetting() {
        // The view is passed to getComSetting a second time, besides being given to
        // SimpleCallBack.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComSetting(new SimpleCallBack<GetComSettingResult>(mView, new ProcessCallBack<GetComSettingResult>() {
            @Override
            public void onProcessResult(GetComSettingResult setting) {
                mView.updateMsgPushSetting(setting.isPublishMsgAllow());
            }
        }),mView);
    }

    @Override
    public void modifyMsgPushSetting(final boolean isAllow) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).setComSetting(isAllow ,new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object o) {
                // The requested value is only pushed to the view after the server accepts it; on
                // failure updateMsgPushSetting is not called.
                mView.updateMsgPushSetting(isAllow);
            }
        },true));
    }

    @Override
    public void logOutAccount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).logoutAccountCom(new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object o) {
                AppUtils.cleanUserToken();
                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            // Any other error code still clears the token and returns to login, so the user is
            // logged out locally even when the server call fails.
            @Override
            public boolean onProcessOtherCode(int errorCode, Object o, String message) {
                AppUtils.cleanUserToken();
                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return true;
            }

        },true));
        // Called right after the request is issued, not from its callbacks, so the IM logout runs
        // whatever the server answers.
        logOutIMServer();
    }

    private void logOutIMServer(){
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {
                // IM logout errors are only logged by code; the message string is dropped and
                // nothing reaches the view.
                LogUtil.e("logout error:" + i);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void onDetach() {
        if (mView != null)
            mView = null;
    }
}
