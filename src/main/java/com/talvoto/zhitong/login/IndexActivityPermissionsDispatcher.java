/*
 * Gates IndexActivity's scanner behind the camera permission. onOpenScanWithPermissionCheck calls
 * onOpenScan at once if the permission is held; otherwise it shows the activity's rationale or
 * requests the permission. The activity must forward the request result to
 * onRequestPermissionsResult. That method opens the scanner on a grant, or calls
 * onPermissionAskAgain once the system stops offering a rationale.
 */
package com.talvoto.zhitong.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class IndexActivityPermissionsDispatcher {
    /**
     * The same code is used when requesting and when matching the result, so the two must stay
     * equal.
     */
    private static final int REQUEST_ONOPENSCAN = 4;
    private static final String[] PERMISSION_ONOPENSCAN = {"android.permission.CAMERA"};

    private IndexActivityPermissionsDispatcher() {
    }

    static void onOpenScanWithPermissionCheck(IndexActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPENSCAN)) {
            target.onOpenScan();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONOPENSCAN)) {
                target.showRationaleForPermission(new IndexActivityOnOpenScanPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONOPENSCAN, REQUEST_ONOPENSCAN);
            }
        }
    }

    /**
     * Results with any other request code are ignored.
     */
    static void onRequestPermissionsResult(IndexActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONOPENSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onOpenScan();
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so the activity is sent to onPermissionAskAgain; a plain denial does
                    // nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONOPENSCAN)) {
                        target.onPermissionAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class IndexActivityOnOpenScanPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity in memory.
         */
        private final WeakReference<IndexActivity> weakTarget;

        private IndexActivityOnOpenScanPermissionRequest(IndexActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            IndexActivity target = weakTarget.get();
            // If the activity has been collected, nothing is requested.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONOPENSCAN, REQUEST_ONOPENSCAN);
        }

        @Override
        public void cancel() {

        }
    }
}
