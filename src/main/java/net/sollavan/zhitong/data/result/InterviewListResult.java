/*
 * Wraps a list of RecordInviteResult entries in a serializable bean; the list is null until set
 * and is returned by reference.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class InterviewListResult implements Serializable {
    private List<RecordInviteResult> perInviteList;

    public List<RecordInviteResult> getPerInviteList() {
        return perInviteList;
    }

    public void setPerInviteList(List<RecordInviteResult> perInviteList) {
        this.perInviteList = perInviteList;
    }
}
