/*
 * Collects a name and ID number, has the presenter check them, gets camera permission, runs the
 * cloud face-verify SDK and finally opens FaceVerifyResultActivity with the outcome. Control
 * passes back and forth with the presenter. submitIdentity asks it to check the ID, and
 * checkIdNoValidationCallback starts the camera permission check. cameraPermissionCallBack then
 * shows the loading dialog and requests SDK input data, initWbSdkInputDataCallback logs into the
 * SDK and starts face capture, and a successful capture is submitted to the presenter, whose
 * callbacks navigate. mName and mIdNo are set on submit and reused by every later step, and the
 * SDK credentials come from manifest meta-data read in initData.
 */
package net.sollavan.zhitong.authorization;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.authorization.contract.FaceVerifyContract;
import net.sollavan.zhitong.authorization.presenter.FaceVerifyPresenter;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.IdNoValidationResult;
import net.sollavan.zhitong.data.result.WbSdkInputDataResult;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.BadgeUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FaceVerifyActivity extends BaseActivity implements FaceVerifyContract.View {
    private static final String BUNDLE_KEY_IS_FORCED_STAY = "BUNDLE_KEY_IS_FORCED_STAY";
    private static final String TAG = "FaceVerifyActivity";
    @BindView(R.id.head_title_content) TextView mHeadTitleContent;
    @BindView(R.id.tv_tips_FaceVerifyActivity) TextView mTips;
    @BindView(R.id.et_name_FaceVerifyActivity) EditText mEtName;
    @BindView(R.id.et_idNo_FaceVerifyActivity) EditText mEtIdNo;
    @BindView(R.id.btn_submitIdentity_FaceVerifyActivity) Button mSubmitBtn;

    private FaceVerifyContract.Presenter mPresenter;
    private String mIdNo;
    private String mName;
    private int isForcedStay; //是否强制停留在页面上
    private String appId = "";
    private String secret = "";
    private String keyLicence = "";
    private ProgressDialog progressDlg;

    private static final long CLICK_GAP = 1000L;
    /**
     * Static, so the one-second submit guard is shared by every instance of this activity within
     * the process.
     */
    private static long clickTime = 0L;

    public static Bundle newBundle(int isForcedStay) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_IS_FORCED_STAY, isForcedStay);
        return bundle;
    }

    /**
     * Only the restored state bundle is read here. When it is null, isForcedStay keeps its default
     * 0; when it lacks the key, it becomes 1.
     */
    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        if (savedInstanceState != null) {
            isForcedStay = savedInstanceState.getInt(BUNDLE_KEY_IS_FORCED_STAY, 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_face_verify;
    }

    /**
     * A null presenter is ignored, leaving any earlier one in place; bindPresenter runs once for
     * each presenter accepted.
     */
    @Override
    public void setPresenter(FaceVerifyContract.Presenter presenter) {
        if (presenter != null) {
            mPresenter = presenter;
            mPresenter.bindPresenter();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; mPresenter is only assigned through setPresenter, and
        // every later presenter call relies on that.
        new FaceVerifyPresenter(this);

        // Reads the SDK app id, secret and licence from this activity's manifest meta-data. If the
        // lookup throws, appId and keyLicence stay empty strings and are passed to the SDK as
        // such.
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getString("WB_FACE_APPID");
            secret = info.metaData.getString("WB_FACE_SECRET");
            keyLicence = info.metaData.getString("WB_FACE_LICENCE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("实名认证");
        mTips.setText(Html.fromHtml("根据<font color=\"#FFA11A\">《个人信息保护法》</font>，为了保护您的个人隐私安全，" +
                "本次实名认证全程采用第三方腾讯云完成，<font color=\"#FFA11A\">本平台不涉及您的任何人脸识别信息</font>，请放心使用。"));

        // Any earlier dialog is dismissed before a new one replaces it, so a repeated initView
        // leaves no dialog stranded on screen.
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        progressDlg = new ProgressDialog(this);
        progressDlg.setMessage("加载中...");
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setCancelable(true);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This later call decides, so the dialog cannot be cancelled by the user and only
        // hideLoading closes it.
        progressDlg.setCancelable(false);
    }

    /**
     * Called when SDK input data fails to load and when SDK login succeeds or fails. These are the
     * paths that follow cameraPermissionCallBack showing the dialog.
     */
    public void hideLoading() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
    }

    @Override
    public void checkIdNoValidationCallback(IdNoValidationResult item) {
        // Only an allowed ID moves on to the camera permission step; otherwise the result's
        // message is shown and the user can edit and resubmit.
        if (item.getAllow()) {
            FaceVerifyActivityPermissionsDispatcher.cameraPermissionCallBackWithPermissionCheck(this);
        } else {
            showToastTips(item.getMessage());
        }
    }

    @Override
    public void checkIdNoValidationFail(String msg) {
        showToastTips(msg);
    }

    @Override
    public void initWbSdkInputDataCallback(WbSdkInputDataResult mItem) {
        openCloudFaceService(mItem);
    }

    @Override
    public void initWbSdkInputDataFail(String msg) {
        hideLoading();
        showToastTips(msg);
    }

    @Override
    public void submitFaceInfoCallback() {
        // mName is the trimmed name captured by the last submitIdentity.
        nextToResultPage(mName, FaceVerifyResultActivity.VERIFY_SUCCESS, "");
    }

    @Override
    public void submitFaceInfoFail(String msg) {
        nextToResultPage(mName, FaceVerifyResultActivity.VERIFY_FAIL, msg);
    }

    /**
     * The activity finishes only when flag equals VERIFY_SUCCESS. For any other flag, this page
     * stays under the result page, so the user can come back to it and retry.
     */
    public void nextToResultPage(String mName, int flag, String msg) {
        ActivityUtil.startActivity(FaceVerifyResultActivity.newBundle(mName, flag, msg), FaceVerifyResultActivity.class);
        if (flag == FaceVerifyResultActivity.VERIFY_SUCCESS) {
            finish();
        }
    }

    public void openCloudFaceService(WbSdkInputDataResult mItem) {
        Log.e(TAG, "openCloudFaceService");
        // Builds the SDK input from mItem's face id, order number, nonce, user id and sign, plus
        // the manifest app id and licence. The version string and GRADE mode are fixed.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                mItem.getFaceId(),
                mItem.getOrderNo(),
                appId,
                "1.0.0",
                mItem.getNonce(),
                mItem.getUserId(),
                mItem.getSign(),
                FaceVerifyStatus.Mode.GRADE,
                keyLicence);
        // Options handed to initSdk by key. The SDK's own success and fail pages are turned off,
        // so every outcome is routed through the listeners below.
        Bundle bundle = new Bundle();
        bundle.putSerializable("inputData", inputData);
        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", false);
        bundle.putString("colorMode", "white");
        bundle.putBoolean("videoUpload", false);
        bundle.putBoolean("playVoice", false);
        bundle.putString("compareType", "idCard");
        bundle.putBoolean("isEnableLog", false);

        Log.e(TAG, "WbCloudFaceVerifySdk initSdk");
        WbCloudFaceVerifySdk.getInstance().initSdk(getContext(), bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                //登录成功
                Log.e(TAG, "登录sdk成功");
                // Login succeeded, so the loading dialog opened in cameraPermissionCallBack is
                // closed before face capture starts.
                hideLoading();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(getContext(), new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        //刷脸结束，开始处理刷脸结果
                        if (result != null) {
                            if (result.isSuccess()) {
                                //刷脸成功
                                Log.d(TAG, "刷脸成功! "
                                        + "liveRate=" + result.getLiveRate() + "; "
                                        + "similarity=" + result.getSimilarity());
                                // The order number, ID, name, live rate and similarity go to the
                                // presenter, whose submitFaceInfoCallback or submitFaceInfoFail
                                // then opens the result page.
                                mPresenter.submitFaceInfo(mItem.getOrderNo(), mIdNo, mName, result.getLiveRate(), result.getSimilarity());
                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.e(TAG, "刷脸失败！"
                                                    + "domain=" + error.getDomain() + "; "
                                                    + "code= " + error.getCode() + "; "
                                                    + "desc=" + error.getDesc() + "; "
                                                    + "reason=" + error.getReason());
                                    // This branch only adds the scores to the log; navigation is
                                    // the same for every error domain.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.e(TAG, "对比失败，"
                                                + "liveRate=" + result.getLiveRate()
                                                + "; similarity=" + result.getSimilarity());
                                    }
                                    // The SDK's reason text becomes the message shown on the
                                    // result page.
                                    nextToResultPage(mName, -1, error.getReason());
                                } else {
                                    // A null error only logs, so the user stays on this page with
                                    // no message shown.
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            // A null result likewise only logs and leaves the user here.
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.e(TAG, "登录sdk失败");
                hideLoading();
                if (error != null) {
                    Log.e(TAG, "登录失败！"
                            + "domain=" + error.getDomain() + "; "
                            + "code= " + error.getCode() + "; "
                            + "desc=" + error.getDesc() + "; "
                            + "reason=" + error.getReason());
                    // Parameter errors get a different toast prefix from other login failures;
                    // both append the SDK description.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        showToastTips("传入参数有误！" + error.getDesc());
                    } else {
                        showToastTips("登录刷脸sdk失败！" + error.getDesc());
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.head_title_back, R.id.btn_submitIdentity_FaceVerifyActivity})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.btn_submitIdentity_FaceVerifyActivity:
                // Drops a submit within 1000 ms of the last accepted one. For example, accepted at
                // t=5000, a tap at 5600 is ignored (600 < 1000), while a tap at 6100 passes (1100)
                // and resets clickTime.
                if (System.currentTimeMillis() - clickTime < CLICK_GAP) {
                    Log.e(TAG, "duplicate click faceGradeFaceId!");
                    return;
                }
                clickTime = System.currentTimeMillis();
                submitIdentity();
                break;
        }
    }

    @OnTextChanged(value = {R.id.et_name_FaceVerifyActivity, R.id.et_idNo_FaceVerifyActivity})
    public void onTextChanged() {
        // The button is enabled only when both fields hold non-whitespace text, so a name made
        // only of spaces keeps it disabled.
        mSubmitBtn.setEnabled(!(TextUtils.isEmpty(mEtName.getText().toString().trim()) ||
                TextUtils.isEmpty(mEtIdNo.getText().toString().trim())));
    }

    /**
     * Reads both fields trimmed and upper-cases any lowercase x in the ID, so an ID ending "123x"
     * is checked as ending "123X".
     */
    public void submitIdentity() {
        mName = mEtName.getText().toString().trim();
        mIdNo = mEtIdNo.getText().toString().trim();
        if (mIdNo.contains("x"))
            mIdNo = mIdNo.replace('x', 'X');
        mPresenter.checkIdNoValidation(mIdNo);
    }

    /**
     * Normalises the fields the same way as submitIdentity, overwriting mName and mIdNo. It
     * returns true only when IdentifyCardValidate.validate_effective hands back exactly that
     * normalised ID.
     */
    private Boolean checkOnId() {
        mName = mEtName.getText().toString().trim();
        mIdNo = mEtIdNo.getText().toString().trim();
        if (mIdNo.contains("x"))
            mIdNo = mIdNo.replace('x', 'X');
        String idNum = IdentifyCardValidate.validate_effective(mIdNo);
        return idNum.equals(mIdNo);
    }

    /**
     * Reached at once when permission is already held, or after a grant. It relies on initView
     * having created progressDlg and on submitIdentity having set mIdNo and mName.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void cameraPermissionCallBack() {
        progressDlg.show();
        mPresenter.initWbSdkInputData(mIdNo, mName);
    }

    /**
     * After a denial, the dialog's confirm button opens the app settings page instead of asking
     * again.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDeniedAction() {
        showRationaleDialog(true, null);
    }

    /**
     * Here the request is non-null, and the dialog's buttons proceed with it or cancel it.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(final PermissionRequest request) {
        showRationaleDialog(false, request);
    }

    /**
     * request is only touched when isOpenSetting is false, which is why the denial path can pass
     * null. Cancelling a rationale request reaches onPermissionDeniedAction through the dispatcher
     * and shows this dialog again in settings mode.
     */
    private void showRationaleDialog(boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("人脸识别需要摄像头权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .buttonRippleColor(ResourceUtils.getColor(R.color.color_blue))
                .withPositiveContent("确定", (dialog, which) -> {
                    if (isOpenSetting){
                        SettingUtil.GoToSetting(this);
                    }else{
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .withNegativeContent("取消", (dialog, which) -> {
                    if (!isOpenSetting)
                        request.cancel();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the dispatcher never learns the camera request's outcome, and
        // neither cameraPermissionCallBack nor the denial dialog would run.
        FaceVerifyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // 0 allows normal back navigation; any other value, including the 1 defaulted from saved
        // state, turns back into a logout confirmation.
        if (isForcedStay == 0) {
            super.onBackPressed();
        } else {
            logoutDialog();
        }
    }

    private void logoutDialog() {
        new SimpleDialog.Builder(this)
                .title("确定要退出登录吗")
                .withPositiveContent("确定", (dialog, which) -> {
                    // Resets the badge count, then asks the presenter to log out and closes the
                    // dialog.
                    BadgeUtil.resetBadgeCount(getContext());
                    mPresenter.logOutAccount();
                    dialog.dismiss();
                })
                .withNegativeContent("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }
}
