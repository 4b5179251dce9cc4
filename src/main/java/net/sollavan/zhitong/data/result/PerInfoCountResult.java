/*
 * Bundles five independent int counters for a user's profile summary, each set and read on its
 * own; nothing derives, sums or validates them.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class PerInfoCountResult implements Serializable{
    /**
     * assessmentCount : [INT]测评数量
     * attachResumeCount : [INT]附件简历数量
     * followComCount : [INT]关注企业数量
     * favoritePosCount : [INT]收藏职位数量
     * posApplyCount : [INT]职位申请数量
     */

    private int assessmentCount;
    /**
     * All counters are primitives, so a count that was never set reads as 0 and cannot be told
     * apart from a real zero. Negative values are accepted as well.
     */
    private int attachResumeCount;
    private int followComCount;
    private int favoritePosCount;
    private int posApplyCount;

    public int getAssessmentCount() {
        return assessmentCount;
    }

    public void setAssessmentCount(int assessmentCount) {
        this.assessmentCount = assessmentCount;
    }

    public int getAttachResumeCount() {
        return attachResumeCount;
    }

    public void setAttachResumeCount(int attachResumeCount) {
        this.attachResumeCount = attachResumeCount;
    }

    public int getFollowComCount() {
        return followComCount;
    }

    public void setFollowComCount(int followComCount) {
        this.followComCount = followComCount;
    }

    public int getFavoritePosCount() {
        return favoritePosCount;
    }

    public void setFavoritePosCount(int favoritePosCount) {
        this.favoritePosCount = favoritePosCount;
    }

    public int getPosApplyCount() {
        return posApplyCount;
    }

    public void setPosApplyCount(int posApplyCount) {
        this.posApplyCount = posApplyCount;
    }
}
