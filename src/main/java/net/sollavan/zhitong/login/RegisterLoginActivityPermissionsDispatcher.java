/*
 * Checks the READ_PHONE_STATE permission for RegisterLoginActivity and routes the answer to one of
 * its three handlers. The check method calls oneKeyLoginActivity at once when the permission is
 * held; otherwise it raises the system request with a fixed request code.
 * onRequestPermissionsResult must be forwarded from the activity, and it dispatches only results
 * carrying that code.
 */
package net.sollavan.zhitong.login;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RegisterLoginActivityPermissionsDispatcher {
    /**
     * The same code is used to make the request and to match the result; results with any other
     * code fall to the default branch and do nothing.
     */
    private static final int REQUEST_ONEKEYLOGINACTIVITY = 26;

    private static final String[] PERMISSION_ONEKEYLOGINACTIVITY = {Manifest.permission.READ_PHONE_STATE};

    private RegisterLoginActivityPermissionsDispatcher() {
    }

    static void oneKeyLoginActivityWithPermissionCheck(RegisterLoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONEKEYLOGINACTIVITY)) {
            target.oneKeyLoginActivity();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONEKEYLOGINACTIVITY, REQUEST_ONEKEYLOGINACTIVITY);
        }
    }

    static void onRequestPermissionsResult(RegisterLoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONEKEYLOGINACTIVITY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.oneKeyLoginActivity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONEKEYLOGINACTIVITY)) {
                    target.onPermissionAskAgain();
                } else {
                    target.onPermissionDeniedAction();
                }
                break;
            default:
                break;
        }
    }


}
