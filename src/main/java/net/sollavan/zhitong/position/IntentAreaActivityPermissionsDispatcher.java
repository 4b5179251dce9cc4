/*
 * Runs the activity's checkPermission only when both coarse and fine location permissions are
 * held. If they are missing, it asks the system for them, and onRequestPermissionsResult, which
 * the activity must forward the system's result to, picks the follow-up.
 */
package net.sollavan.zhitong.position;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class IntentAreaActivityPermissionsDispatcher {
    /**
     * Identifies this request in onRequestPermissionsResult; results with any other code are
     * ignored.
     */
    private static final int REQUEST_CHECKPERMISSION = 10;

    private static final String[] PERMISSION_CHECKPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private IntentAreaActivityPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(IntentAreaActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
            target.checkPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(IntentAreaActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
                    target.LocationNeverAskAgain();
                } else {
                    target.PermissionDeny();
                }
                break;
            default:
                break;
        }
    }
}
