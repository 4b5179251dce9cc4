package net.sollavan.zhitong.im.data;

import java.io.Serializable;
/**
 * A short message (common expression) that the user keeps to send with one tap.
 */
public class TemplateMsgItem implements Serializable {
    private long id;
    private String content;
    private int sortNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
