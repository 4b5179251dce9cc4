/*
 * Runs the coarse-location permission flow for PlanComRouteActivity. The check method does one of
 * three things: it calls the activity's location method at once, shows the activity's rationale
 * with a request object, or asks the system under request code 12. The activity must forward its
 * onRequestPermissionsResult here. For code 12 a full grant runs the location method, and anything
 * else runs the denial handler. The rationale request holds the activity only weakly.
 */
package com.talvoto.zhitong.position;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PlanComRouteActivityPermissionsDispatcher {

  /**
   * Ties the system's permission answer back to this flow; results carrying any other code fall to
   * the default branch and are ignored.
   */
  private static final int REQUEST_REQUESTLOCATIONANDCALLBACK = 12;

  private static final String[] PERMISSION_REQUESTLOCATIONANDCALLBACK = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION};

  private PlanComRouteActivityPermissionsDispatcher() {
  }

  static void requestLocationAndCallBackWithPermissionCheck(PlanComRouteActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
      target.requestLocationAndCallBack();
    } else {
      // Reached only when the permission is missing; the rationale path defers the system prompt
      // until the user answers the activity's dialog.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
        target.showRationaleForPermission(new PlanComRouteActivityRequestLocationAndCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(PlanComRouteActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTLOCATIONANDCALLBACK:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestLocationAndCallBack();
      } else {
          target.onPermissionDeniedAction();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so a dialog left open does not keep it alive; proceed and cancel
   * become no-ops once the activity has been collected.
   */
  private static final class PlanComRouteActivityRequestLocationAndCallBackPermissionRequest implements PermissionRequest {
    private final WeakReference<PlanComRouteActivity> weakTarget;

    private PlanComRouteActivityRequestLocationAndCallBackPermissionRequest(PlanComRouteActivity target) {
        this.weakTarget = new WeakReference<PlanComRouteActivity>(target);
    }

    @Override
    public void proceed() {
        PlanComRouteActivity target = weakTarget.get();
        if (target == null) return;
            // Uses the same code as the direct request, so the answer is handled by
            // onRequestPermissionsResult exactly as in the direct path.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
    }

    @Override
    public void cancel() {
        PlanComRouteActivity target = weakTarget.get();
        if (target == null) return;
        target.onPermissionDeniedAction();
    }
  }
}
