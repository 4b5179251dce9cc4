/*
 * Drives the company sign-up screen. It fetches an image captcha and an SMS code for the mobile
 * number, checks the company name, user name and email with the server, then registers the account
 * and logs it in. Each step reads its input from the view, which must also be a Context, and
 * reports back through it. Final submission is a chain of callbacks: each success starts the next
 * request while the load dialog stays up. Requests passed through keep are cancelled by onDetach,
 * after which the view is null. A city list is loaded once, cached and reformatted for the city
 * picker.
 */
package net.sollavan.zhitong.register.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.request.LoginReqCom;
import net.sollavan.zhitong.data.request.RegisterComReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.RegisterComResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.RegisterComContract;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class RegisterComPresenter implements RegisterComContract.Presenter, BasePresenter {

    private RegisterComContract.View mView;
    /**
     * Held weakly, so the list can be collected when nothing else refers to it; mCityList is the
     * strong reference that keeps it alive while this presenter lives.
     */
    private WeakReference<List<ProvinceData>> mCityListData;
    private List<ProvinceData> mCityList;
    private Context mContext;
    // The requests sent for the view, cancelled in onDetach so that no answer reaches it after.
    private CompositeSubscription mRequests = new CompositeSubscription();

    public RegisterComPresenter(RegisterComContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        // The cast throws ClassCastException unless the view is a Context; that Context is later
        // used to set the push id after login.
        this.mContext = (Context) mView;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        mRequests.unsubscribe();
        // Callbacks that run later must not use mView after this, which is why the city list
        // callbacks check it for null.
        this.mView = null;
    }

    /**
     * Registers the subscriber for cancellation in onDetach and returns it unchanged, so it can be
     * passed inline to an ApiClient call with its own type kept.
     */
    private <S extends Subscriber<?>> S keep(S subscriber) {
        mRequests.add(subscriber);
        return subscriber;
    }

    @Override
    public void getRegisterVerifyImage(final boolean bChanged) {
        // The view checks the mobile number first; if it rejects the number, no request is sent.
        if (!mView.verifyMobileStatus()) {
            return;
        }

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getVerifyImageCode(keep(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        mView.showVerifyImageDialogError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showVerifyImageDialogError();
                        // An HTTP error status gets a fixed message, while other failures, such as
                        // network errors, show the exception's own message.
                        if (e instanceof HttpException) {
                            mView.showVerifyImageTips("服务器错误");
                        } else {
                            mView.showVerifyImageTips(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (body == null) {
                            mView.showVerifyImageTips("获取图片资源错误,请重试");
                        } else {
                            try {
                                InputStream is = body.byteStream();
                                if (is != null) {
                                    // A body that is not a decodable image gives a null bitmap and
                                    // the read-error tip rather than an exception; a null stream
                                    // shows nothing.
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                                    if (bitmap != null) {
                                        // bChanged true means a captcha dialog is already open and
                                        // only its image is swapped; false opens the dialog with
                                        // this first image.
                                        if (bChanged) {
                                            mView.setVerifyImage(bitmap);
                                        } else {
                                            mView.showVerifyImageDialog(bitmap);
                                        }
                                    } else {
                                        mView.showVerifyImageTips("图片资源读取流错误,请重试");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showVerifyImageTips("获取图片资源错误,请重试");
                            } finally {
                                // Runs on every path through the decode, including exceptions, so
                                // the response is always released.
                                body.close();
                            }
                        }
                    }
                }));
    }

    @Override
    public void getModifyMobileSmsCode(String captcha) {
        if (!mView.verifyMobileStatus()) {
            return;
        }

        // The mobile number, the typed captcha and the fixed scene name register are sent together
        // in one request.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyCommonSmsCode(mView.getMobile(), captcha, "register",
                        keep(new SimpleCallBack<>(mView, new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object result) {
                                mView.showCountTime();
                            }

                            @Override
                            public boolean onProcess400(Object result, String message) {
                                // On a 400 answer a fresh captcha image is fetched with bChanged
                                // true, so it replaces the image in the open dialog; the default
                                // 400 handling still runs through super.
                                getRegisterVerifyImage(true);
                                return super.onProcess400(result, message);
                            }
                        }, true)));
    }

    @Override
    public void verifyRegisterComName() {
        if (TextUtils.isEmpty(mView.getComName())) {
            return;
        }

        // Not passed through keep, so onDetach does not cancel it, and the success handler does
        // nothing.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyRegisterComName(mView.getComName(), new SimpleCallBack<>(mView,
                        new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object result) {

                            }
                        }));
    }

    @Override
    public void verifyRegisterUsername() {
        if (TextUtils.isEmpty(mView.getUserName())) {
            return;
        }

        // Same as the company name check: not kept for cancellation, and nothing is done on
        // success.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyRegisterUsername(mView.getUserName(), new SimpleCallBack<>(mView,
                        new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object result) {

                            }
                        }));
    }

    @Override
    public void getCityPickData() {
        // A cached list was already formatted when it was loaded, so it is shown directly. The
        // list is loaded when none is held yet.
        if (mCityListData != null && mCityListData.get() != null) {
            mView.showCityPickDialog();
        } else {
            // Closed again in loadComplete.
            mView.showLoadDialog();
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String error) {
                    // The load can finish after onDetach has cleared mView, so each callback
                    // checks it first.
                    if (mView != null) {
                        mView.showToastTips(error);
                    }
                }

                @Override
                public void loadSuccess(List<ProvinceData> result) {

                    // A null or empty result shows no picker; only loadComplete closes the load
                    // dialog.
                    if (result != null && result.size() > 0) {
                        // A list that is still held is kept rather than replaced, so the picker
                        // keeps working on the same object.
                        if (mCityListData == null || mCityListData.get() == null) {
                            mCityListData = new WeakReference<>(result);
                        }
                        // The strong reference stops the weakly held list from being collected
                        // while this presenter lives.
                        mCityList = mCityListData.get();
                        // Runs before the picker is shown, so the picker sees the replaced
                        // entries.
                        formatCityData();
                        if (mView != null) {
                            mView.showCityPickDialog();
                        }
                    }
                }

                @Override
                public void loadComplete() {
                    if (mView != null) {
                        mView.dismissLoadDialog();
                    }
                }
            });
        }
    }

    /**
     * Replaces in place each province whose id is in a fixed list of four ids with the result of
     * ProvinceData.copyProvinceData; other entries are left as they are. It is only called after
     * mCityListData was set and mCityList holds the list, so get() cannot be null here.
     */
    private void formatCityData() {
        List<Integer> extraItems = Lists.newArrayList(
                11000000, 10000000, 12000000, 13000000);
        for (int i = 0; i < mCityListData.get().size(); i++) {
            ProvinceData data = mCityListData.get().get(i);
            if (extraItems.contains(data.getId())) {
                mCityListData.get().set(i, ProvinceData.copyProvinceData(data));
            }
        }
    }

    @Override
    public List<ProvinceData> getCityPickListData() {
        // Can return null before the first load.
        return mCityListData != null ? mCityListData.get() : null;
    }

    @Override
    public void verifyRegisterCom() {
        // Only a form that passes the view's check starts the chain: company name, user name,
        // email, register, then login.
        if (!mView.verifyRegisterStatus()) {
            return;
        }

        // Stays shown through all the chained requests. It is closed by the first step that gets a
        // non-success code, or at the end of loginCom.
        mView.showLoadDialog();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyComName(mView.getComName(),
                keep(new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                        verifyComUserName();
                    }

                    // A result code other than success stops the chain here, so later steps are
                    // never started.
                    @Override
                    public boolean onProcessOtherCode(int code, Object result, String msg) {
                        mView.dismissLoadDialog();
                        return false;
                    }
                })));
    }

    /**
     * Second step, run only after the company name passed; on success it starts the email check.
     */
    private void verifyComUserName() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyComUserName(mView.getUserName(), keep(new SimpleCallBack<>(mView,
                        new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object result) {
                                verifyComEmail();
                            }

                            @Override
                            public boolean onProcessOtherCode(int code, Object result, String msg) {
                                mView.dismissLoadDialog();
                                return false;
                            }
                        })));
    }

    /**
     * Third step; a passing email leads to registerCom.
     */
    private void verifyComEmail() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyComEmail(mView.getEmail(), keep(new SimpleCallBack<>(mView,
                        new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object result) {
                                registerCom();
                            }

                            @Override
                            public boolean onProcessOtherCode(int code, Object result, String msg) {
                                mView.dismissLoadDialog();
                                return false;
                            }
                        })));
    }

    /**
     * Called after login. It is not passed through keep, and its success handler does nothing, so
     * its result does not change the screen.
     */
    private void verifyComEmailActivate() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyComEmailActivate(mView.getEmail(), new SimpleCallBack<>(mView,
                        new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object result) {

                            }
                        }));
    }

    private void registerCom() {
        // Built from the view's fields at this moment, after all three server checks passed.
        RegisterComReq req = new RegisterComReq(
                mView.getComName(),
                Integer.valueOf(mView.getLocation()),
                mView.getUserName(),
                mView.getPassWord(),
                mView.getEmail(),
                mView.getCaptcha(),
                mView.getNickName(),
                mView.getMobile()
        );
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .registerCom(req, keep(new SimpleCallBack<>(mView, new ProcessCallBack<RegisterComResult>() {
                    @Override
                    public void onProcessResult(RegisterComResult result) {
                        // The new account is logged in with the same user name and password before
                        // success is reported.
                        loginCom();
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, RegisterComResult result, String msg) {
                        mView.dismissLoadDialog();
                        return false;
                    }
                })));
    }

    private void loginCom() {
        // The credentials are read from the view again, so they match the ones just registered
        // unless the form changed in between.
        String userName = mView.getUserName();
        String passWord = mView.getPassWord();
        LoginReqCom mReqCom = new LoginReqCom(userName, passWord);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .loginCom(mReqCom, keep(new SimpleCallBack<>(mView, new ProcessCallBack<LoginResult>() {
                    @Override
                    public void onProcessResult(LoginResult result) {
                        // The login result is saved before the push id and email activation steps
                        // run, and before the view is told of success.
                        SPUtils.getInstance().saveLoginResultCom(result);
                        Common.setPushCid(mContext);
                        verifyComEmailActivate();

                        mView.dismissLoadDialog();
                        mView.registerSuccess(result);
                    }
                })));
    }
}
