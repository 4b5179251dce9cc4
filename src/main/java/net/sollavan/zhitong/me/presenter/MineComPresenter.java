/*
 * Drives the company-side personal center screen: each public method sends one ApiClient request
 * and hands the decoded result from its ProcessCallBack to a matching method on the contract View.
 * The only state is the View reference, which the constructor stores and registers with, and which
 * onDetach clears. bindPresenter starts the position-refresh check and the contact nickname
 * request one after the other, and their callbacks arrive independently. Avatar upload also writes
 * the returned photo URL into the company login result kept by SPUtils before asking the view to
 * refresh.
 */
package net.sollavan.zhitong.me.presenter;

import java.io.File;
import java.util.ArrayList;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.PosCheck;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.data.result.RefreshPosResult;
import net.sollavan.zhitong.data.result.UpComPictureResult;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.me.contract.MineComContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人中心Presenter 企业
 */

public class MineComPresenter implements MineComContract.Presenter {

    /**
     * Receives every callback result; it is set once in the constructor and set to null by
     * onDetach.
     */
    private MineComContract.View mView;

    public MineComPresenter(MineComContract.View view) {
        mView = view;
        // The view gets this presenter as soon as it is built, so it can call actions such as
        // getPoint or postCheck right away.
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Both requests are sent asynchronously, so either callback may reach the view first.
        this.checkRefreshPosStatus();
        this.getContactNickName();
    }

    @Override
    public void upLoadUserAvatar(String pictureStr) {
        File file = new File(pictureStr);
        // A path to a missing file returns quietly: no request is sent and the view gets no
        // callback.
        if (!file.exists()){
            return;
        }
        // The saved login result is read before the upload starts, and that same object is changed
        // and saved again once the upload succeeds.
        final LoginResult mLoginResult = SPUtils.getInstance().getLoginResultCom();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadComAvatar(getRequestFile(file, "file"),mView,new SimpleCallBack<>(mView, new ProcessCallBack<UpComPictureResult>(){

            @Override
            public void onProcessResult(UpComPictureResult upComPictureResult) {
                // With no saved company login result, the new URL is not stored, but the view is
                // still told to refresh its user info.
                if (mLoginResult != null){
                    mLoginResult.setPhotoUrl(upComPictureResult.getFileUrl());
                    SPUtils.getInstance().saveLoginResultCom(mLoginResult);
                }
                mView.updateUserInfo();
            }
        }, true));
    }

    /**
     * 构建文件上传参数
     */
    private MultipartBody.Part getRequestFile(File file, String fileParams) {

        // A null file gives a null part; the upload methods here only pass files they have already
        // checked exist.
        if (file != null) {
            // The whole file is sent as the part body with the generic multipart/form-data type;
            // the form field is named by fileParams and the part's filename is the file's own
            // name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(fileParams, file.getName(), requestFile);
        }

        return null;
    }

