/*
 * Gates the activity's location request behind the coarse and fine location permissions using
 * PermissionsDispatcher helpers. The check method runs the action at once when both are held;
 * otherwise it shows the activity's rationale or asks the system directly. The activity must pass
 * its permission results to onRequestPermissionsResult, which runs the action or the denial
 * handler, and the request code ties that result back to this request.
 */
package net.sollavan.zhitong.position;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WorkAddressActivityPermissionsDispatcher {
  /**
   * Request code sent with the system request and matched in onRequestPermissionsResult; it must
   * differ from any other request code the activity uses.
   */
  private static final int REQUEST_REQUESTLOCATIONANDCALLBACK = 28;

  private static final String[] PERMISSION_REQUESTLOCATIONANDCALLBACK = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private WorkAddressActivityPermissionsDispatcher() {
  }

  static void requestLocationAndCallBackWithPermissionCheck(WorkAddressActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
      target.requestLocationAndCallBack();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONANDCALLBACK)) {
        // The request object lets the activity's rationale either continue to the system prompt or
        // treat the request as denied.
        target.showRationaleForPermission(new WorkAddressActivityRequestLocationAndCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONANDCALLBACK, REQUEST_REQUESTLOCATIONANDCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(WorkAddressActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTLOCATIONANDCALLBACK:
      // verifyPermissions requires every grant result to be granted; any denial goes to
      // onPermissionDeniedAction.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestLocationAndCallBack();
        } else {
          target.onPermissionDeniedAction();
        }
      break;
      // Results for other request codes are ignored here.
      default:
      break;
    }
  }

  private static final class WorkAddressActivityRequestLocationAndCallBackPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a rationale left open does not keep a closed activity alive; once it is gone,
     * proceed and cancel do nothing.
     */
    private final WeakReference<WorkAddressActivity> weakTarget;

    private WorkAddressActivityRequestLocationAndCallBackPermissionRequest(WorkAddressActivity target) {
      this.weakTarget = new WeakReference<WorkAddressActivity>(target);
    }

    @Override
    public void proceed() {
      WorkAddressActivity target = weakTarget.get();
      if (target == null) return;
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
