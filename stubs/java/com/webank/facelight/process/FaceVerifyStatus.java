// Stand-in for the WeBank face verification SDK (com.webank.facelight, a camera-based identity check, not here): the check modes.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
