/*
 * Holds an allow flag and a message string as a serializable mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class IdNoValidationResult implements Serializable {
    private boolean allow;
    private String message;

    /**
     * Uses the get prefix instead of is, so callers read it as getAllow().
     */
    public boolean getAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
