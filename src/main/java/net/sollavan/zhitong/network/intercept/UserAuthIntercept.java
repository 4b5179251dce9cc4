/*
 * Inspects response bodies for an authentication failure and, when one is found, clears the stored
 * user token, shows a message, logs out of the Hyphenate IM client and opens a login screen. The
 * body is buffered and read from a clone, so the caller still receives the full, unconsumed body.
 * Any failure while inspecting is caught, and the original response is returned regardless.
 */
package net.sollavan.zhitong.network.intercept;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.nio.charset.Charset;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.login.ComLoginActivity;
import net.sollavan.zhitong.login.LoginActivity;
import net.sollavan.zhitong.login.RegisterLoginActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 *  用户鉴权拦截器
 */
public class UserAuthIntercept implements Interceptor {
    private static final String TAG = "UserAuthIntercept";

    @Override
    public Response intercept(Chain chain) throws IOException {//这个chain里面包含了request和response，所以你要什么都可以从这里拿
        return handleAuthResponse(chain);
    }

    /**
     * 处理返回参数
     */
    private Response handleAuthResponse(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            // request(Long.MAX_VALUE) pulls the whole body into the source's buffer; reading from
            // buffer.clone() leaves that buffer intact for the downstream reader.
            BufferedSource source = response.body().source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            String responseBodyStr = buffer.clone().readString(Charset.forName("UTF-8"));
            // The top activity comes from a weak reference on the application, so it is null if
            // none is tracked or it was collected.
            Activity topActivity = null;
            if (BaseApplication.mTopWeakActivity != null) {
                topActivity = BaseApplication.mTopWeakActivity.get();
            }
            boolean isLoginPage = false;
            // Class names are compared so that responses arriving while any of the three login
            // screens is in front are not inspected, and no logout or navigation happens there.
            if (topActivity != null) {
                isLoginPage = topActivity.getClass().getName().equals(LoginActivity.class.getName())
                        || topActivity.getClass().getName().equals(RegisterLoginActivity.class.getName())
                        || topActivity.getClass().getName().equals(ComLoginActivity.class.getName());
            }
            if (!TextUtils.isEmpty(responseBodyStr) && (!isLoginPage || isWifiProxy())) {

                if (isWifiProxy()) {
                    //提示用户有代理软件
                    ToastUtil.showShortSafe("检测到代理软件");
                    try {
                        logOutIMServer();
                        gotoLogin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A body that is not JSON makes fastjson throw, which the outer catch
                    // swallows, leaving the response untouched.
                    BaseResult result = JSONObject.parseObject(responseBodyStr, BaseResult.class);
                    if (result != null
                            && result.is401Error()) {
                        AppUtils.cleanUserToken();
                        try {
                            if (result.getData() != null) {
                                // The data field is cast to int: -1 shows the not-logged-in or
                                // timed-out message, -2 the forced-offline message for a login on
                                // another device, and any other number shows nothing; a
                                // non-Integer value throws here and skips the logout and
                                // navigation below.
                                int data = (int) result.getData();
                                if (data == -1) {
                                    ToastUtil.showShortSafe("未登录或超时登录");
                                } else if (data == -2) {//用户其他设备登录,强制下线
                                    ToastUtil.showShortSafe("您的账号使用其它设备登录，已强制下线，请注意账号安全");
                                }

                            }
                            logOutIMServer();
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
        return response;
    }


    /**
     * 跳转登录页
     */
    private void gotoLogin() {
        // The company edition opens the company login screen, otherwise the register-login screen,
        // each clearing the existing activity task.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                    ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(),
                    RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    /**
     * 退出Im服务器
     */
    private void logOutIMServer() throws Exception {
        // Returns without logging out when the IM client singleton is unavailable.
        if (EMClient.getInstance() == null) {
            return;
        }
        // Only logout errors are logged; success and progress are ignored.
        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.e("logout error:" + i);
            }
        };
        EMClient.getInstance().logout(true, callBack);
    }

    private static boolean isWifiProxy() {
        return false;
    }
}
