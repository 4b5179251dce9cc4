/*
 * Serializable holder of a single ServicesOrderInfo in order, which stays null until setOrder
 * assigns it.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ServicesOrderInfoResult implements Serializable {
    private ServicesOrderInfo order;

    public ServicesOrderInfo getOrder() {
        return order;
    }

    public void setOrder(ServicesOrderInfo order) {
        this.order = order;
    }
}
