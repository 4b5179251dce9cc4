/*
 * Carries two lists of integer ids, succResIds and failResIds, filled only through setters; each
 * stays null until set, and the getters return the stored list itself rather than a copy.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class AddCollectResult implements Serializable {
    private List<Integer> succResIds;
    private List<Integer> failResIds;

    public List<Integer> getSuccResIds() {
        return succResIds;
    }

    public void setSuccResIds(List<Integer> succResIds) {
        this.succResIds = succResIds;
    }

    public List<Integer> getFailResIds() {
        return failResIds;
    }

    public void setFailResIds(List<Integer> failResIds) {
        this.failResIds = failResIds;
    }
}
