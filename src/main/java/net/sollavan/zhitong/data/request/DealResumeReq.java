/*
 * Holds integer resume, source and deal-type values plus a string mod type. It is filled either
 * all at once or with the mod type alone.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class DealResumeReq implements Serializable {
    /**
     * resumeId : 1417941803
     * sourceId : 1442944778474986
     * dealType : 1
     * modType : APP
     */
    private int resumeId;
    private int sourceId;
    private int dealType;
    private String modType;

    public DealResumeReq(int resumeId, int sourceId, int dealType, String modType) {
        this.resumeId = resumeId;
        this.sourceId = sourceId;
        this.dealType = dealType;
        this.modType = modType;
    }

    /**
     * Sets only modType, so resumeId, sourceId and dealType stay 0 until their setters are called.
     * Callers using this form must set each of them that they need.
     */
    public DealResumeReq(String modType) {
        this.modType = modType;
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

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }
}
