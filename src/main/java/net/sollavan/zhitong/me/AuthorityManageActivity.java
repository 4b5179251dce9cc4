/*
 * Lists five permission groups (location, storage, camera, microphone, device info) and labels
 * each as granted or not. onResume refreshes every label, so the status updates after the user
 * returns from system settings. Tapping a row logs a behavior event and opens the app's settings
 * page through SettingUtil. ButterKnife assigns the label fields and routes the touch areas and
 * back button to onClick, which dispatches by view id.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SettingUtil;

public class AuthorityManageActivity extends BaseActivity {

    /**
     * These fields are package-private so the ButterKnife binding class can assign them.
     */
    @BindView(R.id.tv_locationGoSetting_authorityManageActivity)
    TextView tvLocationGoSetting;
    @BindView(R.id.tv_storeGoSetting_authorityManageActivity)
    TextView tvStoreGoStrring;
    @BindView(R.id.tv_cameraGoSetting_authorityManageActivity)
    TextView tvCameraGoSetting;
    @BindView(R.id.tv_micGoSetting_authorityManageActivity)
    TextView tvMicGoSetting;
    @BindView(R.id.tv_deviceInfoGoSetting_authorityManageActivity)
    TextView tvDeviceInfoGoSetting;
    private String TAG = AuthorityManageActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than initView so the labels reflect changes made in system
        // settings; location counts as granted only when both the coarse and the fine permission
        // are granted.
        initGoSettingTextView(tvLocationGoSetting, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION);
        initGoSettingTextView(tvStoreGoStrring, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        initGoSettingTextView(tvCameraGoSetting, Manifest.permission.CAMERA);
        initGoSettingTextView(tvMicGoSetting, Manifest.permission.RECORD_AUDIO);
        initGoSettingTextView(tvDeviceInfoGoSetting, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.view_locationTouchArea_authorityActivity,
            R.id.view_storeTouchArea_authorityActivity,
            R.id.view_cameraTouchArea_authorityActivity,
            R.id.view_micTouchArea_authorityActivity,
            R.id.view_deviceInfoTouchArea_authorityActivity,
            R.id.iv_back_authorityManageActivity})
    @Override
    public void onClick(View view) {
        // Every permission row opens the same settings page; only the logged event key differs
        // between them, and the back button just finishes the activity.
        switch (view.getId()) {
            case R.id.view_locationTouchArea_authorityActivity://位置信息
                LogUtil.takeBehaviorLog("per:app:setting:power:location");
                SettingUtil.ApplicationInfo(this);
                break;
            case R.id.view_storeTouchArea_authorityActivity://存储空间
                LogUtil.takeBehaviorLog("per:app:setting:power:storage");
                SettingUtil.ApplicationInfo(this);
                break;
            case R.id.view_cameraTouchArea_authorityActivity://相机
                LogUtil.takeBehaviorLog("per:app:setting:power:camera");
                SettingUtil.ApplicationInfo(this);
                break;
            case R.id.view_micTouchArea_authorityActivity:// 麦克风
                LogUtil.takeBehaviorLog("per:app:setting:power:Microphone");
                SettingUtil.ApplicationInfo(this);
                break;
            case R.id.view_deviceInfoTouchArea_authorityActivity://设备识别
                LogUtil.takeBehaviorLog("per:app:setting:power:equipment");
                SettingUtil.ApplicationInfo(this);
                break;
            case R.id.iv_back_authorityManageActivity:
                finish();
                break;
        }
    }

    /**
     * Returns false at the first permission that is not granted and true when all are granted, so
     * an empty argument list returns true.
     */
    private boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void initGoSettingTextView(TextView textView, String... permissions) {
        // Granted groups show "已开启" in one color; any other result shows "去设置" in a second color,
        // with the check run separately for text and color.
        textView.setText(checkPermission(permissions) ? "已开启" : "去设置");
        textView.setTextColor(getResources().getColor(checkPermission(permissions) ? R.color.color_93989E : R.color.color_0052ff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 is handled, and the result is only written to the log; labels are
        // refreshed by onResume instead.
        if (requestCode == 123) {
            //设置页返回后确认是否授权
            if (resultCode == RESULT_OK) {
                Log.e(TAG, "onActivityResult: ok");
            } else {
                Log.e(TAG, "onActivityResult: failed");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authority_manage;
    }


}
