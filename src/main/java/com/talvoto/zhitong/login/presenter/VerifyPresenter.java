/*
 * Handles the first step of password recovery. It sends the account and captcha the user typed,
 * keeps the returned recovery token, mobile number and account for the next screen, and loads
 * captcha images. verifyUserToNext reads both inputs from the view and shows a loading dialog
 * while the request runs. On success it stores the three values before it navigates. The getters
 * return null until that success happens. getVerifyImage decodes the response body into a Bitmap
 * and then either replaces the current image or opens the captcha dialog.
 */
package com.talvoto.zhitong.login.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.BaseResult;
import com.talvoto.zhitong.data.result.VerifyUserResult;
import com.talvoto.zhitong.login.contract.ForgetContract;
import com.talvoto.zhitong.network.api.ApiClient;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 忘记密码时验证用户的 Presenter
 */
public class VerifyPresenter implements ForgetContract.VerifyPresenter{

    private ForgetContract.VerifyView mVerifyView;
    /**
     * Set only by a successful verifyUserToNext and read back through getFindToken, getFindMobile
     * and getFindAccount.
     */
    private String findUserToken;
    private String findUserMobile;
    private String findUserAccount;

    public VerifyPresenter(ForgetContract.VerifyView verifyView) {
        this.mVerifyView = verifyView;
        this.mVerifyView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        mVerifyView = null;
    }

    /**
     *
     * 验证用户是否是注册的用户
     * */
    @Override
    public void verifyUserToNext() {
        String accountContent = mVerifyView.getAccountContent();
        String captchaContent = mVerifyView.getCaptchaContent();
        // onStart shows the loading dialog. onCompleted or onError dismisses it, so it closes
        // whichever way the request ends.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).forgetPerStep1(accountContent,captchaContent,new Subscriber<BaseResult<VerifyUserResult>>() {
            @Override
            public void onStart() {
                super.onStart();
                mVerifyView.showLoadDialog();
            }

            @Override
            public void onCompleted() {
                mVerifyView.dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                mVerifyView.dismissLoadDialog();
                mVerifyView.showToastTips(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<VerifyUserResult> result) {
                // A success with null data does nothing: there is no navigation and no tip.
                if (result.isSuccessRequest()) {
                    VerifyUserResult data = result.getData();
                    if (data != null){
                        findUserToken = data.getFindUserToken();
                        findUserMobile = data.getMobile();
                        findUserAccount = data.getAccount();
                        //进入改变密码页面
                        mVerifyView.nextToForgetPwd();
                    }
                }else if (result.is400Error() && !TextUtils.isEmpty(result.getMsg())) {
                    mVerifyView.showToastTips(result.getMsg());
                }else if (result.is402Error()) {
                    VerifyUserResult data = result.getData();
                    if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                        mVerifyView.showToastTips(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public String getFindToken() {
        return findUserToken;
    }

    @Override
    public String getFindMobile() {
        return findUserMobile;
    }

    @Override
    public String getFindAccount() {
        return findUserAccount;
    }


    @Override
    public void getVerifyImage() {
        // false means a first load, which opens the captcha dialog instead of replacing an
        // existing image.
        getVerifyImage(false);
    }

    @Override
    public void getVerifyImage(final boolean isChange) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getVerifyImageCode(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava, onCompleted follows onNext when the stream finishes normally,
                        // so this call also runs after an image was delivered.
                        mVerifyView.showVerifyImageDialogError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mVerifyView.showVerifyImageDialogError();
                        // An HttpException, which means an HTTP error status, shows a fixed
                        // server-error text. Other errors show their own message.
                        if (e instanceof HttpException) {
                            mVerifyView.showVerifyImageTips("服务器错误");
                        } else {
                            mVerifyView.showVerifyImageTips(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (body != null) {
                            try {
                                InputStream is = body.byteStream();
                                if (is != null) {
                                    // decodeStream returns null when the bytes are not a decodable
                                    // image, and that case gets a retry tip.
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                                    if (bitmap != null) {
                                        if (isChange){
                                            mVerifyView.setVerifyImage(bitmap);
                                        }else {
                                            mVerifyView.showVerifyImageDialog(bitmap);
                                        }
                                    } else {
                                        mVerifyView.showVerifyImageTips("图片资源读取流错误,请重试");
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                mVerifyView.showVerifyImageTips("获取图片资源错误,请重试");
                            } finally {
                                // The body is closed in finally, so it is released on success, on
                                // a decode failure and on an exception.
                                body.close();
                            }
                        } else {
                            mVerifyView.showVerifyImageTips("获取图片资源错误,请重试");
                        }
                    }
                });
    }

}
