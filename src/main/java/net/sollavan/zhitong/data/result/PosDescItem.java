/*
 * Adds a posDesc string to whatever PosNameType carries and marks the subclass Serializable.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/****
 * 名称: PosDescItem
 * 说明: 某个区域岗位
 * ****/
public class PosDescItem extends PosNameType implements Serializable {
    /**
     * Null until setPosDesc runs.
     */
    private String posDesc;

    public String getPosDesc() {
        return posDesc;
    }

    public void setPosDesc(String posDesc) {
        this.posDesc = posDesc;
    }
}
