/*
 * Routes the location permission flow for LocationActivity. If both location permissions are
 * already held, it calls requestLocationAndCallBack directly. Otherwise it either shows the
 * activity's rationale dialog, passing a request object that can later ask again or report denial,
 * or asks the system at once. The system's answer comes back through onRequestPermissionsResult,
 * matched on request code 12, and ends in either the location request or onPermissionDeniedAction.
 */
package net.sollavan.zhitong.position;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationActivityPermissionsDispatcher {

  private static final int REQUEST_REQUESTLOCATIONANDCALLBACK = 12;

  private static final String[] PERMISSION_REQUESTLOCATIONANDCALLBACK = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private LocationActivityPermissionsDispatcher() {
  }

  static void requestLocationAndCallBackWithPermissionCheck(LocationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
      target.requestLocationAndCallBack();
    } else {
      // On the rationale path no system prompt appears until the user confirms in the activity's
      // dialog.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
        target.showRationaleForPermission(new LocationActivityRequestLocationAndCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(LocationActivity target, int requestCode,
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
   * Holds the activity weakly so a pending rationale dialog does not keep it alive, and both
   * methods do nothing once the activity is gone.
   */
  private static final class LocationActivityRequestLocationAndCallBackPermissionRequest implements PermissionRequest {
    private final WeakReference<LocationActivity> weakTarget;

    private LocationActivityRequestLocationAndCallBackPermissionRequest(LocationActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      LocationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
    }

    @Override
    public void cancel() {
      LocationActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedAction();
    }
  }
}
