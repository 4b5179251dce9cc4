/*
 * Chat message extra for an active resume delivery, as the class note says. It adds a delivery
 * flag and a position name to the chatType it inherits from MsgExtra, which stays 0 unless set.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;

/**
 * Description:主动投递，专用
 */
public class DeliveryRequest extends MsgExtra implements Serializable {

    /**
     * Both fields are package-private, so code in the same package can set them without the
     * setters.
     */
    boolean isDelivery;

    String posName;

    public boolean isDelivery() {
        return isDelivery;
    }

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }
}
