/*
 * Holds a string id, a waiting count, a title, a list of reason strings and a flag, in a
 * serializable mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class OptimizeReason implements Serializable {
    private String id;
    /**
     * The count and needOptimizeFlag are set separately; nothing here keeps the flag in step with
     * the count or with reasonList being empty.
     */
    private int waitOptimizeCount;
    private String title;
    /**
     * Returned by reference and null until set.
     */
    private List<String> reasonList;
    private boolean needOptimizeFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWaitOptimizeCount() {
        return waitOptimizeCount;
    }

    public void setWaitOptimizeCount(int waitOptimizeCount) {
        this.waitOptimizeCount = waitOptimizeCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<String> reasonList) {
        this.reasonList = reasonList;
    }

    public boolean isNeedOptimizeFlag() {
        return needOptimizeFlag;
    }

    public void setNeedOptimizeFlag(boolean needOptimizeFlag) {
        this.needOptimizeFlag = needOptimizeFlag;
    }
}
