/*
 * Backs a personal settings screen: it logs the account out, clears cached app data, and reads or
 * removes account bindings. Logout clears the stored token and restarts at RegisterLoginActivity
 * with FLAG_ACTIVITY_CLEAR_TASK on success or on any other reply code, and it logs out of the
 * EMClient chat server at the same time. Cache cleaning runs on an RxJava io thread, then waits
 * two seconds on the main thread before it dismisses the dialog and refreshes the size.
 * getBindInfo and unBindInfo both deliver a BindInfoBean to getBindInfoResult.
 */
package net.sollavan.zhitong.me.presenter;

import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.BindInfoBean;
import net.sollavan.zhitong.login.RegisterLoginActivity;
import net.sollavan.zhitong.me.contract.SettingContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.View mViewContract;
    private int publicSettingValue = -1;
    private int recommendSettingValue = -1;

    /**
     * Log tag used by getBindInfo and unBindInfo.
     */
    private String TAG = SettingPresenter.class.getSimpleName();

    public SettingPresenter(SettingContract.View view) {
        mViewContract = view;
        mViewContract.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
    }

    @Override
    public void onDetach() {
        if (mViewContract != null) {
            mViewContract = null;
        }
    }

    @Override
    public void logOutAccount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .accountDropOut(new SimpleCallBack<>(mViewContract,
                        new ProcessCallBack() {
                            @Override
                            public boolean onProcessOtherCode(int errorCode, Object data, String message) {
                                // Another reply code still clears the token and returns to the
                                // login screen, so the local logout does not depend on the server
                                // accepting it.
                                AppUtils.cleanUserToken();
                                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                        RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                return true;
                            }

                            @Override
                            public void onProcessResult(Object data) {
                                AppUtils.cleanUserToken();
                                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                                        RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        }, true));
        // Runs right after the request is queued, without waiting for its reply.
        logOutIMServer();
    }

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
    public void cleanCacheFile() {
        // The dialog shown here is dismissed only by doWaitAndCallBack, after the cleanup and the
        // delay have finished.
        mViewContract.showLoadDialog();

        // The cleanup runs on an io thread: it clears the app data and marks all chat
        // conversations as read. It then emits a single null item, which is observed on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                AppUtils.cleanAppData();
                EMClient.getInstance().chatManager().markAllConversationsAsRead();

                subscriber.onNext(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The delay is started only after the cleanup has emitted, so the two
                        // seconds count from the end of the cleanup.
                        doWaitAndCallBack();
                    }
                });
    }

    private void doWaitAndCallBack() {
        // A fixed 2000 ms timer. When it fires on the main thread, the view closes the dialog,
        // shows the toast, and reloads the cache size.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mViewContract.dismissLoadDialog();
                        mViewContract.showToastTips("清理成功！");
                        mViewContract.updateCacheFileSize();
                    }
                });
    }

    @Override
    public void getBindInfo(){
        Log.e(TAG, "getBindInfo: " );
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getBindInfo(new SimpleCallBack<BindInfoBean>(mViewContract, new ProcessCallBack<BindInfoBean>() {
                    @Override
                    public void onProcessResult(BindInfoBean data) {
                        mViewContract.getBindInfoResult(data);
                    }
                }));
    }

    @Override
    public void unBindInfo(int connectId) {
        Log.e(TAG, "unBindInfo: " );
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .unbindInfo(connectId,new SimpleCallBack<BindInfoBean>(mViewContract, new ProcessCallBack<BindInfoBean>() {
                    @Override
                    public void onProcessResult(BindInfoBean data) {
                        // The unbind result goes to the same view method as getBindInfo, so it
                        // replaces the bindings on screen.
                        mViewContract.getBindInfoResult(data);
                    }
                }));
    }

    // Equals 1 - settingValue: turns 0 into 1 and 1 into 0.
    private int getNegateValue(int settingValue) {
        return ~settingValue+2;
    }
}
