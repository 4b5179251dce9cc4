/*
 * Serializable request body with perUserId, subject, content and an int type. It is filled through
 * setters only, since no constructor takes arguments.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class FeedComReq implements Serializable {
    private String perUserId;
    private String subject;
    private String content;
    /**
     * type is a primitive, so an unset value reads as 0, not null.
     */
    private int type;

    public String getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(String perUserId) {
        this.perUserId = perUserId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
