/*
 * Runs the location feature through a runtime check for the coarse location permission before
 * calling the activity's applyLocation. The activity starts the flow with
 * applyLocationWithPermissionCheck and must forward its permission results to
 * onRequestPermissionsResult, where request code 8 matches them up. When a rationale should be
 * shown, the activity gets a request object whose proceed asks the system again.
 */
package net.sollavan.zhitong.position;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class JobResearchActivityPermissionsDispatcher {
  /**
   * Request code attached to the system permission dialog; results carrying any other code fall
   * through to default and are ignored.
   */
  private static final int REQUEST_APPLYLOCATION = 8;

  private static final String[] PERMISSION_APPLYLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private JobResearchActivityPermissionsDispatcher() {
  }

  static void applyLocationWithPermissionCheck(JobResearchActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYLOCATION)) {
      target.applyLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYLOCATION)) {
        target.showRationaleForPermission(new JobResearchActivityApplyLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_APPLYLOCATION, REQUEST_APPLYLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(JobResearchActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.applyLocation();
      } else {
        // After a denial, onPermissionAskAgain runs only when no rationale would be shown, which
        // is the case when the system will no longer prompt.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYLOCATION)) {
          target.onPermissionAskAgain();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class JobResearchActivityApplyLocationPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed does nothing
     * once the activity is gone.
     */
    private final WeakReference<JobResearchActivity> weakTarget;

    private JobResearchActivityApplyLocationPermissionRequest(JobResearchActivity target) {
      this.weakTarget = new WeakReference<JobResearchActivity>(target);
    }

    @Override
    public void proceed() {
      JobResearchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYLOCATION, REQUEST_APPLYLOCATION);
    }

    @Override
    public void cancel() {
    }
  }
}
