/*
 * Handles the company-info step: uploading a company avatar and saving a company short name.
 * Avatar upload sends the file as one multipart part. On success it writes the returned URL into
 * the cached company login result and asks the view to refresh. Saving the short name takes two
 * requests in a row: a verification call and then an update call. The loading dialog is shown
 * before the first request and dismissed either by a non-success code in either step or after the
 * update succeeds.
 */
package net.sollavan.zhitong.register.presenter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.UpComPictureResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.CompanyInfoContract;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 公司信息 controller.
 */

public class CompanyInfoPresenter implements CompanyInfoContract.Presenter,
        BasePresenter {

    private CompanyInfoContract.View mView;
    private WeakReference<List<ProvinceData>> mCityListData;

    /**
     * Registers itself with the view through setPresenter, so the view can call back into this
     * presenter from the moment it is constructed.
     */
    public CompanyInfoPresenter(CompanyInfoContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        // Drops the view reference so the presenter no longer holds the view after detaching.
        this.mView = null;
    }

    /**
     * 上传头像
     *
     * @param avatarPath 待上传图片存储路径
     */
    @Override
    public void upLoadUserAvatar(String avatarPath) {
        File avatar = new File(avatarPath);
        // A missing file produces no request and no feedback to the view.
        if (avatar.exists()) {
            // Read before the request and captured for the callback. On success its photo URL is
            // replaced by the server's file URL and saved back. If nothing is cached, only the
            // view refresh happens.
            final LoginResult mLoginResult = SPUtils.getInstance().getLoginResultCom();
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadComAvatar(getRequestFile(avatar, "file"), mView, new SimpleCallBack<UpComPictureResult>(mView, new ProcessCallBack<UpComPictureResult>() {
                        @Override
                        public void onProcessResult(UpComPictureResult result) {
                            if (mLoginResult != null) {
                                mLoginResult.setPhotoUrl(result.getFileUrl());
                                SPUtils.getInstance().saveLoginResultCom(mLoginResult);
                            }
                            mView.updateUserInfo();
                        }
                    }, true));
        }
    }

    /**
     * 组装上传图片的请求
     *
     * @param file 用户头像文件
     * @param key  服务端需要的key
     * @return 上传用的 Part，file 为 null 时返回 null
     */
    private MultipartBody.Part getRequestFile(File file, String key) {
        // A null file yields a null part; upLoadUserAvatar always passes an existing File here.
        if (file != null) {
            // 为file建立RequestBody实例
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // MultipartBody.Part借助文件名完成最终的上传
            return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        }
        return null;
    }

    @Override
    public void verifyComShortName() {
        // The view decides whether the short name is acceptable. When it says no, no dialog is
        // shown and no request is made.
        if (mView.verifyShortNameStatus()) {
            mView.showLoadDialog();
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .verifyComShortName(mView.getShortName(),
                            new SimpleCallBack<Object>(mView,
                                    new ProcessCallBack() {
                                        @Override
                                        public boolean onProcessOtherCode(int code, Object obj, String msg) {
                                            // Any non-success code ends the flow here, so the
                                            // dialog is closed; false is handed back to
                                            // SimpleCallBack unchanged.
                                            mView.dismissLoadDialog();
                                            return false;
                                        }

                                        @Override
                                        public void onProcessResult(Object result) {
                                            // Verification success chains straight into the save
                                            // request, and the loading dialog stays open across
                                            // both calls.
                                            updateComShortName();
                                        }
                                    }));
        }
    }

    /**
     * Reads the short name from the view again at call time rather than reusing the verified
     * value.
     */
    private void updateComShortName() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .updateComShortName(mView.getShortName(), new SimpleCallBack<Object>(mView, new ProcessCallBack() {
                    @Override
                    public boolean onProcessOtherCode(int code, Object obj, String msg) {
                        mView.dismissLoadDialog();
                        return false;
                    }

                    @Override
                    public void onProcessResult(Object result) {
                        // The final success path closes the dialog, confirms with a toast and
                        // moves the view on to the index page.
                        mView.dismissLoadDialog();
                        mView.showToastTips("保存成功！");
                        mView.nextToIndexPage();
                    }
                }));
    }

}
