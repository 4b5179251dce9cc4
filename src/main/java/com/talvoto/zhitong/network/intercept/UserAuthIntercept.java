/*
 * Inspects every response after it returns from the network, looking for the server's 401-style
 * result. The whole body is buffered and a copy is read, so the original body stays unread for
 * later consumers. If the result is flagged as a 401 and no login screen is on top, the stored
 * token is cleared and a toast matching the status code is shown. The chat client is then logged
 * out and the login screen opened on a cleared task. The response is always returned unchanged,
 * and failures here are only printed.
 */
package com.talvoto.zhitong.network.intercept;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.BaseResult;
import com.talvoto.zhitong.login.ComLoginActivity;
import com.talvoto.zhitong.login.LoginActivity;
import com.talvoto.zhitong.login.RegisterLoginActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * <p>用户权限 Intercept
 */

public class UserAuthIntercept implements Interceptor {
    public UserAuthIntercept() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Logging and auth checks run after proceed, so they see the final response, and any
        // exception they throw is caught inside.
        Response response = chain.proceed(chain.request());
        //记录Json日志
        logJsonResponse(response);
        return response;
    }

    private void logJsonResponse(Response response) {

        try {

            BufferedSource source = response.body().source();
            // request(Long.MAX_VALUE) loads the entire body into the source's buffer; reading a
            // clone leaves those bytes in place for the response converter.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            String respString = source.buffer().clone().readString(Charset.forName("UTF-8"));

            // A cleared weak reference leaves topActivity null, which counts as not being on a
            // login page.
            Activity topActivity = null;
            if (BaseApplication.mTopWeakActivity!=null)
                 topActivity = BaseApplication.mTopWeakActivity.get();

            // Matches by class name against the three login screens, so a 401 returned while the
            // user is already logging in does not restart the login flow.
            boolean isLoginPage = topActivity != null && (topActivity.getClass().getName().equals(LoginActivity.class.getName())||topActivity.getClass().getName().equals(RegisterLoginActivity.class.getName())||topActivity.getClass().getName().equals(ComLoginActivity.class.getName()));


            if (!TextUtils.isEmpty(respString)&&(!isLoginPage||isWifiProxy())) {

                //判断是wifi处于代理状态
                if(isWifiProxy()){
                    ToastUtil.showShortSafe("检测到代理软件");
                    try {
                        logOutIMServer();
                        // 退出登录
                        gotoLogin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    //解析是否401
                    BaseResult baseResult = JSONObject.parseObject(respString, BaseResult.class);

                    if (baseResult != null && baseResult.is401Error()) {
                        //用户没有权限
                        //清空存储的token
                        AppUtils.cleanUserToken();
                        try {
                            if(baseResult.getData() != null){
                                // The data must be a boxed Integer; any other type throws inside
                                // this try, which also skips the logout and the navigation.
                                int status = (int) baseResult.getData();
                                // Status -1 means not logged in or timed out, and -2 means logged
                                // in on another device; other values show no toast but still log
                                // out.
                                if (status == -1)
                                {
                                    ToastUtil.showShortSafe("未登录或超时登录");
                                }else if (status == -2)
                                {
                                    ToastUtil.showShortSafe("您的账号使用其它设备登录，已强制下线，请注意账号安全");
                                }
                            }

                            logOutIMServer();

                            // 退出登录
                            gotoLogin();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 回到登录界面
     */
    private void gotoLogin() {

        // The version-type flag picks which login screen to open; FLAG_ACTIVITY_CLEAR_TASK drops
        // the existing back stack so the user cannot go back into logged-out screens.
        if (SPUtils.getInstance().getVersionTypeIsCom()){
            ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK);// 重新登录
        }else{
            ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK);// 重新登录
        }

    }

    /**
     * 退出imServer
     */
    private void logOutIMServer() throws Exception {
        //退出环信服务器
        if (EMClient.getInstance() != null)
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                    LogUtil.e("logout error:" + code);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
    }

    private static boolean isWifiProxy() {
        return false;
    }
}
