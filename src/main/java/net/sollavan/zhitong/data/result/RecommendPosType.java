/*
 * Pairs an action code with its display text as a serializable bean held by RecommendJobItem.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class RecommendPosType implements Serializable {
    /**
     * 个人对该职位操作类型 00表示未进行操作 11 投简历 10打招呼 01 浏览
     */
    private String posType;
    private String posTypeStr;
    /**
     * Codes are Strings, so values such as 00 and 01 keep their leading zero; compare them with
     * equals.
     */
    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public String getPosTypeStr() {
        return posTypeStr;
    }

    public void setPosTypeStr(String posTypeStr) {
        this.posTypeStr = posTypeStr;
    }
}
