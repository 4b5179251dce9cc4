/*
 * Runs a runtime permission request using the permissions, texts and callback held in a Builder.
 * request reports success at once if the permissions are already granted. Otherwise it shows
 * either an explanation popup, whose confirm button starts the system request, or a dialog that
 * sends the user to settings. The system results are combined into one outcome: all granted calls
 * requestSuccess, a denial that may be asked again calls requestFail, and a denial that cannot be
 * asked again opens the settings dialog.
 */
package net.sollavan.zhitong.util.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.tbruyelle.rxpermissions.RxPermissions;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.me.PermissionsPop;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.permission.imp.IPermission;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class Permission {

    private boolean     isShow  = false;
    private Builder     mBuilder;

    public Permission(Builder builder) {
       this.mBuilder = builder;
    }

    public void setBuilder(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * mBuilder and its IPermission must be non-null, because the first branch uses both directly.
     */
    public void request() {
        //判断已经获取权限直接返回成功方法
        if (BaseApplication.getInstance().checkPermission(mBuilder.getPermissions())) {
            //请求成功
            mBuilder.getIPermission().requestSuccess();
        } else if (mBuilder != null && mBuilder.getIPermission() != null &&
                mBuilder.getIPermission().isShowTip()) {
            //显示提示
            showPermissionsPop();
        } else {
            // When the tip is off or no callback is set, the settings dialog opens without the
            // system prompt being shown.
            showRationaleDialog();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // requestEach emits once per permission; the results are collected so that one request
        // gives one outcome.
        new RxPermissions(mBuilder.getActivity())
                .requestEach(mBuilder.getPermissions())
                .toList()
                .subscribe(results -> {
                    // With coarse granted and fine denied but still askable, allGranted is false
                    // and anyRationale is true, which gives requestFail. If fine was denied with
                    // "don't ask again", rationale is false and the settings dialog opens instead.
                    boolean allGranted = true;
                    boolean anyRationale = false;
                    for (com.tbruyelle.rxpermissions.Permission p : results) {
                        allGranted &= p.granted;
                        anyRationale |= !p.granted && p.shouldShowRequestPermissionRationale;
                    }
                    if (allGranted) {//授权成功
                        //请求成功
                        if (mBuilder.getIPermission() != null) {
                            mBuilder.getIPermission().requestSuccess();
                        }
                    } else if (anyRationale) {//拒绝了没有勾选“不再提示”
                        Log.e("TAG", "requestPermission: ");
                        //请求失败
                        mBuilder.getIPermission().requestFail();
                    } else {//拒绝了勾选“不再提示”显示去设置弹框
                        showRationaleDialog();
                    }
                });
    }

    /**
     * The popup is anchored at the bottom of viewCommon. Confirming dismisses it and starts the
     * system request; cancelling only dismisses it and reports nothing to IPermission.
     */
    private void showPermissionsPop() {
        PermissionsPop permissionsPop = new PermissionsPop(mBuilder.getActivity(), Gravity.BOTTOM);
        permissionsPop.setTitle(mBuilder.getPerPopTitle());
        permissionsPop.setContent(mBuilder.getPerPopContract());
        permissionsPop.setOnListener(new PermissionsPop.OnListener(){

            @Override
            public void onClick() {
                permissionsPop.dismiss();
                requestPermission();
            }

            @Override
            public void onCancel() {
                permissionsPop.dismiss();
            }
        });
        if (!permissionsPop.isShowing()) {
            permissionsPop.show(mBuilder.getViewCommon(), false);
        }
    }

    /**
     * 弹权限弹框显示说明
     */
    private void showRationaleDialog() {
        // isShow keeps a second dialog from opening. Both "去设置" and "取消" reset it.
        if (isShow) return;
        // The dialog cannot be cancelled, so the user must press one of the two buttons. Each
        // button reports requestFail and clears isShow, which is how the guard is reset.
        new SimpleDialog.Builder(mBuilder.getActivity())
                .title("提示信息")
                .content(mBuilder.getTipContract())
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //请求失败
                        if (mBuilder.getIPermission() != null) {
                            mBuilder.getIPermission().requestFail();
                        }
                        // Going to settings counts as a failure for now; a later request checks
                        // the permissions again.
                        SettingUtil.GoToSetting(mBuilder.getActivity());
                        isShow = false;
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //请求失败
                        if (mBuilder.getIPermission() != null) {
                            mBuilder.getIPermission().requestFail();
                        }
                        isShow = false;
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(false);
        // Set only after the dialog is shown, so a second call blocks until a button clears it.
        isShow = true;
    }

    /**
     * Collects the permissions, activity, callback and texts that Permission reads, with setters
     * that return this for chaining. Only the activity is required by the constructor, but request
     * needs the permissions and callback to be set.
     */
    public static class Builder {

        private String[]    permissions;
        private Activity    mActivity;
        private IPermission mIPermission;

        private View        mViewCommon;
        private String      perPopTitle;
        private String      perPopContract;
        private String      tipContract;

        public Builder(@NonNull Activity activity) {
            mActivity   = activity;
        }

        public final Activity getActivity() {
            return mActivity;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public IPermission getIPermission() {
            return mIPermission;
        }

        public Builder setIPermission(IPermission mIPermission) {
            this.mIPermission = mIPermission;
            return this;
        }

        public View getViewCommon() {
            return mViewCommon;
        }

        public Builder setViewCommon(View viewCommon) {
            this.mViewCommon = viewCommon;
            return this;
        }

        public String getPerPopTitle() {
            return perPopTitle;
        }

        public Builder setPerPopTitle(String perPopTitle) {
            this.perPopTitle = perPopTitle;
            return this;
        }

        public String getPerPopContract() {
            return perPopContract;
        }

        public Builder setPerPopContract(String perPopContract) {
            this.perPopContract = perPopContract;
            return this;
        }

        public String getTipContract() {
            return tipContract;
        }

        public Builder setTipContract(String tipContract) {
            this.tipContract = tipContract;
            return this;
        }
    }
}
