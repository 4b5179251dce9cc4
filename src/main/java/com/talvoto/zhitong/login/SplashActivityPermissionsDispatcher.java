/*
 * Drives SplashActivity's permission-gated launch step. It checks the three permissions and asks
 * the system for them under request code 14 if any is missing. When the answer arrives, it calls
 * splashToLoginActivity if all were granted, or onPermissionDeniedAction otherwise.
 */
package com.talvoto.zhitong.login;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    private static final int REQUEST_SPLASHTOLOGINACTIVITY = 14;

    private static final String[] PERMISSION_SPLASHTOLOGINACTIVITY = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SplashActivityPermissionsDispatcher() {
    }

    static void splashToLoginActivityWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SPLASHTOLOGINACTIVITY)) {
            target.splashToLoginActivity();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SPLASHTOLOGINACTIVITY,
                    REQUEST_SPLASHTOLOGINACTIVITY);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode,
                                           int[] grantResults) {
        // Results with any other request code are ignored; the granted branch needs every entry in
        // grantResults to be granted.
        switch (requestCode) {
            case REQUEST_SPLASHTOLOGINACTIVITY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.splashToLoginActivity();
                } else {
                    target.onPermissionDeniedAction();
                }
                break;
            default:
                break;
        }
    }
}
