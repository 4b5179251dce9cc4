/*
 * Wraps a single list of NetDataBean similar positions; the list is returned as stored and is null
 * until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class SimilarPositionListResult implements Serializable {
    private List<NetDataBean> similarPos;

    public List<NetDataBean> getSimilarPos() {
        return similarPos;
    }

    public void setSimilarPos(List<NetDataBean> similarPos) {
        this.similarPos = similarPos;
    }
}
