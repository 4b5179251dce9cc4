/*
 * Serializable holder for a single followId, kept as a String and null until it is set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ComAddAttentionResult implements Serializable {
    private String followId;

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }
}
