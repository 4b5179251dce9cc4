/*
 * Runs the personal account login. submitActionClick has the view validate the form, and
 * accountLogin sends account, password and an optional verification id. A successful result is
 * stored in mLoginResult and handed to parseLoginResult from LoginBasePresenter, which picks the
 * next screen. A 402 that asks for a captcha stores the image URL and fetches the picture with
 * getVerifyImage, which either opens the captcha dialog or swaps the picture shown in it.
 */
package net.sollavan.zhitong.login.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.LoginReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.contract.LoginContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class LoginPresenter extends LoginBasePresenter implements LoginContract.Presenter {

    /**
     * Same object as the inherited mView but typed to the login contract. onDetach clears only
     * this field, so the inherited mView keeps its reference.
     */
    protected LoginContract.View mLoginView;

    /**
     * Captcha image address from the last 402 answer; getVerifyImage reads it, so it is null until
     * such an answer arrives.
     */
    private String verifyImageUrl;

    public LoginPresenter(LoginContract.View loginView) {
        super(loginView);
        this.mLoginView = loginView;
        this.mLoginView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        mLoginView = null;
    }

    @Override
    public void submitActionClick() {
        if (mLoginView.verifyAccountLoginStatus()) {
            // A plain submit sends a null verification id, and nothing is sent when the view's
            // check fails.
            accountLogin(null);
        }
    }

    @Override
    public void accountLogin(String vid) {
        //点击登录
        String userName = mLoginView.getAccountContent();
        String pwd = mLoginView.getPwdContent();
        LoginReq loginReq = new LoginReq(userName, pwd, vid);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .accountLogin(loginReq,
                        new SimpleCallBack<>(mLoginView, new ProcessCallBack<LoginResult>() {
                            @Override
                            public void onProcessResult(LoginResult result) {
                                // Must be assigned before parseLoginResult, because
                                // loadDefaultResume reads mLoginResult for the messaging login.
                                mLoginResult = result;
                                // The login event is logged only for accounts whose basic profile
                                // is complete; parseLoginResult logs the registration event for
                                // the rest.
                                if (result.isBasicComplete()) {
                                    //takeAction
                                    LogUtil.takeBehaviorLog("per:app:account:login", "type", "account");
                                }
                                parseLoginResult(result);
                            }

                            @Override
                            public boolean onProcess402(LoginResult loginResult, String msg) {
                                // All three conditions are needed: a result, the captcha flag and
                                // a non-empty URL. A 402 lacking any of them only shows the server
                                // message as a toast.
                                if (loginResult != null
                                        && loginResult.isShowCaptcha() && !TextUtils.isEmpty(loginResult.getUrl())) {
                                    //请求验证码图片
                                    mLoginView.showLoadDialog();
                                    verifyImageUrl = loginResult.getUrl();
                                    // False here opens the captcha dialog when the picture
                                    // arrives, while a call with true only replaces the picture
                                    // through setVerifyImage.
                                    getVerifyImage(false);
                                } else {
                                    mLoginView.showToastTips(msg);
                                }
                                return true;
                            }
                        }, true));
    }

    @Override
    public void getVerifyImage(final boolean isChange) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getVerifyImageCode(verifyImageUrl,
                        new Subscriber<ResponseBody>() {

                            @Override
                            public void onCompleted() {
                                // Ending the stream also calls showVerifyImageDialogError, as
                                // onError does.
                                mLoginView.showVerifyImageDialogError();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mLoginView.showVerifyImageDialogError();
                                // An HttpException gets a fixed server-error tip; other failures
                                // show the exception's own message.
                                if (e instanceof HttpException) {
                                    mLoginView.showVerifyImageTips("服务器错误");
                                } else {
                                    mLoginView.showVerifyImageTips(e.getMessage());
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (responseBody == null) {
                                    mLoginView.showVerifyImageTips("图片资源错误,请重试");
                                } else {
                                    try {
                                        InputStream inputStream = responseBody.byteStream();
                                        if (inputStream != null) {
                                            // decodeStream returns null for unreadable image data,
                                            // which leads to the read-error tip; a null stream
                                            // shows nothing.
                                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                            if (bitmap != null) {
                                                if (isChange) {
                                                    mLoginView.setVerifyImage(bitmap);
                                                } else {
                                                    mLoginView.showVerifyImageDialog(bitmap);
                                                }
                                            } else {
                                                mLoginView.showVerifyImageTips("图片资源读取流错误,请重试");
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Read or decode exceptions are logged and turned into a
                                        // retry tip instead of reaching onError.
                                        e.printStackTrace();
                                        mLoginView.showVerifyImageTips("获取图片资源错误,请重试");
                                    } finally {
                                        // Closing in finally releases the response on every path.
                                        responseBody.close();
                                    }
                                }
                            }
                        });
    }

}
