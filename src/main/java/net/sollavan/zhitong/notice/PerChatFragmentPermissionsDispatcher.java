/*
 * Runs three permission-guarded actions of PerChatFragment, each with its own request code and
 * permission set. Each WithPermissionCheck method runs the action at once when every permission is
 * held. Otherwise it shows the fragment's rationale, passing a PermissionRequest that can ask
 * again, or it requests the permissions directly. The fragment must pass its
 * onRequestPermissionsResult here so the code is matched and the action runs after a grant.
 * Denials are handled differently for each action: nothing for video, a "don't ask again" hook for
 * the mic action, and a denied callback for the camera.
 */
package net.sollavan.zhitong.notice;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PerChatFragmentPermissionsDispatcher {

  /**
   * The switch in onRequestPermissionsResult tells results apart only by these codes, so any other
   * request from the fragment that used 2, 3 or 4 would be taken as one of these.
   */
  private static final int REQUEST_ASKPERMISSIONFORVIDEOINTERVIEW = 2;

  private static final int REQUEST_DOCHATMICROPERMISSIONACTION = 3;

  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 4;

  private static final String[] PERMISSION_ASKPERMISSIONFORVIDEOINTERVIEW = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private static final String[] PERMISSION_DOCHATMICROPERMISSIONACTION = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PerChatFragmentPermissionsDispatcher() {
  }

  static void askPermissionForVideoInterviewWithPermissionCheck(PerChatFragment target) {
    // hasSelfPermissions is true only when every permission in the array is granted; one missing
    // permission sends the call to the next branches.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ASKPERMISSIONFORVIDEOINTERVIEW)) {
      target.askPermissionForVideoInterview();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ASKPERMISSIONFORVIDEOINTERVIEW)) {
      target.showRationaleForVideoInterview(new PerChatFragmentAskPermissionForVideoInterviewPermissionRequest(target));
    } else {
      // Requesting through the fragment makes the result arrive at the fragment's
      // onRequestPermissionsResult, which must hand it on to this class.
      target.requestPermissions(PERMISSION_ASKPERMISSIONFORVIDEOINTERVIEW, REQUEST_ASKPERMISSIONFORVIDEOINTERVIEW);
    }
  }

  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(PerChatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.showCameraRationaleForPermission(new PerChatFragmentPickPhotoCameraPermissionCallBackPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }
  }

  static void doChatMicroPermissionActionWithPermissionCheck(PerChatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOCHATMICROPERMISSIONACTION)) {
      target.doChatMicroPermissionAction();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHATMICROPERMISSIONACTION)) {
      target.showRationaleForPermission(new PerChatFragmentDoChatMicroPermissionActionPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_DOCHATMICROPERMISSIONACTION, REQUEST_DOCHATMICROPERMISSIONACTION);
    }
  }

  /**
   * Codes not listed fall to default and are ignored, so other requests that the fragment forwards
   * here pass through harmlessly.
   */
  static void onRequestPermissionsResult(PerChatFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ASKPERMISSIONFORVIDEOINTERVIEW:
        // verifyPermissions is true only when grantResults is non-empty and every entry is
        // granted. An interrupted request with an empty array counts as denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.askPermissionForVideoInterview();
        }
        break;
      case REQUEST_DOCHATMICROPERMISSIONACTION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doChatMicroPermissionAction();
        } else {
          // After a denial, a false rationale flag usually means the user chose not to be asked
          // again. Only then is onPermissionAskAgain called; a plain denial does nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHATMICROPERMISSIONACTION)) {
            target.onPermissionAskAgain();
          }
        }
        break;
      case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickPhotoCameraPermissionCallBack();
        } else {
          // Any camera-set denial is reported, whether or not a rationale could still be shown.
          target.onCameraPermissionDeniedAction();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The fragment is held weakly so that a pending rationale dialog does not keep a destroyed
   * fragment alive. proceed then does nothing once the fragment is gone.
   */
  private static final class PerChatFragmentAskPermissionForVideoInterviewPermissionRequest implements PermissionRequest {
    private final WeakReference<PerChatFragment> weakTarget;

    private PerChatFragmentAskPermissionForVideoInterviewPermissionRequest(PerChatFragment target) {
      this.weakTarget = new WeakReference<PerChatFragment>(target);
    }

    @Override
    public void proceed() {
      PerChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ASKPERMISSIONFORVIDEOINTERVIEW, REQUEST_ASKPERMISSIONFORVIDEOINTERVIEW);
    }

    @Override
    public void cancel() {
    }
  }

  private static final class PerChatFragmentDoChatMicroPermissionActionPermissionRequest implements PermissionRequest {
    private final WeakReference<PerChatFragment> weakTarget;

    private PerChatFragmentDoChatMicroPermissionActionPermissionRequest(PerChatFragment target) {
      this.weakTarget = new WeakReference<PerChatFragment>(target);
    }

    @Override
    public void proceed() {
      PerChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOCHATMICROPERMISSIONACTION, REQUEST_DOCHATMICROPERMISSIONACTION);
    }

    @Override
    public void cancel() {
    }
  }

  private static final class PerChatFragmentPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
    private final WeakReference<PerChatFragment> weakTarget;

    private PerChatFragmentPickPhotoCameraPermissionCallBackPermissionRequest(PerChatFragment target) {
      this.weakTarget = new WeakReference<PerChatFragment>(target);
    }

    @Override
    public void proceed() {
      PerChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    /**
     * Of the three request objects, only this one treats cancelling the rationale as a denial.
     */
    @Override
    public void cancel() {
      PerChatFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraPermissionDeniedAction();
    }
  }
}
