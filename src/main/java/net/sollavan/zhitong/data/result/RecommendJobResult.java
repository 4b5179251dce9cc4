/*
 * Wraps a list of RecommendJobItem entries with a boolean acceptPosRecommend and an int
 * totalCount; totalCount is stored on its own, and nothing here ties it to the size of posList.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 为您推荐、搜索结果、全部职位、热门职位
 */
public class RecommendJobResult implements Serializable {
    private List<RecommendJobItem> posList;
    private boolean acceptPosRecommend;//0：不接收，1：接收
    private int totalCount;

    public List<RecommendJobItem> getPosList() {
        return posList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show here.
     */
    public void setPosList(List<RecommendJobItem> posList) {
        this.posList = posList;
    }

    public boolean isAcceptPosRecommend() {
        return acceptPosRecommend;
    }

    public void setAcceptPosRecommend(boolean acceptPosRecommend) {
        this.acceptPosRecommend = acceptPosRecommend;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
