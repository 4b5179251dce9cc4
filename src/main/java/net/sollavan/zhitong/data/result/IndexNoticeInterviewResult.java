/*
 * Serializable wrapper around one list of IndexNoticeInterviewItem entries named interviewNotice;
 * the setter stores the given reference and the field is null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class IndexNoticeInterviewResult implements Serializable {
    private List<IndexNoticeInterviewItem> interviewNotice;

    public List<IndexNoticeInterviewItem> getInterviewNotice() {
        return interviewNotice;
    }

    public void setInterviewNotice(List<IndexNoticeInterviewItem> interviewNotice) {
        this.interviewNotice = interviewNotice;
    }
}