    @Override
    public void getPoint() {
        // The raw SimpleCallBack is built without the diamond, so the result type comes only from
        // the ProcessCallBack.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkRemanentPoint(new SimpleCallBack(mView, new ProcessCallBack<CheckRemainedPointResult>() {
            @Override
            public void onProcessResult(CheckRemainedPointResult checkRemainedPointResult) {
                mView.getPointCallBack(checkRemainedPointResult);
            }
        }, true));
    }

    /**
     * 获取当前职位列表
     */
    @Override
    public void getCurPosList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentPositionList(new SimpleCallBack<>(mView, new ProcessCallBack<PosManageResult>() {
            @Override
            public void onProcessResult(PosManageResult posManageResult) {
                // The cast to a raw ArrayList only works if getRows returns an ArrayList at
                // runtime; otherwise a ClassCastException is thrown.
                mView.getCurPosCallBack((ArrayList)posManageResult.getPosPage().getRows());
            }
        }, true));
    }

    /**
     * 刷新职位
     */
    @Override
    public void refreshCurPosAction() {
        // Refreshing here only reloads the current list; the server-side refresh of chosen
        // positions goes through refreshPos.
        getCurPosList();
    }

    /**
     * 刷新职位 职位id集合
     */
    @Override
    public void refreshPos(final ArrayList<Integer> refreshList) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).refreshPos(refreshList, new SimpleCallBack<>(mView, new ProcessCallBack<RefreshPosResult>() {
            @Override
            public void onProcessResult(RefreshPosResult refreshPosResult) {
                // The view gets back the same id list the caller passed in, not data from
                // RefreshPosResult, so it updates exactly the positions it asked for.
                mView.refreshPosSucceed(refreshList);
            }
        }, true));
    }

    /**
     * 获取当前企业信息
     * 403时提示错误信息，否则跳转到企业信息页面
     */
    @Override
    public void getComResultInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComInfo(new SimpleCallBack<>(mView, new ProcessCallBack<GetComInfoResult>(){

            @Override
            public boolean onProcessOtherCode(int code, GetComInfoResult getComInfoResult, String msg) {
                // A 403 is handled here by showing the server message, and returning true stops
                // any further handling; every other code goes to the superclass behavior.
                if (code==403){
                    mView.showComInfoErrorTips(msg);
                    return true;
                }
                return super.onProcessOtherCode(code, getComInfoResult, msg);
            }

            @Override
            public void onProcessResult(GetComInfoResult getComInfoResult) {
                mView.jumpComInfoPage(getComInfoResult);
            }
        }, true));
    }

    /**
     * 获取联系人昵称
     */
    @Override
    public void getContactNickName() {
        // Unlike the other requests, the view is passed to ApiClient as a separate argument, and
        // SimpleCallBack uses its two-argument constructor.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getContactNickName(new SimpleCallBack(mView, new ProcessCallBack<UserInfoResult>() {
            @Override
            public void onProcessResult(UserInfoResult userInfoResult) {
                mView.getContactNickNameCallBack(userInfoResult.getNickname());
            }
        }), mView);
    }

    @Override
    public void onDetach() {
        // Releases the view so the presenter no longer holds a reference to it after the screen
        // detaches.
        if (mView != null){
            mView = null;
        }
    }

    @Override
    public void postCheck() {
        // A 402 reply is not treated as a plain failure. Its PosCheck type decides the outcome,
        // and a normal success also counts as passing.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).postCheck(new SimpleCallBack<>(mView, new ProcessCallBack<PosCheck>() {

            @Override
            public boolean onProcess402(PosCheck posCheck, String json) {
                // The type is compared as a string against seven accepted values. For example, "5"
                // calls postCheckSucceed, while "1" or "7" passes the raw JSON to postCheckFailed.
                if (posCheck.getType().equals("0") ||
                        posCheck.getType().equals("3") ||
                        posCheck.getType().equals("4") ||
                        posCheck.getType().equals("5") ||
                        posCheck.getType().equals("6") ||
                        posCheck.getType().equals("8") ||
                        posCheck.getType().equals("9")) { //校验通过
                    mView.postCheckSucceed();
                } else {
                    mView.postCheckFailed(json);
                }
                // True is returned in both branches, so every 402 counts as handled.
                return true;
            }

            @Override
            public void onProcessResult(PosCheck posCheck) {
                mView.postCheckSucceed();
            }
        }, true));
    }

    @Override
    public void checkRefreshPosStatus() {
        // Runs the same check as postCheck with the same accepted types, but reports the outcome
        // as a boolean through refreshPosCheck and uses the two-argument SimpleCallBack.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).postCheck(new SimpleCallBack<>(mView, new ProcessCallBack<PosCheck>() {

            @Override
            public boolean onProcess402(PosCheck posCheck, String json) {
                if (posCheck.getType().equals("0") ||
                        posCheck.getType().equals("3") ||
                        posCheck.getType().equals("4") ||
                        posCheck.getType().equals("5") ||
                        posCheck.getType().equals("6") ||
                        posCheck.getType().equals("8") ||
                        posCheck.getType().equals("9")) { //校验通过
                    mView.refreshPosCheck(true);
                } else {
                    mView.refreshPosCheck(false);
                }
                return true;
            }

            @Override
            public void onProcessResult(PosCheck posCheck) {
                mView.refreshPosCheck(true);
            }
        }));
    }

    @Override
    public void checkFaceVerifyStatus() {
        // The face verification result is passed to the view unchanged.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkFaceVerifyStatus(new SimpleCallBack<>(mView, new ProcessCallBack<FaceVerifyStatusResult>() {
            @Override
            public void onProcessResult(FaceVerifyStatusResult faceVerifyStatusResult) {
                mView.checkFaceVerifyStatusCallBack(faceVerifyStatusResult);
            }
        }));
    }
}
