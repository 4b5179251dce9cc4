/*
 * Pairs an int id with a showContent string in a serializable mutable bean; they start as 0 and
 * null.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class GreetItem implements Serializable {
    private int id;
    private String showContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }
}
