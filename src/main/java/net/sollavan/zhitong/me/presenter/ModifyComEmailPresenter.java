/*
 * Presenter for email verification. On binding, it fetches an image verification code, decodes the
 * response body into a Bitmap and shows it, and reports each failure path through
 * showVerifyImageTips. verifyEmailActivate sends the typed email and code once the view's input
 * check passes, and notifies the view on success. Calling getVerifyImage again fetches a new
 * image.
 */
package net.sollavan.zhitong.me.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.me.contract.ModifyComEmailContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 邮箱验证
 */

public class ModifyComEmailPresenter implements ModifyComEmailContract.Presenter {

    private ModifyComEmailContract.View modifyView;

    public ModifyComEmailPresenter(ModifyComEmailContract.View modifyView) {
        this.modifyView = modifyView;

        this.modifyView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The verification image is requested as soon as the presenter is bound, so it appears
        // without any user action.
        getVerifyImage();
    }

    @Override
    public void onDetach() {
        if (modifyView != null)
            modifyView = null;
    }

    @Override
    public void getVerifyImage() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getVerifyImageCode(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP error statuses get a fixed server-error tip; any other error shows
                        // the exception's own message.
                        if (e instanceof HttpException) {
                            modifyView.showVerifyImageTips("服务器错误");
                        } else {
                            modifyView.showVerifyImageTips(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        // A null body gets the same retry tip as an exception thrown during
                        // decoding.
                        if (s == null) {
                            modifyView.showVerifyImageTips("获取图片资源错误,请重试");
                        } else {
                            try {
                                InputStream inputStream = s.byteStream();
                                if (inputStream != null) {
                                    // decodeStream returns null when the bytes cannot be decoded
                                    // as an image, and that case falls through to the stream-read
                                    // tip.
                                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                    if (bitmap != null) {
                                        modifyView.setVerifyImage(bitmap);
                                    } else {
                                        modifyView.showVerifyImageTips("图片资源读取流错误,请重试");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                modifyView.showVerifyImageTips("获取图片资源错误,请重试");
                            } finally {
                                // Closing the body in finally releases it whether decoding
                                // succeeded, returned null or threw.
                                s.close();
                            }
                        }
                    }
                });
    }

    @Override
    public void verifyEmailActivate() {
        // When the view's input check fails, no request is sent.
        if (modifyView.verifyInputContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .verifyEmailActivate(modifyView.getModifyEMailInput(),
                            modifyView.getVerifyCode(), new SimpleCallBack<Object>(modifyView, new ProcessCallBack<Object>() {
                                @Override
                                public void onProcessResult(Object o) {
                                    modifyView.callBackEmailResult();
                                }
                            }));
        }
    }
}
