/*
 * Backs a personal account's settings screen: resume visibility, resume recommendation, account
 * logout and cache clearing. The two switches are loaded from JSON strings into publicSettingValue
 * and recommendSettingValue. The modify methods flip those stored values with getNegateValue and
 * send the new value, so a modify call does nothing until its load has succeeded. Logout ends the
 * server session, clears the token, restarts at the register/login screen and also signs out of
 * the Hyphenate IM client. Cache clearing runs on an IO thread, then waits two seconds before
 * telling the view it is done.
 */
package com.talvoto.zhitong.me.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.login.RegisterLoginActivity;
import com.talvoto.zhitong.me.contract.SettingContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.LogUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.View mViewContract;

    // 简历公开设置的当前值
    private int publicSettingValue = -1;

    // 简历推荐设置的当前值
    private int recommendSettingValue = -1;

    public SettingPresenter(SettingContract.View viewContract) {
        mViewContract = viewContract;
        mViewContract.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadPublicSetting();
        loadRecommendSetting();
    }

    @Override
    public void onDetach() {
        if (mViewContract != null)
            mViewContract = null;
    }

    /**
     * 加载简历公开设置
     */
    @Override
    public void loadPublicSetting() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumePublicSetting(new SimpleCallBack<String>(mViewContract, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String resultJson) {
                if (!TextUtils.isEmpty(resultJson)) {
                    JSONObject object = JSONObject.parseObject(resultJson);
                    // A publicSettings value of 0 is shown as the switch on; any other value is
                    // shown as off.
                    publicSettingValue = object.getInteger("publicSettings");
                    mViewContract.updatePublicSetting(publicSettingValue == 0);
                }
            }
        }));
    }

    /**
     * 加载简历推荐设置
     */
    @Override
    public void loadRecommendSetting() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResRecommendStatus(new SimpleCallBack<String>(mViewContract, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject object = JSONObject.parseObject(result);
                    if (object != null) {
                        recommendSettingValue = object.getInteger("permitRecommand");
                        // Here 1 means on, the reverse of the public setting, where 0 means on.
                        mViewContract.updateRecommendSetting(recommendSettingValue == 1);
                    }
                }
            }
        }));
    }

    /**
     * 更新简历公开设置
     */
    @Override
    public void modifyPublicSetting() {
        // -1 means the load has not succeeded yet, so there is no known value to flip.
        if (publicSettingValue == -1) {
            return;
        }
        // From here on the field holds the requested value whatever the server answers, which is
        // why the log line below reads it.
        publicSettingValue = getNegateValue(publicSettingValue);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumePublicSetting(publicSettingValue, new SimpleCallBack<Object>(mViewContract, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object o) {
                LogUtil.takeBehaviorLog("per:app:account:public", "state", publicSettingValue == 0 ? "true" : "false");
            }
        },true));
    }

    /**
     * 更新简历推荐设置
     */
    @Override
    public void modifyRecommendSetting() {
        if (recommendSettingValue == -1) {
            return;
        }
        recommendSettingValue = getNegateValue(recommendSettingValue);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResRecommend(recommendSettingValue, new SimpleCallBack<Object>(mViewContract, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object o) {
                LogUtil.takeBehaviorLog("per:app:account:recommend", "state", recommendSettingValue == 0 ? "true" : "false");
            }
        },true));
    }

    /**
     * 注销账号
     */
    @Override
    public void logOutAccount() {
        // Both a normal result and any other error code clear the token and reopen the
        // register/login screen with FLAG_ACTIVITY_CLEAR_TASK, so the user ends up logged out
        // locally either way.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).accountDropOut(new SimpleCallBack<Object>(mViewContract, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object o) {
                AppUtils.cleanUserToken();
                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public boolean onProcessOtherCode(int errorCode, Object o, String message) {
                AppUtils.cleanUserToken();
                ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return true;
            }
        },true));
        // Runs as soon as the request is sent, independent of its outcome.
        logOutIMServer();
    }

    private void logOutIMServer(){
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {
                // Only the error code is logged; the view is not told.
                LogUtil.e("logout error:" + i);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /**
     * 清理缓存数据
     */
    @Override
    public void cleanCacheFile() {
        // The dialog is only dismissed in doWaitAndCallBack, after both the work and the
        // two-second wait.
        mViewContract.showLoadDialog();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // This body runs on a Schedulers.io() thread, chosen by subscribeOn below, so
                // clearing data and marking messages read do not block the main thread.
                AppUtils.cleanAppData();
                EMClient.getInstance().chatManager().markAllConversationsAsRead();//设置所有消息为已读
                // A single null item is emitted, which triggers the main-thread step below once.
                subscriber.onNext(null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        doWaitAndCallBack();
                    }
                });

    }

    /**
     * 等待2000ms，并在回调方法中告诉界面处理完成标识。
     */
    private void doWaitAndCallBack() {
        // The timer fires once after 2000 ms, and observeOn moves the result to the main thread
        // for the view calls.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The view may have been detached during the work or the wait, so a null
                        // view ends the callback silently.
                        if (mViewContract == null) {
                            return;
                        }
                        mViewContract.dismissLoadDialog();
                        mViewContract.showToastTips("清理成功！");
                        mViewContract.updateCacheFileSize();
                    }
                });
    }

    private int getNegateValue(int valueByte) {
        // Flips between 0 and 1. Since ~v equals -v-1, ~v+2 is 1-v: for 0 that is -1+2=1, and for
        // 1 it is -2+2=0.
        return ~valueByte + 2;
    }

}
