/*
 * Carries three integer fields, a resume id, a source id and a deal type. The constructor sets all
 * three together, and plain getters and setters read or replace them afterwards.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ChangeInterviewMarkerReq implements Serializable {

    /**
     * resumeId :
     * sourceId :
     * dealType : 1
     */

    private int resumeId;
    private int sourceId;
    private int dealType;

    /**
     * This is the only constructor, so every instance must be built with all three values. There
     * is no no-argument form.
     */
    public ChangeInterviewMarkerReq(int resumeId, int sourceId, int dealType) {
        this.resumeId = resumeId;
        this.sourceId = sourceId;
        this.dealType = dealType;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }
}
