// Stand-in for the WeBank face verification SDK (com.webank.facelight, a camera-based identity check, not here): hears the outcome of a check.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
