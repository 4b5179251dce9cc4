/*
 * Serializable holder of one string, orderNo, which stays null until setOrderNo assigns it.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ServicesOrderResult implements Serializable {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
