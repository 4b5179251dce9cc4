/*
 * Guards WorkAddressActivity's location request behind the coarse location permission. If the
 * permission is already held, the check calls the activity's method directly. If the system says a
 * rationale should be shown, it asks the activity to show one. Otherwise it asks the system for
 * the permission. The activity must pass its permission result to onRequestPermissionsResult,
 * which calls either the location method or the denial handler.
 */
package com.talvoto.zhitong.position;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WorkAddressActivityPermissionsDispatcher {
  private static final String[] PERMISSION_REQUESTLOCATIONANDCALLBACK = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Results come back tagged with this code, and the switch ignores any other code.
   */
  private static final int REQUEST_REQUESTLOCATIONANDCALLBACK = 15;

  private WorkAddressActivityPermissionsDispatcher() {
  }

  static void requestLocationAndCallBackWithPermissionCheck(WorkAddressActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
      target.requestLocationAndCallBack();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
      target.showRationaleForPermission(new WorkAddressActivityRequestLocationAndCallBackPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
    }
  }

  static void onRequestPermissionsResult(WorkAddressActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTLOCATIONANDCALLBACK:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestLocationAndCallBack();
      } else {
        target.onPermissionDeniedAction();
      }
      break;
    }
  }

  /**
   * Handed to the activity's rationale UI. It keeps only a weak reference, so a pending rationale
   * does not keep a finished activity reachable, and both actions do nothing once the activity is
   * gone.
   */
  private static final class WorkAddressActivityRequestLocationAndCallBackPermissionRequest implements PermissionRequest {
    private final WeakReference<WorkAddressActivity> weakTarget;

    private WorkAddressActivityRequestLocationAndCallBackPermissionRequest(WorkAddressActivity target) {
      this.weakTarget = new WeakReference<WorkAddressActivity>(target);
    }

    @Override
    public void proceed() {
      WorkAddressActivity target = weakTarget.get();
      if (target == null) return;
      // Makes the same system request as the direct path, so the answer also arrives through
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
    }

    @Override
    public void cancel() {
      WorkAddressActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedAction();
    }
  }
}
