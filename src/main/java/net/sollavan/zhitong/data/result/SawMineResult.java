/*
 * Carries a list of SawMineItem entries along with unread, total, two-month and page counts. The
 * counts are set independently of briefItems, so the list size need not match totalCount, and an
 * unset list stays null.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SawMineResult implements Serializable {
    private int viewUnreadCount;/** 看未读 */
    private int totalCount;/** 看总数 */
    private List<SawMineItem> briefItems;

    /**
     * Nothing here derives the page count from totalCount; callers must set it.
     */
    private int totalPage;

    private int viewTwoMonthCount;        /** 看2 月的数据 */

    public int getViewUnreadCount() {
        return viewUnreadCount;
    }

    public void setViewUnreadCount(int viewUnreadCount) {
        this.viewUnreadCount = viewUnreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SawMineItem> getBriefItems() {
        return briefItems;
    }

    public void setBriefItems(List<SawMineItem> briefItems) {
        this.briefItems = briefItems;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getViewTwoMonthCount() {
        return viewTwoMonthCount;
    }

    public void setViewTwoMonthCount(int viewTwoMonthCount) {
        this.viewTwoMonthCount = viewTwoMonthCount;
    }
}
