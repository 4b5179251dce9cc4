/*
 * Handles the storage permission step for SplashActivity. When read and write external storage are
 * both already held, it calls splashToLoginActivity directly. Otherwise it requests both under one
 * fixed request code. The result handler then calls splashToLoginActivity if every result is
 * granted and onPermissionDeniedAction if not.
 */
package net.sollavan.zhitong.login;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    private static final int REQUEST_SPLASHTOLOGINACTIVITY = 27;

    private static final String[] PERMISSION_SPLASHTOLOGINACTIVITY = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SplashActivityPermissionsDispatcher() {
    }

    static void splashToLoginActivityWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SPLASHTOLOGINACTIVITY)) {
            target.splashToLoginActivity();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SPLASHTOLOGINACTIVITY, REQUEST_SPLASHTOLOGINACTIVITY);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        // Any request code other than this one is ignored, so neither callback runs for it.
        switch (requestCode) {
            case REQUEST_SPLASHTOLOGINACTIVITY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.splashToLoginActivity();
                } else {
                    target.onPermissionDeniedAction();
                }
                break;
        }
    }
}
