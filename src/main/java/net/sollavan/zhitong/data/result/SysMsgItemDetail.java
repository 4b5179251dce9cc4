package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class SysMsgItemDetail implements Serializable {
    private String content;
    /**
     * perUserName is carried only as text; no user id is kept alongside it here.
     */
    private String perUserName;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPerUserName() {
        return perUserName;
    }

    public void setPerUserName(String perUserName) {
        this.perUserName = perUserName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
