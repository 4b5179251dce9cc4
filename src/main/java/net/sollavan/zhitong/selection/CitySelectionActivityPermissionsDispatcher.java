/*
 * Routes the location permission flow for CitySelectionActivity. With both permissions held,
 * applyLocation runs at once. Otherwise it either asks the activity to show its rationale, passing
 * a request object that can later ask the system, or asks the system directly. The answer returns
 * through onRequestPermissionsResult under request code 0: a grant runs applyLocation, and a
 * denial that may no longer be explained triggers onPermissionAskAgain.
 */
package net.sollavan.zhitong.selection;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CitySelectionActivityPermissionsDispatcher {

    /**
     * Ties a request to its result; other codes are ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_APPLYLOCATION = 0;

    private static final String[] PERMISSION_APPLYLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private CitySelectionActivityPermissionsDispatcher() {
    }

    static void applyLocationWithPermissionCheck(CitySelectionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYLOCATION)) {
            target.applyLocation();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYLOCATION)) {
                target.showRationaleForPermission(new CitySelectionActivityApplyLocationPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_APPLYLOCATION, REQUEST_APPLYLOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(CitySelectionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyLocation();
                } else {
                    // A denial that can still be explained does nothing here; one that cannot
                    // means the system will not show the prompt again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYLOCATION)) {
                        target.onPermissionAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class CitySelectionActivityApplyLocationPermissionRequest implements PermissionRequest {

        /**
         * Weakly held so a pending request does not keep the activity alive; proceed does nothing
         * once the activity is gone.
         */
        private final WeakReference<CitySelectionActivity> weakTarget;

        private CitySelectionActivityApplyLocationPermissionRequest(CitySelectionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CitySelectionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYLOCATION, REQUEST_APPLYLOCATION);
        }

        @Override
        public void cancel() {
        }
    }
}
