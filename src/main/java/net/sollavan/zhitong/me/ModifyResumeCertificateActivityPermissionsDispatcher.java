/*
 * Runs the certificate activity's camera photo pick only when the CAMERA runtime permission is
 * granted. The check method runs the action at once if the permission is held. If the system says
 * a rationale should be shown, it hands the activity's rationale method a request object.
 * Otherwise it asks the system directly. The activity must forward its permission result to
 * onRequestPermissionsResult, which runs the action or calls the denial handler. The request
 * object holds the activity weakly, so proceeding or cancelling after the activity is gone does
 * nothing.
 */
package net.sollavan.zhitong.me;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyResumeCertificateActivityPermissionsDispatcher {
    /**
     * The request sites and the result switch use the literal 17 rather than this constant, so the
     * value has to be changed in all of them together.
     */
    private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 17;
    private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[]{"android.permission.CAMERA"};

    private ModifyResumeCertificateActivityPermissionsDispatcher() {
    }

    static void pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyResumeCertificateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
            target.pickPhotoCameraPermissionCallBack();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
            target.showRationaleForPermission(new ModifyResumeCertificateActivityPickPhotoCameraPermissionCallBackPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, 17);
        }
    }

    /**
     * Only code 17 is handled; any other request code falls to default and is ignored, so
     * unrelated requests from the same activity pass through untouched.
     */
    static void onRequestPermissionsResult(ModifyResumeCertificateActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 17:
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

    /**
     * The weak reference keeps a pending rationale from holding the activity alive while the user
     * decides.
     */
    private static final class ModifyResumeCertificateActivityPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
        private final WeakReference<ModifyResumeCertificateActivity> weakTarget;

        private ModifyResumeCertificateActivityPickPhotoCameraPermissionCallBackPermissionRequest(ModifyResumeCertificateActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        /**
         * Reissues the same system request with code 17, so its answer arrives through
         * onRequestPermissionsResult like a direct request.
         */
        public void proceed() {
            ModifyResumeCertificateActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ModifyResumeCertificateActivityPermissionsDispatcher.PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, 17);
            }
        }

        public void cancel() {
            ModifyResumeCertificateActivity target = this.weakTarget.get();
            if (target != null) {
                target.onPermissionDeniedAction();
            }
        }
    }
}
