/*
 * Serializable pair of a flashToken string and an isAutoRegain value, both set by the constructor.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class FlashReq implements Serializable {
    private String flashToken;
    /**
     * A boxed Integer, so it can be left null, unlike an int field, which would read 0.
     */
    private Integer isAutoRegain;

    public FlashReq(String flashToken, Integer isAutoRegain) {
        this.flashToken = flashToken;
        this.isAutoRegain = isAutoRegain;
    }

    public String getFlashToken() {
        return flashToken;
    }

    public void setFlashToken(String flashToken) {
        this.flashToken = flashToken;
    }

    public Integer getIsAutoRegain() {
        return isAutoRegain;
    }

    public void setIsAutoRegain(Integer isAutoRegain) {
        this.isAutoRegain = isAutoRegain;
    }
}
