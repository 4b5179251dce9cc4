/*
 * Serializable body holding a password, its confirmation and findToken, all set by the
 * constructor.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ForgetPwdReq implements Serializable {
    private String password;
    /**
     * Kept separate from password. Nothing here compares the two, so any check that they match
     * happens where the object is built or received.
     */
    private String confirmPassword;
    private String findToken;

    public ForgetPwdReq(String password, String confirmPassword, String findToken) {
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.findToken = findToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getFindToken() {
        return findToken;
    }

    public void setFindToken(String findToken) {
        this.findToken = findToken;
    }
}
