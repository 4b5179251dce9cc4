/*
 * Serializable body with password, password1, resetToken, userName and an int comId, filled
 * through setters only.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResetComPasswordReq implements Serializable {
    private String password;
    /**
     * A second password value kept apart from password; nothing here compares the two.
     */
    private String password1;
    private String resetToken;
    private String userName;
    /**
     * comId is a primitive and reads 0 until it is set.
     */
    private int comId;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public String getResetToken() {
        return resetToken;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }
}
