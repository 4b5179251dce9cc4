/*
 * Holds a single type string in a serializable bean; it is null until setType is called.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class PosCheck implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
