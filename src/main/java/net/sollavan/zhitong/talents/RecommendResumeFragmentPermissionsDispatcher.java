/*
 * Runs RecommendResumeFragment's camera action only once the CAMERA permission is held. If it is
 * already granted, the action runs right away; otherwise the fragment either shows its rationale,
 * when Android says one should be shown, or asks the system for the permission. The fragment has
 * to forward its permission results to onRequestPermissionsResult, where request code 23 links the
 * answer back to this request.
 */
package net.sollavan.zhitong.talents;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RecommendResumeFragmentPermissionsDispatcher {

  /**
   * This request code both tags the request and selects the case that handles its result, so it
   * must not clash with the fragment's other request codes.
   */
  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 23;

  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[] {"android.permission.CAMERA"};

  private RecommendResumeFragmentPermissionsDispatcher() {
  }

  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(RecommendResumeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
        target.showRationaleForPermission(new RecommendResumeFragmentPickPhotoCameraPermissionCallBackPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
      }
    }
  }

  static void onRequestPermissionsResult(RecommendResumeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
      // Succeeds only if every requested permission was granted; any denial goes to the fragment's
      // denial handler.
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

  private static final class RecommendResumeFragmentPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {

    /**
     * A weak reference, so a rationale prompt that is still pending does not keep a destroyed
     * fragment alive; proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<RecommendResumeFragment> weakTarget;

    private RecommendResumeFragmentPickPhotoCameraPermissionCallBackPermissionRequest(RecommendResumeFragment target) {
      this.weakTarget = new WeakReference<RecommendResumeFragment>(target);
    }

    @Override
    public void proceed() {
      RecommendResumeFragment target = weakTarget.get();
      if (target == null) return;
      // Proceeding after the rationale sends the same request, so the answer arrives through the
      // same result case.
      target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    @Override
    public void cancel() {
      RecommendResumeFragment target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedAction();
    }
  }
}
