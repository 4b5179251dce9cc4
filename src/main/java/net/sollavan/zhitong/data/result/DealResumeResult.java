/*
 * Reports a batch action on resumes as a serializable bean with three independent integer id
 * lists, named success, failure and to-buy. Nothing here stops one id from appearing in more than
 * one list, and each list stays null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class DealResumeResult implements Serializable {

    private List<Integer> succSourceIdList;
    private List<Integer> failSourceIdList;
    private List<Integer> toBuyResumeIds;

    public List<Integer> getSuccSourceIdList() {
        return succSourceIdList;
    }

    public void setSuccSourceIdList(List<Integer> succSourceIdList) {
        this.succSourceIdList = succSourceIdList;
    }

    public List<Integer> getFailSourceIdList() {
        return failSourceIdList;
    }

    public void setFailSourceIdList(List<Integer> failSourceIdList) {
        this.failSourceIdList = failSourceIdList;
    }

    public List<Integer> getToBuyResumeIds() {
        return toBuyResumeIds;
    }

    public void setToBuyResumeIds(List<Integer> toBuyResumeIds) {
        this.toBuyResumeIds = toBuyResumeIds;
    }
}
