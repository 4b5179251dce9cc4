/*
 * Wraps one BasePageResult of TalentsItem entries in a serializable bean; the field is null until
 * setResumeList is called.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ReceiveResumeItemResult implements Serializable {
    private BasePageResult<TalentsItem> resumeList;

    public BasePageResult<TalentsItem> getResumeList() {
        return resumeList;
    }

    public void setResumeList(BasePageResult<TalentsItem> resumeList) {
        this.resumeList = resumeList;
    }
}
