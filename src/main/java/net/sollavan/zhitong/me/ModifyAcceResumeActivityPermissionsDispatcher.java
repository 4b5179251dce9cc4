/*
 * Gates the activity's photo pick behind the CAMERA runtime permission. Calling
 * pickPhotoCameraPermissionCallBackWithPermissionCheck leads to one of three outcomes. If the
 * permission is already held, pickPhotoCameraPermissionCallBack runs at once. If a rationale is
 * due, the activity gets a PermissionRequest to proceed or cancel. Otherwise the system dialog is
 * requested. The activity must forward its permission results to onRequestPermissionsResult here,
 * so that request code 13 ends in either the callback or onPermissionDeniedAction.
 */
package net.sollavan.zhitong.me;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyAcceResumeActivityPermissionsDispatcher {
    /**
     * Request code 13 must stay equal to the literal passed in proceed(), or results from the
     * rationale path would fall into the default branch and be ignored.
     */
    private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 13;
    private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[]{"android.permission.CAMERA"};

    private ModifyAcceResumeActivityPermissionsDispatcher() {
    }

    static void pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyAcceResumeActivity target) {
        // Checked in order: granted runs the action directly, a due rationale defers to the
        // activity's dialog, and any other case asks the system.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
            target.pickPhotoCameraPermissionCallBack();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
            target.showRationaleForPermission(new ModifyAcceResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
        }
    }

    /**
     * Only code 13 is handled; results for any other request code do nothing here, so the activity
     * may route all its results through this method.
     */
    static void onRequestPermissionsResult(ModifyAcceResumeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
                // Any result that fails verification is treated as a denial, so the action runs
                // only when the CAMERA result is granted.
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

    private static final class ModifyAcceResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending rationale from holding a finished activity; once it is
         * collected, proceed and cancel silently do nothing.
         */
        private final WeakReference<ModifyAcceResumeActivity> weakTarget;

        private ModifyAcceResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest(ModifyAcceResumeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            ModifyAcceResumeActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ModifyAcceResumeActivityPermissionsDispatcher.PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, 13);
            }

        }

        /**
         * Cancelling the rationale is handled the same as a denied permission.
         */
        public void cancel() {
            ModifyAcceResumeActivity target = this.weakTarget.get();
            if (target != null) {
                target.onPermissionDeniedAction();
            }

        }
    }
}
