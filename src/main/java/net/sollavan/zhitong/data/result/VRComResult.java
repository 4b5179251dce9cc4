/*
 * Serializable holder of a list of VRComItem in comInfoList, null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class VRComResult implements Serializable {
    private List<VRComItem> comInfoList;

    public List<VRComItem> getComInfoList() {
        return comInfoList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show here.
     */
    public void setComInfoList(List<VRComItem> comInfoList) {
        this.comInfoList = comInfoList;
    }
}
