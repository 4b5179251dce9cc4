/*
 * Carries face-verification status as two Boolean wrappers instead of booleans, so each field can
 * be null as well as true or false. Unboxing a null value into a boolean throws
 * NullPointerException, so callers should test for null first.
 */
package net.sollavan.zhitong.data.result;

public class FaceVerifyStatusResult {
    private Boolean authentication;
    private Boolean needAuthentication;//COP是否需要人脸验证

    public Boolean getNeedAuthentication() {
        return needAuthentication;
    }

    public void setNeedAuthentication(Boolean needAuthentication) {
        this.needAuthentication = needAuthentication;
    }

    public Boolean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Boolean authentication) {
        this.authentication = authentication;
    }
}
