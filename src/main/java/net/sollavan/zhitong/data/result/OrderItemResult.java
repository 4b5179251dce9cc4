/*
 * Wraps one BasePageResult of OrderItem entries in a serializable bean; the field is null until
 * setOrderList is called.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class OrderItemResult implements Serializable {
    private BasePageResult<OrderItem> orderList;

    public BasePageResult<OrderItem> getOrderList() {
        return orderList;
    }

    public void setOrderList(BasePageResult<OrderItem> orderList) {
        this.orderList = orderList;
    }
}
