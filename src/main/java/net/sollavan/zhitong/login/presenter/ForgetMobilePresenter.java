/*
 * Runs the phone-number branch of password recovery. verifyComUserExist checks the username and
 * mobile, and on success getVerifyImage fetches a captcha picture. getModifyMobileSmsCode sends
 * the typed picture code to request an SMS, and sendModifyMobile submits username, mobile and SMS
 * code to obtain a reset token. sendModifyMobile and verifyComUserExist first require
 * verifyMobileContent to pass, while the other two requests go out unchecked. Results reach the
 * user only through the view held in mView.
 */
package net.sollavan.zhitong.login.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.VerifyEmailResult;
import net.sollavan.zhitong.login.contract.ForgetMobileContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ForgetMobilePresenter implements ForgetMobileContract.Presenter {

    private ForgetMobileContract.View mView;

    public ForgetMobilePresenter(ForgetMobileContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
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
    public void sendModifyMobile() {
        // A failed validation sends nothing.
        if (mView.verifyMobileContent()) {
            String userName = mView.getUserNameContent();
            String mobile = mView.getUserMobileContent();
            String checkCode = mView.getMobileVerifyCode();
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .verifyMobileModify(userName, mobile, checkCode,
                            new SimpleCallBack<>(
                                    mView, new ProcessCallBack<VerifyEmailResult>() {
                                @Override
                                public void onProcessResult(VerifyEmailResult result) {
                                    // Only the reset token from the result is handed to the view.
                                    mView.submitSuccess(result.getResetToken());

                                }

                                @Override
                                public boolean onProcessOtherCode(int errorCode, VerifyEmailResult result,
                                                                  String msg) {
                                    // Any other result code is shown as a captcha error carrying
                                    // the server message.
                                    mView.setCaptchaError(msg);
                                    return true;
                                }
                            }, true));
        }
    }

    @Override
    public void verifyComUserExist(final boolean isOpenVerifyImageDialog) {
        if (mView.verifyMobileContent()) {
            String userName = mView.getUserNameContent();
            String mobile = mView.getUserMobileContent();
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyComUserExist(
                    userName, mobile, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String result) {
                            // Only a successful user check leads on to fetching the picture;
                            // otherwise no picture is requested.
                            getVerifyImage(isOpenVerifyImageDialog);
                        }
                    }, true));
        }
    }

    @Override
    public void getVerifyImage(final boolean isOpenVerifyImageDialog) {
        // The loading dialog is shown before the request is issued.
        mView.showLoadDialog();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getVerifyImageCode(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        // Ending the stream also calls showVerifyImageDialogError, as onError
                        // does.
                        mView.showVerifyImageDialogError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showVerifyImageDialogError();
                        // An HttpException gets a fixed server-error tip; other failures show the
                        // exception's own message.
                        if (e instanceof HttpException) {
                            mView.showVerifyImageTips("服务器错误");
                        } else {
                            mView.showVerifyImageTips(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody == null) {
                            mView.showVerifyImageTips("图片资源错误,请重试");
                        } else {
                            try {
                                InputStream inputStream = responseBody.byteStream();
                                if (inputStream != null) {
                                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                    if (bitmap != null) {
                                        // True opens the captcha dialog with the picture, and
                                        // false hands it to setVerifyImage instead.
                                        // LoginPresenter.getVerifyImage gives its flag the
                                        // opposite meaning.
                                        if (isOpenVerifyImageDialog) {
                                            mView.showVerifyImageDialog(bitmap);
                                        } else {
                                            mView.setVerifyImage(bitmap);
                                        }
                                    } else {
                                        // decodeStream returns null for unreadable image data; a
                                        // null stream shows no tip at all.
                                        mView.showVerifyImageTips("图片资源读取流错误,请重试");
                                    }
                                }
                            } catch (Exception e) {
                                // Read or decode exceptions are logged and turned into a retry tip
                                // instead of reaching onError.
                                e.printStackTrace();
                                mView.showVerifyImageTips("获取图片资源错误,请重试");
                            } finally {
                                // Closing in finally releases the response on every path,
                                // including a failed decode.
                                responseBody.close();
                            }
                        }
                    }
                });
    }

    @Override
    public void getModifyMobileSmsCode(String imageCode) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyCommonSmsCode(mView.getUserMobileContent(), imageCode,
                        "forget", new SimpleCallBack<>(mView, new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object result) {
                                mView.showCountTime();
                            }
                        }, true));
    }
}
