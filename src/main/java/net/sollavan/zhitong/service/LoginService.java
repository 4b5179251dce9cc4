/*
 * A started service that logs the user back in from a stored token and then signs in to the
 * Hyphenate chat server. onCreate calls checkLogin, which waits 10 seconds on a new thread and
 * then sends either the Com or the regular token request, depending on SPUtils. On a client error
 * the 10-second wait starts over, and on any other error code the user token is cleared and the
 * service stops. A successful reply is parsed into a LoginResult, whose chat name and encrypted
 * password go to loginIMServer before the service stops itself.
 */
package net.sollavan.zhitong.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginService extends Service {

    public LoginService() {
    }

    @Override
    public void onCreate() {
        checkLogin();
        super.onCreate();
    }

    private void checkLogin(){
        // Each client error calls this again, so attempts repeat every 10 seconds until the server
        // answers.
        Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (SPUtils.getInstance().getVersionTypeIsCom()){
                            loginByTokenCom();
                        }else {
                            loginByToken();
                        }
                    }
                });
    }

    /**
     * Handles replies the same way as loginByToken, but the request goes through
     * loginByTokenComStr.
     */
    private void loginByTokenCom(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .loginByTokenComStr(new SimpleCallBack<>(null, new ProcessCallBack<String>() {
                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        checkLogin();
                        return false;
                    }

                    @Override
                    public boolean onProcessOtherCode(int errCode, String errMsg, String errData) {
                        // A server-side rejection drops the stored token and ends the service
                        // without retrying.
                        AppUtils.cleanUserToken();
                        stopSelf();
                        return true;
                    }

                    @Override
                    public void onProcessResult(String result) {
                        // The reply arrives as a JSON string and fastjson maps it onto
                        // LoginResult.
                        LoginResult mResult = JSONObject.parseObject(result, LoginResult.class);
                        loginIMServer(mResult.getEasemobWord(), mResult.getEasemobName());
                        stopSelf();
                    }
                }));
    }

    private void loginByToken() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .loginByTokenStr(new SimpleCallBack<>(null, new ProcessCallBack<String>() {
                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        // 开始再来一遍倒计时
                        checkLogin();
                        return false;
                    }

                    @Override
                    public boolean onProcessOtherCode(int errCode, String errMsg, String errData) {
                        AppUtils.cleanUserToken();
                        stopSelf();
                        return true;
                    }

                    @Override
                    public void onProcessResult(String result) {
                        LoginResult mResult = JSONObject.parseObject(result, LoginResult.class);
                        loginIMServer(mResult.getEasemobWord(), mResult.getEasemobName());
                        stopSelf();
                    }
                }));
    }

    /**
     * passwordPub is decrypted with DecryptUtil before use, and the chat login is skipped when
     * either the name or the decrypted password is empty.
     */
    private void loginIMServer(String passwordPub, String name) {
        String key = "YOUR_DECRYPT_KEY";
        String pwd = DecryptUtil.decryptValue(key, passwordPub);
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)){
            EMClient.getInstance().login(name, pwd, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded only after the chat login succeeds; a
                    // failure just logs the error code.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.e("登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.e("登录聊天服务器失败, 错误码:" + code);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }
}
