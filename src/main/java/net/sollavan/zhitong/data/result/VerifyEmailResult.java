/*
 * Serializable holder of one string, resetToken, which stays null until setResetToken assigns it.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class VerifyEmailResult implements Serializable {
    private String resetToken;

    public String getResetToken() {
        return resetToken;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }
}
