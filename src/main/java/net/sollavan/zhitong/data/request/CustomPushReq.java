package net.sollavan.zhitong.data.request;

import java.io.Serializable;

/**
 * The push id a device push channel handed out, kept until it can be sent: title holds the channel's type, content the id.
 */
public class CustomPushReq implements Serializable {
    private String title;
    private String content;

    public CustomPushReq() {
    }

    public CustomPushReq(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
