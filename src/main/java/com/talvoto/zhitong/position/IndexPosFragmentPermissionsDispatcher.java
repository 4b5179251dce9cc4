/*
 * Routes the location permission check for IndexPosFragment: when ACCESS_COARSE_LOCATION is held
 * it calls applyLocation directly, otherwise it calls the fragment's rationale hook or asks the
 * system under request code 7. Results come back through onRequestPermissionsResult, which the
 * fragment must forward.
 */
package com.talvoto.zhitong.position;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class IndexPosFragmentPermissionsDispatcher {
  private static final int REQUEST_APPLYLOCATION = 7;

  private static final String[] PERMISSION_APPLYLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private IndexPosFragmentPermissionsDispatcher() {
  }

  static void applyLocationWithPermissionCheck(IndexPosFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_APPLYLOCATION)) {
      target.applyLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYLOCATION)) {
        target.showRationaleForPermission(new IndexPosFragmentApplyLocationPermissionRequest(target));
      } else {
        target.requestPermissions(
            PERMISSION_APPLYLOCATION,
            REQUEST_APPLYLOCATION);
      }
    }
  }

  /**
   * A grant runs applyLocation; a denial calls onPermissionAskAgain only when no rationale would
   * be shown, the state after the user chose not to be asked again. Other request codes are
   * ignored.
   */
  static void onRequestPermissionsResult(IndexPosFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYLOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.applyLocation();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYLOCATION)) {
              target.onPermissionAskAgain();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly so a pending request does not keep it alive; proceed does nothing
   * once it is gone, and cancel never does anything.
   */
  private static final class IndexPosFragmentApplyLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<IndexPosFragment> weakTarget;

    private IndexPosFragmentApplyLocationPermissionRequest(IndexPosFragment target) {
      this.weakTarget = new WeakReference<IndexPosFragment>(target);
    }

    @Override
    public void proceed() {
      IndexPosFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_APPLYLOCATION, REQUEST_APPLYLOCATION);
    }

    @Override
    public void cancel() {
    }
  }
}
