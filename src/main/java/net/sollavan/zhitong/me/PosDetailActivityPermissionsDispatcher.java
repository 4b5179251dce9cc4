/*
 * Checks storage access for PosDetailActivity and routes the outcome. When read and write are both
 * already granted, it calls initStoragePermission at once. Otherwise it asks the system using
 * request code 22. onRequestPermissionsResult later calls initStoragePermission on success, or
 * guideToSetting when the system will no longer prompt.
 */
package net.sollavan.zhitong.me;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({
        "unused,ConstantConditions"
})
final class PosDetailActivityPermissionsDispatcher {
    private static final int REQUEST_INITSTORAGEPERMISSION = 22;

    private static final String[] PERMISSION_INITSTORAGEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PosDetailActivityPermissionsDispatcher() {
    }

    static void initStoragePermissionWithPermissionCheck(PosDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITSTORAGEPERMISSION)) {
            target.initStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITSTORAGEPERMISSION, REQUEST_INITSTORAGEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PosDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITSTORAGEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initStoragePermission();
                } else {
                    // A denial where the rationale can still be shown does nothing, so the next
                    // tap asks again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSTORAGEPERMISSION)) {
                        target.guideToSetting();
                    }
                }
                break;
            default:
                break;
        }
    }
}
