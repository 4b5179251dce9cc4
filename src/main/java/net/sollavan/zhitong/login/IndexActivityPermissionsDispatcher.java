/*
 * Gates IndexActivity's onOpenScan behind the camera permission. If the permission is already
 * held, the scan runs at once. Otherwise the activity either shows a rationale holding a request
 * object or the permission is requested directly. The activity must forward its permission results
 * to onRequestPermissionsResult, which starts the scan on grant or calls onPermissionAskAgain when
 * the user blocked further prompts.
 */
package net.sollavan.zhitong.login;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class IndexActivityPermissionsDispatcher {
    /**
     * Tags the camera request so the result handler can recognise it; other codes are ignored.
     */
    private static final int REQUEST_ONOPENSCAN = 6;

    private static final String[] PERMISSION_ONOPENSCAN = new String[] {"android.permission.CAMERA"};

    private IndexActivityPermissionsDispatcher() {
    }

    static void onOpenScanWithPermissionCheck(IndexActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPENSCAN)) {
            target.onOpenScan();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONOPENSCAN)) {
                // The rationale UI decides the next step: proceed re-issues the request, and
                // cancel does nothing.
                target.showRationaleForPermission(new IndexActivityOnOpenScanPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONOPENSCAN, REQUEST_ONOPENSCAN);
            }
        }
    }

    static void onRequestPermissionsResult(IndexActivity target, int requestCode,
        int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONOPENSCAN:
                // True only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onOpenScan();
                } else {
                    // A denial with no rationale to show means the system will no longer prompt,
                    // so the activity is told to direct the user elsewhere.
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
         * Held weakly so a pending rationale does not keep a destroyed activity alive.
         */
        private final WeakReference<IndexActivity> weakTarget;

        private IndexActivityOnOpenScanPermissionRequest(IndexActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            IndexActivity target = weakTarget.get();
            // Does nothing if the activity has already been collected.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONOPENSCAN, REQUEST_ONOPENSCAN);
       }

        /**
         * Declining leaves onOpenScan uncalled and takes no further action.
         */
        @Override
        public void cancel() {
        }
    }
}
