/*
 * Pairs a SysMsgItemDetail message with an int resume state. Both are stored and returned
 * unchanged, and a new object holds null and 0.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class SysMsgItemDetailResult implements Serializable {

    private SysMsgItemDetail siteMessage;
    /** 简历状态  */
    private int resumeState;

    public int getResumeState() {
        return resumeState;
    }

    public void setResumeState(int resumeState) {
        this.resumeState = resumeState;
    }

    public SysMsgItemDetail getSiteMessage() {
        return siteMessage;
    }

    public void setSiteMessage(SysMsgItemDetail siteMessage) {
        this.siteMessage = siteMessage;
    }
}
