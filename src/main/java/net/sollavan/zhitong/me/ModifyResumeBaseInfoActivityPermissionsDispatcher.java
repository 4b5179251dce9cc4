/*
 * Gates ModifyResumeBaseInfoActivity's openCamera behind the camera permission and the external
 * storage read and write permissions. If they are held, the action runs at once. Otherwise the
 * activity explains through requestCameraAfterDeny, or the system is asked directly. The activity
 * forwards results to onRequestPermissionsResult, which reacts only to this request code.
 */
package net.sollavan.zhitong.me;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyResumeBaseInfoActivityPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 16;

  /**
   * All three must be held for the check to pass, and all three are asked for in one system
   * request.
   */
  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ModifyResumeBaseInfoActivityPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(ModifyResumeBaseInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
        target.requestCameraAfterDeny(new ModifyResumeBaseInfoActivityOpenCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(ModifyResumeBaseInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      // A grant of only some of the three still counts as denial and calls cameraDeny.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else {
        target.cameraDeny();
      }
      break;
      default:
      break;
    }
  }

  private static final class ModifyResumeBaseInfoActivityOpenCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so the pending rationale request does not pin the activity in memory; once it is
     * collected, proceed and cancel return without effect.
     */
    private final WeakReference<ModifyResumeBaseInfoActivity> weakTarget;

    private ModifyResumeBaseInfoActivityOpenCameraPermissionRequest(ModifyResumeBaseInfoActivity target) {
      this.weakTarget = new WeakReference<ModifyResumeBaseInfoActivity>(target);
    }

    @Override
    public void proceed() {
      ModifyResumeBaseInfoActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }

    @Override
    public void cancel() {
      ModifyResumeBaseInfoActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.cameraDeny();
    }
  }
}
