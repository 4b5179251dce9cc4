/*
 * Runs ModifyCertResumeActivity's pickPhotoCameraPermissionCallBack only once the CAMERA runtime
 * permission is held. pickPhotoCameraPermissionCallBackWithPermissionCheck runs the callback at
 * once when the permission is granted. Otherwise it either passes a PermissionRequest to
 * showRationaleForPermission or asks the system directly. The activity must forward its permission
 * results to onRequestPermissionsResult, which matches request code 14 and runs either the
 * callback or onPermissionDeniedAction.
 */
package net.sollavan.zhitong.me;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyCertResumeActivityPermissionsDispatcher {
  /**
   * Request code shared by the direct request and the rationale's proceed path;
   * onRequestPermissionsResult ignores any other code, so this value must not clash with other
   * request codes the activity uses.
   */
  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 14;

  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA"};

  private ModifyCertResumeActivityPermissionsDispatcher() {
  }

  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyCertResumeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else {
      // When a rationale should be shown, no request is made here; the activity decides through
      // the request object whether to ask (proceed) or give up (cancel).
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
        target.showRationaleForPermission(new ModifyCertResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
      }
    }
  }

  /**
   * Method to be called when user responded to the permission request
   */
  static void onRequestPermissionsResult(ModifyCertResumeActivity target, int requestCode,
      int[] grantResults) {
    // Results carrying any other request code are left untouched, so this call can sit alongside
    // other result handling in the activity.
    if (requestCode == REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickPhotoCameraPermissionCallBack();
      } else {
        target.onPermissionDeniedAction();
      }
    }
  }

  /**
   * Holds the activity only weakly, so a rationale dialog that outlives the activity does not keep
   * it alive; proceed and cancel both do nothing once it has been collected.
   */
  private static final class ModifyCertResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
    private final WeakReference<ModifyCertResumeActivity> weakTarget;

    private ModifyCertResumeActivityPickPhotoCameraPermissionCallBackPermissionRequest(ModifyCertResumeActivity target) {
      this.weakTarget = new WeakReference<ModifyCertResumeActivity>(target);
    }

    @Override
    public void proceed() {
      ModifyCertResumeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    @Override
    public void cancel() {
      ModifyCertResumeActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedAction();
    }
  }
}
