/*
 * Gates the activity's camera capture behind the CAMERA runtime permission. A check call runs the
 * capture at once if permission is held, shows the activity's rationale first if advised, or asks
 * the system. The system's answer comes back through onRequestPermissionsResult, matched by
 * request code 10, which either resumes the capture or reports denial.
 */
package com.talvoto.zhitong.me;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyAcceResumeActivityPermissionsDispatcher {
  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 10;

  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA"};

  private ModifyAcceResumeActivityPermissionsDispatcher() {
  }

  /**
   * The check-first entry point; the activity should call this instead of
   * pickPhotoCameraPermissionCallBack directly.
   */
  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyAcceResumeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
        target.showRationaleForPermission(new ModifyAcceResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
      }
    }
  }

  /**
   * Ignores any request code other than the camera one; verifyPermissions decides whether every
   * requested permission was granted.
   */
  static void onRequestPermissionsResult(ModifyAcceResumeActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickPhotoCameraPermissionCallBack();
        } else {
          target.onPermissionDeniedAction();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to the rationale dialog; proceed re-requests the permission and cancel reports denial.
   */
  private static final class ModifyAcceResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale does not keep a finished activity alive; both
     * methods do nothing once it has been collected.
     */
    private final WeakReference<ModifyAcceResumeActivity> weakTarget;

    private ModifyAcceResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest(ModifyAcceResumeActivity target) {
      this.weakTarget = new WeakReference<ModifyAcceResumeActivity>(target);
    }

    @Override
    public void proceed() {
      ModifyAcceResumeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    @Override
    public void cancel() {
      ModifyAcceResumeActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedAction();
    }
  }
}
