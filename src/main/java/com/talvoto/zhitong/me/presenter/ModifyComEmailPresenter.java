/*
 * Presenter for changing an email address behind an image captcha. bindPresenter fetches the
 * captcha at once. The response stream is decoded into a Bitmap and shown, or a tip text is shown
 * when any step fails. verifyEmailActivate then sends the entered address and code once the view
 * accepts the input, and reports success to the view. onDetach clears the view reference, which
 * the error path checks before use.
 */
package com.talvoto.zhitong.me.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.me.contract.ModifyComEmailContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ModifyComEmailPresenter implements ModifyComEmailContract.Presenter {

    private ModifyComEmailContract.View modifyView;

    public ModifyComEmailPresenter(ModifyComEmailContract.View modifyView) {
        this.modifyView = modifyView;

        this.modifyView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Binding starts the first captcha fetch, and getVerifyImage can be called again to get a
        // new image.
        getVerifyImage();
    }

    @Override
    public void onDetach() {
        if (null != modifyView) {
            modifyView = null;
        }
    }

    /**
     * 获取验证码图片
     */
    @Override
    public void getVerifyImage() {
        // A plain Subscriber is used, so the raw ResponseBody reaches onNext without being parsed
        // into a result object.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getVerifyImageCode(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view may already be detached when the error arrives, and in that case the
                // error is dropped.
                if (null == modifyView) {
                    return;
                }
                // HttpException means the server answered with a non-success status, so a fixed
                // server-error text is shown instead of the exception message.
                if (e instanceof HttpException) {
                    //响应失败
                    modifyView.showVerifyImageTips("服务器错误");
                } else { //其它错误
                    modifyView.showVerifyImageTips(e.getMessage());
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // A missing body gets the same retry tip as a read failure.
                if (null == responseBody) {
                    modifyView.showVerifyImageTips("获取图片资源错误,请重试");
                } else {
                    InputStream inputStream = null;
                    try {
                        inputStream = responseBody.byteStream();
                        if (null != inputStream) {
                            // 获取到网络流后,进行decodeStream操作
                            Bitmap verifyBitmap = BitmapFactory.decodeStream(inputStream);
                            // decodeStream returns null when the bytes are not a decodable image,
                            // and that case has its own tip.
                            if (null != verifyBitmap) {
                                modifyView.setVerifyImage(verifyBitmap);
                            } else {
                                modifyView.showVerifyImageTips("图片资源读取流错误,请重试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        modifyView.showVerifyImageTips("获取图片资源错误,请重试");
                    } finally {
                        // Closing the body in finally releases the response whether decoding
                        // worked or threw.
                        responseBody.close();
                    }
                }
            }
        });

    }

    /**
     * 验证激活
     */
    @Override
    public void verifyEmailActivate() {
        // Only valid input is sent, and the address and code are read from the view at call time.
        if (modifyView.verifyInputContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .verifyEmailActivate(modifyView.getModifyEMailInput(), modifyView.getVerifyCode(), new SimpleCallBack<Object>(modifyView, new ProcessCallBack<Object>() {

                        @Override
                        public void onProcessResult(Object data) {
                            // The response payload is ignored, and only success is reported.
                            modifyView.callBackEmailResult();
                        }
                    }));
        }
    }


}
