/*
 * Holds one flag, which is false until setChangeJobState is called; unlike most of its sibling
 * result classes, it does not implement Serializable.
 */
package net.sollavan.zhitong.data.result;

public class JobStateChangedResult {

    /**
     * changeJobState
     */
    private boolean changeJobState;

    public boolean isChangeJobState() {
        return changeJobState;
    }

    public void setChangeJobState(boolean changeJobState) {
        this.changeJobState = changeJobState;
    }
}
