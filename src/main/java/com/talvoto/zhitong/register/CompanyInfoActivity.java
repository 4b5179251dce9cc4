/*
 * Runs the company-info step of registration, where the user may set a company avatar from the
 * camera or the album and enter a short name, then either submit or skip to IndexComActivity.
 * initData builds a CompanyInfoPresenter with this view and keeps no reference to it, so
 * mPresenter is set only when setPresenter is called. Camera use goes through
 * CompanyInfoActivityPermissionsDispatcher, which calls back into the annotated permission methods
 * here. A picked image comes back in onActivityResult and is passed to the presenter for upload.
 * updateUserInfo then shows the stored photo in place of the upload prompt.
 */
package com.talvoto.zhitong.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.login.IndexComActivity;
import com.talvoto.zhitong.register.contract.CompanyInfoContract;
import com.talvoto.zhitong.register.presenter.CompanyInfoPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.SettingUtil;
import com.talvoto.zhitong.widget.dialog.PickPhotoDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs this class with CompanyInfoActivityPermissionsDispatcher in the same
 * package, which calls the package-visible permission methods below.
 */
@RuntimePermissions
public class CompanyInfoActivity extends BaseActivity implements
        CompanyInfoContract.View {

    @BindView(R.id.register_submit)
    Button mButtonSubmit;
    @BindView(R.id.register_short_name)
    EditText mEditTextShortName;
    @BindView(R.id.register_com_avator)
    ImageView mImageViewComAvator;
    @BindView(R.id.register_com_avator_layout)
    LinearLayout mLlComAvator;
    /**
     * Upload prompt that updateUserInfo hides once an avatar is shown, in exchange for
     * mLlComAvator.
     */
    @BindView(R.id.register_update)
    LinearLayout mLlComUpdate;

    private CompanyInfoContract.Presenter mPresenter;
    /**
     * Created lazily on first use and then reused; the camera permission callback also reaches the
     * dialog through this field.
     */
    private PickPhotoDialog mPickPhotoDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_com_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter gets this view as its collaborator; any later mPresenter call depends on
        // setPresenter having been called first.
        new CompanyInfoPresenter(this);
    }

    @Override
    public void setPresenter(CompanyInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.register_update, R.id.register_com_avator_change, R.id.register_submit, R.id.register_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_update:
            case R.id.register_com_avator_change:
                showPickPhotoDialog();
                break;
            case R.id.register_submit:
                // An empty short name skips verification and goes straight to the index page; any
                // other text is handed to the presenter to check.
                if (TextUtils.isEmpty(getShortName())) {
                    nextToIndexPage();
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
     * Builds the dialog and its listener once; later calls only show the same instance again.
     */
    private void showPickPhotoDialog() {
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    // The dialog stays open while permission is checked;
                    // pickPhotoCameraPermissionCallBack dismisses it only once the camera is
                    // allowed.
                    CompanyInfoActivityPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(CompanyInfoActivity.this);
                }

                @Override
                public void onPickPhotoClick() {
                    // The album option opens without any runtime permission check here.
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openPickPhoto();
                }
            });
        }
        mPickPhotoDialog.show(this, getSupportFragmentManager(), "pickPhoto");
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void pickPhotoCameraPermissionCallBack() {
        // Guards against a permission grant arriving when no dialog has been built yet, in which
        // case nothing happens.
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.openTakePhoto();
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDeniedAction() {
        // Called after a denial, so the dialog offers the system settings page, and the request
        // argument is not used on that path.
        showRationaleDialog(true, null);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        showRationaleDialog(false, request);
    }

    /**
     * With isOpenSetting false, the positive button continues the pending request and the negative
     * button cancels it; cancel routes back to onPermissionDeniedAction, so the dialog then
     * reappears in settings mode.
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
                })
                .show();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the grant results to the dispatcher so it can run the camera action or the denial
        // handler for its own request code.
        CompanyInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only request code 188 is acted on; other codes
        // fall through silently.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Only the first selected item is uploaded, using its compressed file
                        // path.
                        mPresenter.upLoadUserAvatar(selectList.get(0).getCompressPath());
                    }
                    // Submit is enabled after any successful 188 result, even when the selection
                    // list is empty.
                    mButtonSubmit.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void updateUserInfo() {
        try {
            // Reads the login result held by SPUtils; any exception from reading it or loading the
            // image is printed, and the prompt and avatar views keep their current visibility.
            LoginResult user = SPUtils.getInstance().getLoginResultCom();
            GlideApp.with(this).load(user.getPhotoUrl()).loadAvatar().into(mImageViewComAvator);
            mLlComAvator.setVisibility(View.VISIBLE);
            mLlComUpdate.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getShortName() {
        // Reads the field's live text on every call, so each check sees the current input.
        return mEditTextShortName.getEditableText().toString();
    }

    @Override
    public boolean verifyShortNameStatus() {
        // Names of 1 to 6 characters are checked against the regex, and longer names fail. Empty
        // names return true.
        if (getShortName().length() > 0 && (getShortName().length() > 6
                || !RegexUtils.isZhOrEn(getShortName()))) {
            // For example, a 7-character name fails on length alone, while a 3-character name
            // fails only if RegexUtils.isZhOrEn rejects it; the toast shows before false is
            // returned.
            showToastTips("简称必须由1~6个中文字或英文组成");
            return false;
        } else {
            return true;
        }
    }
}
