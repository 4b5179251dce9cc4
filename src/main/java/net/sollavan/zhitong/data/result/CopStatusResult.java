/*
 * Reports, as a serializable bean, whether a feature flag is on for one company id, with both
 * values defaulting to 0 and false.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class CopStatusResult implements Serializable {

    private int comId;
    private boolean enableCop;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public boolean isEnableCop() {
        return enableCop;
    }

    public void setEnableCop(boolean enableCop) {
        this.enableCop = enableCop;
    }
}
