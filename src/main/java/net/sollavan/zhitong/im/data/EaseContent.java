/*
 * Serializable pair of an EaseProperty body and a plain message string, each held as set and
 * returned unchanged. Both stay null until set.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;

import net.sollavan.zhitong.im.EaseProperty;

public class EaseContent implements Serializable {

    private EaseProperty objectBody;

    public EaseProperty getObjectBody() {
        return objectBody;
    }

    public void setObjectBody(EaseProperty objectBody) {
        this.objectBody = objectBody;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
