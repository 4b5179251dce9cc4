// Stand-in for the WeBank face verification SDK (com.webank.facelight, a camera-based identity check, not here): hears whether the SDK could start.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
