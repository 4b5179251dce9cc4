/*
 * Serializable body with originalPassword, passwordConfirm, password and an int comUserId, all set
 * by the constructor.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResetPwdComReq implements Serializable {
    private String originalPassword;
    private String passwordConfirm;
    private String password;
    private int comUserId;

    /**
     * The first three parameters are Strings, so their order (originalPassword, passwordConfirm,
     * password) can be swapped without a compiler error. The confirmation comes before password
     * here, unlike ForgetPwdReq, which takes password first.
     */
    public ResetPwdComReq(String originalPassword, String passwordConfirm, String password, int comUserId) {
        this.originalPassword = originalPassword;
        this.passwordConfirm = passwordConfirm;
        this.password = password;
        this.comUserId = comUserId;
    }

    public String getOriginalPassword() {
        return originalPassword;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }

    public String getPasswordConfirm() {
        return passwordConfirm;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getComUserId() {
        return comUserId;
    }

    public void setComUserId(int comUserId) {
        this.comUserId = comUserId;
    }
}
