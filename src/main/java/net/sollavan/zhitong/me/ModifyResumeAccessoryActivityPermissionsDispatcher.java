/*
 * Runs the activity's camera photo pick only once the CAMERA runtime permission is held. The check
 * method calls the action at once, hands the activity a rationale request, or asks the system
 * directly. The activity must pass its permission result into onRequestPermissionsResult, which
 * reacts only to this class's request code and then either runs the action or calls the denial
 * handler.
 */
package net.sollavan.zhitong.me;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyResumeAccessoryActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this check; onRequestPermissionsResult
   * ignores any other code.
   */
  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 15;

  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA"};

  private ModifyResumeAccessoryActivityPermissionsDispatcher() {
  }

  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyResumeAccessoryActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else {
      // True when the user has declined before, so the activity shows its explanation and later
      // calls proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
        target.showRationaleForPermission(new ModifyResumeAccessoryActivityPickPhotoCameraPermissionCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(ModifyResumeAccessoryActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
      // Every entry in grantResults must be granted, so a partial grant goes to the denial
      // handler.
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

  private static final class ModifyResumeAccessoryActivityPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive; once it is gone,
     * proceed and cancel do nothing.
     */
    private final WeakReference<ModifyResumeAccessoryActivity> weakTarget;

    private ModifyResumeAccessoryActivityPickPhotoCameraPermissionCallBackPermissionRequest(ModifyResumeAccessoryActivity target) {
      this.weakTarget = new WeakReference<ModifyResumeAccessoryActivity>(target);
    }

    @Override
    public void proceed() {
      ModifyResumeAccessoryActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    @Override
    public void cancel() {
      ModifyResumeAccessoryActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onPermissionDeniedAction();
    }
  }
}
