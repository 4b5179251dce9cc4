/*
 * Reports the outcome of saving positions: the ids that were published, the failure reasons, and
 * whether the save fell within working time. Both lists are stored by reference and stay null
 * until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SavePositionResult implements Serializable {
    /** 是否在工作时间内 */
    private boolean workingTime;
    /** 成功发布职位的ID */
    private List<Integer> succPosIds;
    /** 失败原因列表 */
    private List<String> failMessages;

    public boolean isWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(boolean workingTime) {
        this.workingTime = workingTime;
    }

    public List<Integer> getSuccPosIds() {
        return succPosIds;
    }

    public void setSuccPosIds(List<Integer> succPosIds) {
        this.succPosIds = succPosIds;
    }

    public List<String> getFailMessages() {
        return failMessages;
    }

    public void setFailMessages(List<String> failMessages) {
        this.failMessages = failMessages;
    }
}
