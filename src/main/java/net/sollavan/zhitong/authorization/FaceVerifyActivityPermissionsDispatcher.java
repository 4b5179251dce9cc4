/*
 * Gates FaceVerifyActivity.cameraPermissionCallBack behind the camera permission. If the
 * permission is granted, the callback runs at once. If a rationale is due, the activity receives a
 * request object whose proceed asks the system and whose cancel reports denial. Otherwise the
 * system prompt opens under request code 5. The activity must forward onRequestPermissionsResult
 * so the code can be matched and the callback or denial handler run.
 */
package net.sollavan.zhitong.authorization;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FaceVerifyActivityPermissionsDispatcher {
    private static final int REQUEST_CAMERAPERMISSIONCALLBACK = 5;

    private static final String[] PERMISSION_CAMERAPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA"};

    private FaceVerifyActivityPermissionsDispatcher() {
    }

    static void cameraPermissionCallBackWithPermissionCheck(FaceVerifyActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAPERMISSIONCALLBACK)) {
            target.cameraPermissionCallBack();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERAPERMISSIONCALLBACK)) {
            target.showRationaleForPermission(new FaceVerifyActivityCameraPermissionCallBackPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSIONCALLBACK, REQUEST_CAMERAPERMISSIONCALLBACK);
        }
    }

    static void onRequestPermissionsResult(FaceVerifyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_CAMERAPERMISSIONCALLBACK:
            // Runs the callback only when verifyPermissions accepts the grant results; any other
            // outcome goes to the denial handler.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.cameraPermissionCallBack();
            } else {
                target.onPermissionDeniedAction();
            }
            break;
        // Other request codes are ignored here, leaving them to whatever else handles them.
        default:
            break;
        }
    }

    private static final class FaceVerifyActivityCameraPermissionCallBackPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep the activity alive; once it has been
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<FaceVerifyActivity> weakTarget;

        private FaceVerifyActivityCameraPermissionCallBackPermissionRequest(FaceVerifyActivity target) {
            this.weakTarget = new WeakReference<FaceVerifyActivity>(target);
        }

        @Override
        public void proceed() {
            FaceVerifyActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSIONCALLBACK, REQUEST_CAMERAPERMISSIONCALLBACK);
        }

        @Override
        public void cancel() {
            FaceVerifyActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedAction();
        }
    }
}
