/*
 * Holds one reserve flag, set through the one-argument constructor or setReserve; the no-argument
 * constructor leaves it false.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class JobOrFairReserveResult implements Serializable {
    /**
     * isReserve
     */
    private boolean isReserve;

    /**
     * These accessors make the JavaBeans property name reserve, while the field itself is named
     * isReserve.
     */
    public boolean isReserve() {
        return isReserve;
    }

    public void setReserve(boolean isReserve) {
        this.isReserve = isReserve;
    }

    public JobOrFairReserveResult(){
    }

    public JobOrFairReserveResult(boolean isReserve){
        this.isReserve = isReserve;
    }
}
