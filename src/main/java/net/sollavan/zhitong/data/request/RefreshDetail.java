/*
 * Pairs a refresh period type with a refresh count. The one constructor requires both, and setters
 * can change either later.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class RefreshDetail implements Serializable {
    /**
     * 刷新类型 1-天 2-周 3月
     */
    private int timeType;
    /**
     * 刷新次数
     */
    private int freshNum;

    /**
     * Argument order is timeType, then freshNum. Swapping them still compiles, since both are int.
     */
    public RefreshDetail(int timeType, int freshNum) {
        this.timeType = timeType;
        this.freshNum = freshNum;
    }

    public int getFreshNum() {
        return freshNum;
    }

    public void setFreshNum(int freshNum) {
        this.freshNum = freshNum;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
