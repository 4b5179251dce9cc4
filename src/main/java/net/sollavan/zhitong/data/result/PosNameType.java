/*
 * Pairs a position-type display name with its numeric code; posType is a boxed Integer, so an
 * unset code reads as null rather than 0.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class PosNameType implements Serializable {
    private String posTypeName;
    private Integer posType;

    public String getPosTypeName() {
        return posTypeName;
    }

    public void setPosTypeName(String posTypeName) {
        this.posTypeName = posTypeName;
    }

    public Integer getPosType() {
        return posType;
    }

    public void setPosType(Integer posType) {
        this.posType = posType;
    }
}
