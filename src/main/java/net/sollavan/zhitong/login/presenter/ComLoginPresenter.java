/*
 * Drives the company-account login screen. loginCom reads the account and password from the view
 * and sends them with a verification id; on success it saves the result and opens the index page.
 * When the server answers 402 and asks for a captcha, the image URL from that answer is stored,
 * and getVerifyImage downloads and decodes the picture for the view. The view given to the
 * constructor also serves as the Context, and every callback first checks that onDetach has not
 * cleared it.
 */
package net.sollavan.zhitong.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.request.LoginReqCom;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.contract.ComLoginContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.SPUtils;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ComLoginPresenter implements ComLoginContract.Presenter {

    /**
     * Taken from the view itself, so the constructor requires a view that is also an Android
     * Context; any other view fails the cast.
     */
    private Context mContext;
    private ComLoginContract.View loginView;
    /**
     * Captcha image address copied from the last 402 answer. getVerifyImage reads this field, so
     * it stays null until such an answer has arrived.
     */
    private String verifyImageUrl;

    public ComLoginPresenter(ComLoginContract.View loginView) {
        this.loginView = loginView;
        mContext = (Context) loginView;
        this.loginView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        // Callbacks still pending after this see a null view and return without touching the UI.
        loginView = null;
    }

    @Override
    public void submitActionClick() {
        // A plain submit carries an empty verification id; loginCom is the entry point that takes
        // a real one.
        loginCom("");
    }

    @Override
    public void loginCom(String vid) {
        String userName = loginView.getAccountContent();
        String pwd = loginView.getPwdContent();
        LoginReqCom loginReqCom = new LoginReqCom(userName, pwd, vid);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .loginCom(loginReqCom, new SimpleCallBack<>(
                        loginView, new ProcessCallBack<LoginResult>() {

                    @Override
                    public void onProcessResult(LoginResult result) {
                        if (loginView == null) {
                            return;
                        }
                        // Only a result with the transition flag set counts as a login. It is
                        // persisted, the push client id is refreshed from the context, and then
                        // the index page opens, in that order.
                        if (result.isTransitionFlag()) {
                            SPUtils.getInstance().saveLoginResultCom(result);
                            Common.setPushCid(mContext);
                            loginView.nextToIndexPage(result);
                        } else {
                            // Any other result shows the company login error with an empty
                            // message.
                            loginView.showComLoginError("");
                        }
                    }

                    @Override
                    public boolean onProcess402(LoginResult loginResult, String msg) {
                        if (loginView == null) {
                            return true;
                        }
                        // The captcha path needs all three: a result, the captcha flag and a
                        // non-empty URL. For example, a 402 with the flag set but an empty URL
                        // falls through to a toast with the server message.
                        if (loginResult != null && loginResult.isShowCaptcha() && !TextUtils.isEmpty(loginResult.getUrl())) {
                            loginView.showLoadDialog();
                            // Stored before the fetch starts because getVerifyImage reads the
                            // field, not a parameter.
                            verifyImageUrl = loginResult.getUrl();
                            getVerifyImage(false);
                        } else {
                            loginView.showToastTips(msg);
                        }
                        return true;
                    }
                }, true));
    }

    @Override
    public void getVerifyImage(final boolean isOpenVerifyImageDialog) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getVerifyImageCode(verifyImageUrl,
                        new Subscriber<ResponseBody>() {

                            @Override
                            public void onCompleted() {
                                // Ending the stream also calls showVerifyImageDialogError, as
                                // onError does.
                                if (loginView == null) {
                                    return;
                                }
                                loginView.showVerifyImageDialogError();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (loginView == null) {
                                    return;
                                }
                                loginView.showVerifyImageDialogError();
                                // An HttpException gets a fixed server-error tip; other failures
                                // show the exception's own message.
                                if (e instanceof HttpException) {
                                    loginView.showVerifyImageTips("服务器错误");
                                } else {
                                    loginView.showVerifyImageTips(e.getMessage());
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (loginView == null) {
                                    return;
                                }
                                if (responseBody == null) {
                                    loginView.showVerifyImageTips("图片资源错误,请重试");
                                } else {
                                    try {
                                        InputStream inputStream = responseBody.byteStream();
                                        if (inputStream != null) {
                                            // decodeStream returns null for data it cannot read as
                                            // an image, which leads to the read-error tip below; a
                                            // null stream shows nothing at all.
                                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                            if (bitmap != null) {
                                                loginView.showVerifyImageDialog(bitmap, true);
                                            } else {
                                                loginView.showVerifyImageTips("图片资源读取流错误,请重试");
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception while reading or decoding is logged and
                                        // turned into a retry tip instead of reaching onError.
                                        e.printStackTrace();
                                        loginView.showVerifyImageTips("获取图片资源错误,请重试");
                                    } finally {
                                        // Closing in finally releases the response on every path,
                                        // including a failed decode.
                                        responseBody.close();
                                    }
                                }
                            }
                        });
    }

}
