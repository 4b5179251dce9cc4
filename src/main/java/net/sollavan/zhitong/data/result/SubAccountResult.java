/*
 * Holds a list of ComUser sub-accounts together with two counters, canSetPosition and
 * surplusPoints, each as a plain getter/setter pair.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SubAccountResult implements Serializable {
    /**
     * Both counters are ints with no range check, and a new object holds 0 in each.
     */
    private int canSetPosition;
    private int surplusPoints;
    private List<ComUser> comUserList;

    public int getCanSetPosition() {
        return canSetPosition;
    }

    public void setCanSetPosition(int canSetPosition) {
        this.canSetPosition = canSetPosition;
    }

    public int getSurplusPoints() {
        return surplusPoints;
    }

    public void setSurplusPoints(int surplusPoints) {
        this.surplusPoints = surplusPoints;
    }

    public List<ComUser> getComUserList() {
        return comUserList;
    }

    public void setComUserList(List<ComUser> comUserList) {
        this.comUserList = comUserList;
    }
}
