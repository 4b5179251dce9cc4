/*
 * Gates two EaseChatFragment actions behind runtime permissions using the PermissionsDispatcher
 * types. A check method runs the action at once when every listed permission is granted. It shows
 * the fragment's rationale with a PermissionRequest when Android advises one, and otherwise asks
 * the system. The fragment must pass its permission results to onRequestPermissionsResult, which
 * uses the request code to resume the action or report denial.
 */
package net.sollavan.zhitong.im.ui;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EaseChatFragmentPermissionsDispatcher {

  /**
   * Codes 3 and 4 tell the two flows apart when results return, so they must differ from any other
   * request code the fragment uses.
   */
  private static final int REQUEST_DOCHATMICROPERMISSIONACTION = 3;

  private static final int REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK = 4;

  /**
   * The voice action needs phone state, both storage permissions and audio recording, and all four
   * must be granted.
   */
  private static final String[] PERMISSION_DOCHATMICROPERMISSIONACTION = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private static final String[] PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private EaseChatFragmentPermissionsDispatcher() {
  }

  static void pickPhotoCameraPermissionCallBackWithPermissionCheck(EaseChatFragment target) {
    // The grant check uses the hosting activity, while the rationale check and the request go
    // through the fragment so the result returns to it.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.pickPhotoCameraPermissionCallBack();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK)) {
      target.showCameraRationaleForPermission(new EaseChatFragmentPickPhotoCameraPermissionCallBackPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }
  }

  static void doChatMicroPermissionActionWithPermissionCheck(EaseChatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOCHATMICROPERMISSIONACTION)) {
      target.doChatMicroPermissionAction();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHATMICROPERMISSIONACTION)) {
      target.showRationaleForPermission(new EaseChatFragmentDoChatMicroPermissionActionPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_DOCHATMICROPERMISSIONACTION, REQUEST_DOCHATMICROPERMISSIONACTION);
    }
  }

  static void onRequestPermissionsResult(EaseChatFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOCHATMICROPERMISSIONACTION:
        // verifyPermissions is true only when every result is granted; an empty result array
        // counts as denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doChatMicroPermissionAction();
        } else {
          // A denied voice request is reported only when Android no longer advises a rationale;
          // otherwise a plain denial does nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHATMICROPERMISSIONACTION)) {
            target.onPermissionAskAgain();
          }
        }
        break;
      case REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickPhotoCameraPermissionCallBack();
        } else {
          // Unlike the voice flow, every camera denial is reported.
          target.onCameraPermissionDeniedAction();
        }
        break;
      default:
        break;
    }
  }

  private static final class EaseChatFragmentDoChatMicroPermissionActionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale from holding the fragment alive; if the fragment
     * was collected, proceed and cancel do nothing.
     */
    private final WeakReference<EaseChatFragment> weakTarget;

    private EaseChatFragmentDoChatMicroPermissionActionPermissionRequest(EaseChatFragment target) {
      this.weakTarget = new WeakReference<EaseChatFragment>(target);
    }

    @Override
    public void proceed() {
      EaseChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOCHATMICROPERMISSIONACTION, REQUEST_DOCHATMICROPERMISSIONACTION);
    }

    /**
     * Declining the voice rationale does nothing, while declining the camera rationale below
     * reports a denial.
     */
    @Override
    public void cancel() {
    }
  }

  private static final class EaseChatFragmentPickPhotoCameraPermissionCallBackPermissionRequest implements PermissionRequest {
    private final WeakReference<EaseChatFragment> weakTarget;

    private EaseChatFragmentPickPhotoCameraPermissionCallBackPermissionRequest(EaseChatFragment target) {
      this.weakTarget = new WeakReference<EaseChatFragment>(target);
    }

    @Override
    public void proceed() {
      EaseChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PICKPHOTOCAMERAPERMISSIONCALLBACK, REQUEST_PICKPHOTOCAMERAPERMISSIONCALLBACK);
    }

    @Override
    public void cancel() {
      EaseChatFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraPermissionDeniedAction();
    }
  }
}
