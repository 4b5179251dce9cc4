/*
 * Bundles three string values: a mod type, a source id and a resume id. The constructor sets them
 * at once, and the accessors read or replace them later.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class CopBindPerUserReq implements Serializable {

    /**
     * resumeId : 7472c907-e22b-4793-af9a-37fa4ef597e3
     * sourceId :
     * modType : APP
     */

    private String modType;
    private String sourceId;
    private String resumeId;

    /**
     * Parameter order is modType, sourceId, resumeId, the reverse of the order in the sample
     * above. Callers must match by position here, and swapped arguments still compile because all
     * three are strings.
     */
    public CopBindPerUserReq(String modType, String sourceId, String resumeId) {
        this.modType = modType;
        this.sourceId = sourceId;
        this.resumeId = resumeId;
    }

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }
}
