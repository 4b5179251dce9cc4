/*
 * Runs the first step of the personal forgot-password flow. getVerifyImage fetches a captcha image
 * and either opens the image dialog or replaces the image in it. verifyUserToNext sends the
 * account and captcha; on success it keeps the find token, mobile and account for the getters,
 * then moves the view on. Both subscribers are held in fields so onDetach can unsubscribe them
 * before dropping the view.
 */
package net.sollavan.zhitong.login.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.VerifyUserResult;
import net.sollavan.zhitong.login.contract.ForgetContract;
import net.sollavan.zhitong.network.api.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class VerifyPresenter implements ForgetContract.VerifyPresenter {


    private ForgetContract.VerifyView mVerifyView;


    /**
     * All three stay null until a verification succeeds with data, and each later success
     * overwrites them.
     */
    private String findUserToken;
    private String findUserMobile;
    private String findUserAccount;

    /**
     * Reassigned on each request, so onDetach only unsubscribes the latest subscriber of each
     * kind.
     */
    private Subscriber<BaseResult<VerifyUserResult>> mVerifySubscriber;
    private Subscriber<ResponseBody> mImageSubscriber;

    public VerifyPresenter(ForgetContract.VerifyView mVerifyView) {
        this.mVerifyView = mVerifyView;

        this.mVerifyView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
    }

    @Override
    public void onDetach() {

        if (mVerifySubscriber != null) {
            mVerifySubscriber.unsubscribe();
        }
        if (mImageSubscriber != null) {
            mImageSubscriber.unsubscribe();
        }
        mVerifyView = null;
    }

    @Override
    public void verifyUserToNext() {

        String accountContent = mVerifyView.getAccountContent();
        String captchaContent = mVerifyView.getCaptchaContent();

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .forgetPerStep1(accountContent,captchaContent,mVerifySubscriber = new Subscriber<BaseResult<VerifyUserResult>>() {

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

                        // onError dismisses the dialog itself, because in RxJava onCompleted does
                        // not follow onError.
                        mVerifyView.dismissLoadDialog();

                        mVerifyView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<VerifyUserResult> result) {

                      // Success with data stores the fields and advances, while success with null
                      // data does nothing. A 400 shows the top-level message only when it is
                      // non-empty, and a 402 shows the message inside data when there is one. Any
                      // other result shows nothing.
                      if(result.isSuccessRequest()){

                          VerifyUserResult data = result.getData();
                          if(data!=null){
                              findUserToken = data.getFindUserToken();
                              findUserMobile = data.getMobile();
                              findUserAccount = data.getAccount();
                              mVerifyView.nextToForgetPwd();
                          }

                      }else if (result.is400Error()&&!TextUtils.isEmpty(result.getMsg())){

                          mVerifyView.showToastTips(result.getMsg());

                      }else if(result.is402Error()){

                          VerifyUserResult data = result.getData();

                          if(data!=null&&!TextUtils.isEmpty(data.getMsg())){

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
        // The no-argument form opens the dialog rather than updating an image already in it.
        getVerifyImage(false);
    }

    /**
     *
     * 获取验证图片
     * */
    @Override
    public void getVerifyImage(final boolean isChange) {

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getVerifyImageCode(mImageSubscriber = new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        mVerifyView.showVerifyImageDialogError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mVerifyView.showVerifyImageDialogError();
                        // HTTP error statuses get a fixed server-error tip, and any other failure
                        // shows the exception's own message.
                        if (e instanceof HttpException) {
                            mVerifyView.showVerifyImageTips("服务器错误");
                        } else {
                            mVerifyView.showVerifyImageTips(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        // A null body is reported and the method returns before the try block, so
                        // the finally never closes a null body.
                        if (responseBody == null) {
                            mVerifyView.showVerifyImageTips("获取图片资源错误,请重试");
                            return;
                        }
                        try {
                            InputStream is = responseBody.byteStream();
                            if (is != null) {
                                // BitmapFactory.decodeStream returns null when the bytes cannot be
                                // decoded, which leads to the read-error branch below.
                                Bitmap bm = BitmapFactory.decodeStream(is);
                                if (bm != null) {
                                    // When isChange is true, the image in the dialog already on
                                    // screen is swapped. When it is false, the dialog opens with
                                    // this image.
                                    if (isChange) {
                                        mVerifyView.setVerifyImage(bm);
                                    } else {
                                        mVerifyView.showVerifyImageDialog(bm);
                                    }
                                } else {
                                    mVerifyView.showVerifyImageTips("图片资源读取流错误,请重试");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mVerifyView.showVerifyImageTips("获取图片资源错误,请重试");
                        } finally {
                            // The body is closed whether decoding succeeds, returns null or
                            // throws, which releases the HTTP response.
                            responseBody.close();
                        }

                    }
                });
    }
}
