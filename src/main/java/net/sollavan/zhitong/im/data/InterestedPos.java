package net.sollavan.zhitong.im.data;

import java.io.Serializable;
/**
 * Extra of a "position that may interest you" row (chat type 18), and the answer given to it.
 */
public class InterestedPos implements Serializable {
    private String posId;
    private String posName;
    private int status;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
