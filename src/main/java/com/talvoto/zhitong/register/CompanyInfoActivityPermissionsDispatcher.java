/*
 * Drives the camera permission for CompanyInfoActivity. It runs the camera action at once if the
 * permission is granted, asks the activity to show a rationale when the platform says one is due,
 * and otherwise requests the permission. Results come back through onRequestPermissionsResult,
 * which the activity must forward here. The request object handed to the rationale holds the
 * activity weakly, so proceeding or cancelling later does nothing if the activity has been
 * collected.
 */
package com.talvoto.zhitong.register;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CompanyInfoActivityPermissionsDispatcher {
  /**
   * The same code is used by the direct request and by proceed(), so both results land in the
   * single switch case below.
   */
  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 0;

  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA"};

  private CompanyInfoActivityPermissionsDispatcher() {
  }

  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(CompanyInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else {
      // The rationale step only hands over a request object; the permission prompt appears only if
      // proceed() is called on it.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
        target.showRationaleForPermission(new CompanyInfoActivityPickPhotoCameraPermissionCallBackPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(CompanyInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
      // verifyPermissions decides on the grant array alone; a failing check sends the flow to the
      // activity's denial handler.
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
   * Pending request given to the rationale dialog; proceed asks the system again, and cancel
   * treats the refusal as a denial.
   */
  private static final class CompanyInfoActivityPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
    private final WeakReference<CompanyInfoActivity> weakTarget;

    private CompanyInfoActivityPickPhotoCameraPermissionCallBackPermissionRequest(CompanyInfoActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CompanyInfoActivity target = weakTarget.get();
      // Returns quietly when the activity is already gone, so a late button press cannot reach a
      // collected activity.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    @Override
    public void cancel() {
      CompanyInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedAction();
    }
  }
}
