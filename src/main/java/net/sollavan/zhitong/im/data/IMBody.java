/*
 * Holds the extra chat parameters that travel with an instant message: a resume id, a source id, a
 * type string and a position id. Two static factories build a filled instance in one call.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;

/**
 * Description:im 扩展参数
 */
public class IMBody implements Serializable {

    private String resumeId;
    private int sourceId;
    private String modType;
    private String posId;

    /**
     * The four-argument factory copies every value through the setters, so later changes to the
     * setters also apply here.
     */
    public static IMBody createImBody(String resumeId, int sourceId, String modType,
                                      String posId) {
        IMBody body = new IMBody();
        body.setResumeId(resumeId);
        body.setSourceId(sourceId);
        body.setModType(modType);
        body.setPosId(posId);
        return body;
    }

    /**
     * The three-argument factory sets sourceId to 0. For example, createImBody("r1", "m", "p1")
     * gives the same object as createImBody("r1", 0, "m", "p1").
     */
    public static IMBody createImBody(String resumeId, String modType, String posId) {
        IMBody body = new IMBody();
        body.setResumeId(resumeId);
        body.setSourceId(0);
        body.setModType(modType);
        body.setPosId(posId);
        return body;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}
