/*
 * Carries one list of RecommendJobItem objects, which the setter stores as given and the getter
 * returns, null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class JobFairResult implements Serializable {

    /**
     * ircPosItems
     */
    private List<RecommendJobItem> ircPosItems;

    public List<RecommendJobItem> getIrcPosItems() {
        return ircPosItems;
    }

    public void setIrcPosItems(List<RecommendJobItem> ircPosItems) {
        this.ircPosItems = ircPosItems;
    }
}
