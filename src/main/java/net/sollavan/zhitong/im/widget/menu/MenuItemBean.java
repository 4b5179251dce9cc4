/*
 * Holds an entry's fixed id and title plus a visibility flag, true by default, which the popup
 * checks when it builds the entries.
 */
package net.sollavan.zhitong.im.widget.menu;

/**
 * One entry of a message's long-press menu.
 */
public class MenuItemBean {
    private final int itemId;
    private final String title;
    private boolean visible = true;

    public MenuItemBean(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Takes effect only when the popup's entries are next rebuilt.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
