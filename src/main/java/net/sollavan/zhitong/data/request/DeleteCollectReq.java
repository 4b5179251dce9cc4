package net.sollavan.zhitong.data.request;

import java.io.Serializable;

/**
 * idType tells what the ids in the path are ("resumeId" or "sourceId").
 */
public class DeleteCollectReq implements Serializable {
    private String idType;

    public DeleteCollectReq(String idType) {
        this.idType = idType;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }
}
