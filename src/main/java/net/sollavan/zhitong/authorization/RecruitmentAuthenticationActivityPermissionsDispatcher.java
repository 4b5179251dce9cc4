/*
 * Runs the permission checks for two RecruitmentAuthenticationActivity actions, one that needs the
 * camera and storage and one that needs only storage. It calls the matching activity callback once
 * the permissions are held. Each check method does one of three things: it runs the action at
 * once, asks the activity to show its rationale with a request object whose proceed or cancel
 * finishes the choice, or asks the system for the permissions. The system's answer reaches the
 * action or its denied handler only through onRequestPermissionsResult, so the activity must
 * forward its own result there.
 */
package net.sollavan.zhitong.authorization;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes the camera-and-storage and the storage permission checks for
 * RecruitmentAuthenticationActivity.
 */
final class RecruitmentAuthenticationActivityPermissionsDispatcher {
    /**
     * Request codes 7 and 8 tell the two answers apart in onRequestPermissionsResult, so they must
     * stay different.
     */
    private static final int REQUEST_CAMERAANDSTORAGEPERMISSIONCALLBACK = 7;

    private static final String[] PERMISSION_CAMERAANDSTORAGEPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_STORAGEPERMISSIONCALLBACK = 8;

    private static final String[] PERMISSION_STORAGEPERMISSIONCALLBACK = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private RecruitmentAuthenticationActivityPermissionsDispatcher() {
    }

    static void cameraAndStoragePermissionCallBackWithPermissionCheck(RecruitmentAuthenticationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAANDSTORAGEPERMISSIONCALLBACK)) {
            // When every permission in the set is already granted, the action runs at once with no
            // prompt.
            target.cameraAndStoragePermissionCallBack();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERAANDSTORAGEPERMISSIONCALLBACK)) {
            // When a rationale should be shown, the activity gets a request object instead of a
            // system prompt and decides whether to proceed or cancel.
            target.onShowRationaleForCameraAndStoragePermission(new CameraAndStoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERAANDSTORAGEPERMISSIONCALLBACK, REQUEST_CAMERAANDSTORAGEPERMISSIONCALLBACK);
        }
    }

    /**
     * The same three-way check as above, for the storage pair alone.
     */
    static void storagePermissionCallBackWithPermissionCheck(RecruitmentAuthenticationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGEPERMISSIONCALLBACK)) {
            target.storagePermissionCallBack();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGEPERMISSIONCALLBACK)) {
            target.onShowRationaleForStoragePermission(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGEPERMISSIONCALLBACK, REQUEST_STORAGEPERMISSIONCALLBACK);
        }
    }

    static void onRequestPermissionsResult(RecruitmentAuthenticationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_CAMERAANDSTORAGEPERMISSIONCALLBACK:
            // The action runs only if the grant results verify as granted; otherwise the denied
            // handler runs.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.cameraAndStoragePermissionCallBack();
            } else {
                target.onCameraAndStoragePermissionDeniedAction();
            }
            break;
        case REQUEST_STORAGEPERMISSIONCALLBACK:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.storagePermissionCallBack();
            } else {
                target.onStoragePermissionDeniedAction();
            }
            break;
        // Codes this class did not send are ignored.
        default:
            break;
        }
    }

    private static final class CameraAndStoragePermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets the activity be collected while a rationale is still pending;
         * proceed and cancel then do nothing.
         */
        private final WeakReference<RecruitmentAuthenticationActivity> weakTarget;

        private CameraAndStoragePermissionRequest(RecruitmentAuthenticationActivity target) {
            this.weakTarget = new WeakReference<RecruitmentAuthenticationActivity>(target);
        }

        @Override
        public void proceed() {
            RecruitmentAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            // Proceeding sends the same request under the same code, so the answer arrives through
            // onRequestPermissionsResult as in the direct case.
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERAANDSTORAGEPERMISSIONCALLBACK, REQUEST_CAMERAANDSTORAGEPERMISSIONCALLBACK);
        }

        @Override
        public void cancel() {
            RecruitmentAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling the rationale is handled as a denial.
            target.onCameraAndStoragePermissionDeniedAction();
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<RecruitmentAuthenticationActivity> weakTarget;

        private StoragePermissionRequest(RecruitmentAuthenticationActivity target) {
            this.weakTarget = new WeakReference<RecruitmentAuthenticationActivity>(target);
        }

        @Override
        public void proceed() {
            RecruitmentAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            // Asks the system for the storage pair under code 8.
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGEPERMISSIONCALLBACK, REQUEST_STORAGEPERMISSIONCALLBACK);
        }

        @Override
        public void cancel() {
            RecruitmentAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the storage rationale goes to the same denied handler as a refused prompt.
            target.onStoragePermissionDeniedAction();
        }
    }
}
