/*
 * Holds a single recommendation value as a string, even though the sample shows a number; it is
 * null until set.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResComReq implements Serializable {

    /**
     * resRecommend : 2147483647
     */

    private String resRecommend;

    public String getResRecommend() {
        return resRecommend;
    }

    public void setResRecommend(String resRecommend) {
        this.resRecommend = resRecommend;
    }
}
