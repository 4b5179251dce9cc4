/*
 * Does the face-verification screen's network work: it builds request objects, sends them through
 * the shared ApiClient, and routes each outcome to the view's success or fail method. ID numbers
 * are DES-encrypted with the class's fixed IV and key for the validation and record-saving calls,
 * but sent as given for SDK input setup. Logout clears the stored user token, restarts at the
 * company login screen on a cleared task, and also signs out of the chat server.
 */
package net.sollavan.zhitong.authorization.presenter;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.nio.charset.StandardCharsets;

import net.sollavan.zhitong.authorization.contract.FaceVerifyContract;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.data.request.EncryptIdNoReq;
import net.sollavan.zhitong.data.request.InitWbSdkInputDataReq;
import net.sollavan.zhitong.data.request.SaveFaceVerifyRecordReq;
import net.sollavan.zhitong.data.result.IdNoValidationResult;
import net.sollavan.zhitong.data.result.WbSdkInputDataResult;
import net.sollavan.zhitong.login.ComLoginActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.DesUtil;
import net.sollavan.zhitong.util.LogUtil;

public class FaceVerifyPresenter implements FaceVerifyContract.Presenter {

    /**
     * checkIdNoValidation and submitFaceInfo both use these two values, so both send the ID number
     * encrypted the same way. Changing either value changes what the server receives.
     */
    private final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private final String IV = "IV_PLACEHOLDER";

    private FaceVerifyContract.View mView;

    /**
     * Because of this cast, the given view must implement FaceVerifyContract.View, or construction
     * throws ClassCastException.
     */
    public FaceVerifyPresenter(BaseView baseView) {
        this.mView = (FaceVerifyContract.View) baseView;
        mView.setPresenter(this);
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
    public void checkIdNoValidation(String encryptIdNo) {
        // The incoming value is encrypted here before it goes into the request, so passing an
        // already encrypted value would encrypt it twice.
        String idNo = DesUtil.encrypt(encryptIdNo, StandardCharsets.UTF_8, IV, DES_KEY);
        EncryptIdNoReq req = new EncryptIdNoReq();
        req.setEncryptIdNo(idNo);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkIdNoValidation(req, new SimpleCallBack<>(mView, new ProcessCallBack<IdNoValidationResult>() {
                    @Override
                    public void onProcessResult(IdNoValidationResult data) {
                        mView.checkIdNoValidationCallback(data);
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, IdNoValidationResult data, String msg) {
                        mView.checkIdNoValidationFail(msg);
                        // The view's fail handler runs first. The base ProcessCallBack's default
                        // handling then decides the return value.
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }, false));
    }

    @Override
    public void submitFaceInfo(String orderSeq, String idNo, String name, String livenessVal, String compareVal) {
        SaveFaceVerifyRecordReq req = new SaveFaceVerifyRecordReq();
        req.setOrderNo(orderSeq);
        req.setIdNo(DesUtil.encrypt(idNo, StandardCharsets.UTF_8, IV, DES_KEY));
        req.setName(name);
        req.setLiveRate(livenessVal);
        req.setSimilarity(compareVal);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .saveFaceVerifyRecord(req, new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        mView.submitFaceInfoCallback();
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, Object data, String msg) {
                        mView.submitFaceInfoFail(msg);
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }, false));
    }

    @Override
    public void initWbSdkInputData(String idNo, String name) {
        InitWbSdkInputDataReq req = new InitWbSdkInputDataReq();
        // Unlike the validation and record-saving requests, this one sends the ID number without
        // encryption.
        req.setIdNo(idNo);
        req.setName(name);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .initWbSdkInputData(req, new SimpleCallBack<>(mView, new ProcessCallBack<WbSdkInputDataResult>() {
                    @Override
                    public void onProcessResult(WbSdkInputDataResult data) {
                        mView.initWbSdkInputDataCallback(data);
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, WbSdkInputDataResult data, String msg) {
                        mView.initWbSdkInputDataFail(msg);
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }, false));
    }

    @Override
    public void logOutAccount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .accountDropOut(new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public boolean onProcessOtherCode(int code, Object data, String msg) {
                        // A non-success response takes the same local logout path as success and
                        // returns true, so the local session ends whatever the server answers.
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object data) {
                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }, true));

        // Runs right after the account request is queued rather than from its callback, so the
        // chat logout happens regardless of the server's reply.
        logOutIMServer();
    }

    //登出im
    private void logOutIMServer() {
        // Success and progress are ignored and a failure is only logged with its code, so the
        // caller is never told whether the chat logout worked.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, String message) {
                LogUtil.e("logout" + " error:" + code);
            }
        });
    }
}
