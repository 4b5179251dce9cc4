/*
 * Holds three company settings flags as a serializable bean, each a primitive boolean that
 * defaults to false when a value is never set. Accessors are plain reads and writes.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class GetComSettingResult implements Serializable {

    private boolean publishMsgAllow;
    private boolean recommendFlag;
    /**
     * This is a boolean here, while ComUser stores a field of the same name as an int, so copying
     * between them needs an explicit mapping.
     */
    private boolean canLoginDual;

    public boolean isCanLoginDual() {
        return canLoginDual;
    }

    public void setCanLoginDual(boolean canLoginDual) {
        this.canLoginDual = canLoginDual;
    }

    public boolean isRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(boolean recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public boolean isPublishMsgAllow() {
        return publishMsgAllow;
    }

    public void setPublishMsgAllow(boolean publishMsgAllow) {
        this.publishMsgAllow = publishMsgAllow;
    }
}
