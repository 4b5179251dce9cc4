/*
 * Runs PlanComRouteActivity.requestLocationAndCallBack only when both coarse and fine location are
 * granted. If they are missing, it either hands the activity a PermissionRequest so it can show a
 * rationale, or asks the system directly. The activity must pass its permission result to
 * onRequestPermissionsResult. A grant then runs the location call, and a refusal calls
 * onPermissionDeniedAction.
 */
package net.sollavan.zhitong.position;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PlanComRouteActivityPermissionsDispatcher {
  /**
   * This request code links the system's answer back to this request. onRequestPermissionsResult
   * ignores any other code.
   */
  private static final int REQUEST_REQUESTLOCATIONANDCALLBACK = 21;

  private static final String[] PERMISSION_REQUESTLOCATIONANDCALLBACK = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private PlanComRouteActivityPermissionsDispatcher() {
  }

  static void requestLocationAndCallBackWithPermissionCheck(PlanComRouteActivity target) {
    // Both permissions must already be held to skip asking.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
      target.requestLocationAndCallBack();
    } else {
      // When a rationale is due for the permissions, the activity decides through the request
      // object whether to ask or to cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
        target.showRationaleForPermission(new PlanComRouteActivityRequestLocationAndCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(PlanComRouteActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTLOCATIONANDCALLBACK:
      // This passes only if every entry in grantResults is a grant, so one refused permission
      // leads to the denied action.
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

  private static final class PlanComRouteActivityRequestLocationAndCallBackPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale does not keep the activity alive. proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<PlanComRouteActivity> weakTarget;

    private PlanComRouteActivityRequestLocationAndCallBackPermissionRequest(PlanComRouteActivity target) {
      this.weakTarget = new WeakReference<PlanComRouteActivity>(target);
    }

    @Override
    public void proceed() {
      PlanComRouteActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same request code, so the answer comes back through onRequestPermissionsResult.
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
