package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SearchJobResult implements Serializable {
    /**
     * The three counters are independent ints and nothing here derives one from another, so a
     * caller that needs them to agree must set each one; unset, each reads as 0.
     */
    private int pageCount;
    private int pageSize;
    private int total;
    /**
     * posItems and posList share an element type but are separate fields; setting one leaves the
     * other untouched, and it stays null by default.
     */
    private List<RecommendJobItem> posItems;
    private List<RecommendJobItem> posList;
    private RecommendPosType recommendPosType;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecommendJobItem> getPosItems() {
        return posItems;
    }

    public void setPosItems(List<RecommendJobItem> posItems) {
        this.posItems = posItems;
    }

    public List<RecommendJobItem> getPosList() {
        return posList;
    }

    public void setPosList(List<RecommendJobItem> posList) {
        this.posList = posList;
    }

    public RecommendPosType getRecommendPosType() {
        return recommendPosType;
    }

    public void setRecommendPosType(RecommendPosType recommendPosType) {
        this.recommendPosType = recommendPosType;
    }
}
