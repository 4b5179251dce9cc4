/*
 * Runs the settings screen for a company account: it reads and writes the message push flag and
 * logs out or cancels the account. Logout and cancel both clear the stored user token and restart
 * at ComLoginActivity with FLAG_ACTIVITY_CLEAR_TASK, whether the server replies with success or
 * with another code. Both also log out of the EMClient chat server right after sending the
 * request, without waiting for the reply.
 */
package net.sollavan.zhitong.me.presenter;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.GetComSettingResult;
import net.sollavan.zhitong.login.ComLoginActivity;
import net.sollavan.zhitong.me.contract.SettingComContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;

public class SettingComPresenter implements SettingComContract.Presenter {

    private SettingComContract.View mView;

    public SettingComPresenter(SettingComContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // At bind time, the current push setting is loaded from the server.
        loadMsgPushSetting();
    }

    @Override
    public void loadMsgPushSetting() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComSetting(new SimpleCallBack(mView, new ProcessCallBack<GetComSettingResult>() {
                    @Override
                    public void onProcessResult(GetComSettingResult data) {
                        // The switch shows the value the server reports.
                        mView.updateMsgPushSetting(data.isPublishMsgAllow());
                    }
                }), mView);
    }

    @Override
    public void modifyMsgPushSetting(final boolean isAllow) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .setComSetting(isAllow, new SimpleCallBack<>(mView,
                        new ProcessCallBack<Object>() {
                            @Override
                            public void onProcessResult(Object data) {
                                // On success, the view shows the requested isAllow value; the
                                // setting is not read back from the server.
                                mView.updateMsgPushSetting(isAllow);
                            }
                        }, true));
    }

    @Override
    public void logOutAccount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .logoutAccountCom(new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public boolean onProcessOtherCode(int errorCode, Object data, String message) {
                        // Another reply code is handled the same way as success, so the user still
                        // ends up logged out locally and on the login screen.
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object data) {
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }, true));
        // This is called as soon as the request is queued, so the chat logout runs alongside the
        // server call.
        logOutIMServer();
    }

    @Override
    public void cancelAccount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .cancelAccountCom(new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public boolean onProcessOtherCode(int errorCode, Object data, String message) {
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object data) {
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }, true));
        // This starts the chat logout right away, just as logOutAccount does.
        logOutIMServer();
    }

    /**
     * Only errors are logged. Success and progress callbacks do nothing.
     */
    private void logOutIMServer(){
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, String message) {
                LogUtil.e("logout error:" + code);
            }
        });
    }

    @Override
    public void onDetach() {
        // Drops the view reference when the screen detaches.
        if (mView != null) {
            mView = null;
        }
    }
}
