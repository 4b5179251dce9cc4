/*
 * Runs JobDetailFragment's initStoragePermission only while both storage permissions are held. If
 * they are, the action runs at once; otherwise they are requested through the fragment with code
 * 10, without a rationale step. When the fragment forwards the result, a grant runs the action. A
 * denial with no rationale to show, usually "don't ask again", calls guideToSetting, and any other
 * denial does nothing.
 */
package net.sollavan.zhitong.position;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class JobDetailFragmentPermissionsDispatcher {
    private static final int REQUEST_INITSTORAGEPERMISSION = 10;

    private static final String[] PERMISSION_INITSTORAGEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private JobDetailFragmentPermissionsDispatcher() {
    }

    static void initStoragePermissionWithPermissionCheck(@NonNull JobDetailFragment target) {
        // The request goes through the fragment, so its result returns to
        // JobDetailFragment.onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITSTORAGEPERMISSION)) {
            target.initStoragePermission();
        } else {
            target.requestPermissions(PERMISSION_INITSTORAGEPERMISSION, REQUEST_INITSTORAGEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull JobDetailFragment target, int requestCode,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITSTORAGEPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.initStoragePermission();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSTORAGEPERMISSION)) {
                target.guideToSetting();
            }
            break;
            default:
            break;
        }
    }
}
