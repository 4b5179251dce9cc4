/*
 * Wraps one BasePageResult of InterviewManageListItem entries in a serializable bean; the field is
 * null until setResumeList is called.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class InterviewManageListResult implements Serializable {
    private BasePageResult<InterviewManageListItem> resumeList;

    public BasePageResult<InterviewManageListItem> getResumeList() {
        return resumeList;
    }

    public void setResumeList(BasePageResult<InterviewManageListItem> resumeList) {
        this.resumeList = resumeList;
    }
}
