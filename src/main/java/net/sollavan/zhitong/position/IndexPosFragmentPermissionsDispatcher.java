/*
 * Routes the location permission flow for IndexPosFragment. If both coarse and fine location are
 * already held, the check calls applyLocation at once; otherwise it requests them under a private
 * request code. When the fragment passes back a result with that code, applyLocation runs if every
 * permission was granted. If not, onPermissionAskAgain runs when the system says no rationale
 * should be shown.
 */
package net.sollavan.zhitong.position;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class IndexPosFragmentPermissionsDispatcher {
    private static final int REQUEST_APPLYLOCATION = 9;

    private static final String[] PERMISSION_APPLYLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private IndexPosFragmentPermissionsDispatcher() {
    }

    static void applyLocationWithPermissionCheck(@NonNull IndexPosFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_APPLYLOCATION)) {
            target.applyLocation();
        } else {
            target.requestPermissions(PERMISSION_APPLYLOCATION, REQUEST_APPLYLOCATION);
        }
    }

    static void onRequestPermissionsResult(@NonNull IndexPosFragment target, int requestCode,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYLOCATION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.applyLocation();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYLOCATION)) {
                target.onPermissionAskAgain();
            }
            break;
            default:
            break;
        }
    }
}
