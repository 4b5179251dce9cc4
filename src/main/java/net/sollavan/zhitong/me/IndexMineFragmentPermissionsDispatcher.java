/*
 * Runs the fragment's camera action only after the camera permission is granted. If it is already
 * granted, the callback runs at once. Otherwise the fragment either gets a rationale request whose
 * proceed asks again, or the permission is requested directly with a fixed request code.
 * onRequestPermissionsResult matches that code and runs the callback on a grant. On a denial for
 * which no rationale would be shown, it calls onPermissionAskAgain.
 */
package net.sollavan.zhitong.me;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class IndexMineFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA"};

  /**
   * The result handler matches on this code, so both paths must use the same value.
   */
  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 6;

  private IndexMineFragmentPermissionsDispatcher() {
  }

  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(IndexMineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
        target.showRationaleForPermission(new IndexMineFragmentPickPhotoCameraPermissionCallBackPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(IndexMineFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickPhotoCameraPermissionCallBack();
      } else {
        // After a denial, shouldShowRequestPermissionRationale returning false means the system
        // will not prompt again, and the fragment is told so.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
          target.onPermissionAskAgain();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class IndexMineFragmentPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets the fragment be collected while the rationale is pending; proceed then
     * does nothing.
     */
    private final WeakReference<IndexMineFragment> weakTarget;

    private IndexMineFragmentPickPhotoCameraPermissionCallBackPermissionRequest(IndexMineFragment target) {
      this.weakTarget = new WeakReference<IndexMineFragment>(target);
    }

    @Override
    public void proceed() {
      IndexMineFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    @Override
    public void cancel() {
    }
  }
}
