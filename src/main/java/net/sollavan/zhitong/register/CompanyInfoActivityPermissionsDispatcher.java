/*
 * Routes the activity's camera permission check. If CAMERA is already granted, it calls the
 * take-photo callback at once; otherwise it either asks the activity to show a rationale or
 * requests the permission directly with request code 1. The system's answer must be forwarded here
 * through onRequestPermissionsResult, which then calls either the take-photo callback or the
 * denial handler. During the rationale, a pending request object lets the activity later continue
 * or cancel.
 */
package net.sollavan.zhitong.register;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

//权限回调
final class CompanyInfoActivityPermissionsDispatcher {
    /**
     * Only static helpers are used, and the class is not instantiated.
     */
    private CompanyInfoActivityPermissionsDispatcher() {
    }

    private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 1;

    private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = {"android.permission.CAMERA"};

    /**
     * 检查拍照权限后回调
     */
    static void pickPhotoCameraPermissionCallBackWithPermissionCheck(CompanyInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
            target.pickPhotoCameraPermissionCallBack();
        } else {
            // On the rationale path the activity receives a request object instead of the system
            // being asked, so the request is made only if the user confirms in the activity's
            // dialog.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
                target.showRationaleForPermission(new CompanyInfoActivityPickPhotoCameraPermissionCallBackPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
            }
        }
    }

    static void onRequestPermissionsResult(CompanyInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
                // Only request code 1 is handled. The camera opens when
                // PermissionUtils.verifyPermissions accepts grantResults, and any other outcome
                // goes to the denial handler.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickPhotoCameraPermissionCallBack();
                } else {
                    target.onPermissionDeniedAction();
                }
                break;
            default:
                break;
        }
    }

    private static final class CompanyInfoActivityPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive; proceed and
         * cancel do nothing once the activity has been collected.
         */
        private final WeakReference<CompanyInfoActivity> weakTarget;

        private CompanyInfoActivityPickPhotoCameraPermissionCallBackPermissionRequest(CompanyInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CompanyInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
        }

        @Override
        public void cancel() {
            CompanyInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedAction();
        }
    }
}
