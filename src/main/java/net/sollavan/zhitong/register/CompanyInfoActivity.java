/*
 * Drives the company details step of registration: the user may pick a company avatar from the
 * camera or the gallery and enter a short company name, or skip straight to the company index
 * page. Clicks arrive in onViewClicked, which either opens the photo dialog or hands off to the
 * presenter. The camera path goes through the permissions dispatcher, which calls back into
 * pickPhotoCameraPermissionCallBack, showRationaleForPermission or onPermissionDeniedAction. The
 * picked image returns through onActivityResult, and its compressed path is sent to the presenter
 * for upload. updateUserInfo, getShortName and verifyShortNameStatus are the view methods the
 * presenter can call, and mPresenter must be set through setPresenter before any click reaches it.
 */
package net.sollavan.zhitong.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.register.contract.CompanyInfoContract;
import net.sollavan.zhitong.register.presenter.CompanyInfoPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The camera-check methods are not private, so the dispatcher in the same package can call them
 * directly on this activity.
 */
@RuntimePermissions
public class CompanyInfoActivity extends BaseActivity implements CompanyInfoContract.View {

    @BindView(R.id.register_com_avator)
    ImageView mImageViewComAvator;
    @BindView(R.id.register_com_avator_layout)
    LinearLayout mLlComAvator;
    @BindView(R.id.register_update)
    LinearLayout mLlComUpdate;
    @BindView(R.id.register_submit)
    Button mButtonSubmit;
    @BindView(R.id.register_short_name)
    EditText mEditTextShortName;

    /**
     * Assigned only in setPresenter and null until then, so a submit with a non-empty name and a
     * returned photo both depend on it having been set.
     */
    private CompanyInfoContract.Presenter mPresenter;
    /**
     * Created lazily on the first avatar click and reused afterwards, so its listener is attached
     * only once.
     */
    private PickPhotoDialog mPickPhotoDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is filled only when setPresenter is
        // called with it.
        new CompanyInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_com_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter(CompanyInfoContract.Presenter Presenter) {
        mPresenter = Presenter;
    }

    @OnClick({R.id.register_update, R.id.register_submit, R.id.register_com_avator_change, R.id.register_skip})
    public void onViewClicked(View view) {
        // register_update and register_com_avator_change share one path, and both open the photo
        // dialog.
        switch (view.getId()) {
            case R.id.register_update:
            case R.id.register_com_avator_change:
                showPickPhotoDialog();
                break;
            case R.id.register_submit:
                // The short name is optional: empty text goes straight to the index page with no
                // verification. Any non-empty text, for example "ABC", is handed to the presenter
                // instead.
                if (TextUtils.isEmpty(getShortName())) {
                    nextToIndexPage();
                    return;
                } else {
                    mPresenter.verifyComShortName();
                }
                break;
            case R.id.register_skip:
                nextToIndexPage();
                break;
        }
    }

    @Override
    public void nextToIndexPage() {
        ActivityUtil.startActivity(IndexComActivity.class);
    }

    /**
     * 拍照/相册dialog显示
     */
    private void showPickPhotoDialog() {
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            // Taking a photo must first pass the camera permission check, while the gallery choice
            // opens directly with no permission request from this class.
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    CompanyInfoActivityPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(CompanyInfoActivity.this);
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openPickPhoto();
                }
            });
        }
        // Shown on every click, including when the dialog instance already exists.
        mPickPhotoDialog.show(this, getSupportFragmentManager(),
                "pickPhoto");
    }

    //拍照权限回调
    @NeedsPermission(Manifest.permission.CAMERA)
    public void pickPhotoCameraPermissionCallBack() {
        // Does nothing when this activity instance has not yet created the dialog.
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.openTakePhoto();
        }
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onPermissionDeniedAction() {
        // The denied path passes a null request. The dialog reads the request only when
        // isOpenSetting is false, so it is never dereferenced on this path.
        showRationaleDialog(true, null);
    }

    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleForPermission(PermissionRequest request) {
        showRationaleDialog(false, request);
    }

    /**
     * When isOpenSetting is true, OK opens the settings page and Cancel only closes the dialog.
     * When it is false, OK resumes the pending system request and Cancel cancels it; cancelling
     * routes to onPermissionDeniedAction, which shows this dialog again in settings mode.
     */
    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("拍照需要摄像头权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(CompanyInfoActivity.this);
                        } else {
                            dialog.dismiss();
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isOpenSetting) {
                            request.cancel();
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher gets the result first, so a granted camera permission opens the camera
        // and a denial shows the settings dialog.
        CompanyInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only RESULT_OK together with the picture selector's request
        // code is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is uploaded, using its compressed file path, and an
                // empty list uploads nothing.
                if (selectList.size() > 0) {

                    mPresenter.upLoadUserAvatar(selectList.get(0).getCompressPath());
                }
                // Submit is enabled after any successful return from the selector, even one with
                // an empty list.
                mButtonSubmit.setEnabled(true);
            }

        }
    }


    @Override
    public void updateUserInfo() {
        // If any step throws, the exception is printed and the remaining steps are skipped, so the
        // layouts keep their previous visibility.
        try {
            LoginResult resultCom;
            resultCom = SPUtils.getInstance().getLoginResultCom();
            GlideApp.with(this)
                    .load(resultCom.getPhotoUrl())
                    .loadAvatar()
                    .into(mImageViewComAvator);
            // Once an avatar is shown, the avatar row replaces the upload prompt.
            mLlComAvator.setVisibility(View.VISIBLE);
            mLlComUpdate.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getShortName() {
        return mEditTextShortName.getEditableText().toString();
    }

    @Override
    public boolean verifyShortNameStatus() {
        boolean result = true;
        // Empty text passes with no message because the name is optional. Non-empty text fails
        // when it is longer than six characters or when RegexUtils.isZhOrEn rejects it. For
        // example, "ABCDEFG" has 7 characters, so it fails on length alone and the toast is shown.
        if (getShortName().length() > 0 && (getShortName().length() > 6 || !RegexUtils.isZhOrEn(getShortName()))) {
            result = false;
            showToastTips("简称必须由1~6个中文字或英文组成");
        }
        return result;
    }

}
