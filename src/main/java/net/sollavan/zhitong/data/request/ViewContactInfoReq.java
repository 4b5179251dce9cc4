/*
 * Holds the parameters for a contact-details request about the listed resumes. Resume ids,
 * position ids and a mode string come from the caller. The only constructor fills from, toBuy and
 * prodId with fixed defaults, and setters can overwrite them later.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.List;

public class ViewContactInfoReq implements Serializable {
    private List<Integer> resumeIds;
    private List<Integer> posIds;
    private String modType;
    private String from ;
    private int toBuy ;
    private int prodId;

    /**
     * The lists are stored as given, not copied, so later changes to the caller's lists show
     * through this object; a null list is kept as null.
     */
    public ViewContactInfoReq(List<Integer> resumeIds, List<Integer> posIds, String modType) {
        this.resumeIds = resumeIds;
        this.posIds = posIds;
        this.modType = modType;
        // Defaults: from is "arrival", toBuy is 1 and prodId is 0, unless a setter changes them
        // after construction.
        this.from = "arrival";
        this.toBuy = 1;
        this.prodId = 0;
    }

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getToBuy() {
        return toBuy;
    }

    public void setToBuy(int toBuy) {
        this.toBuy = toBuy;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public List<Integer> getResumeIds() {
        return resumeIds;
    }

    public void setResumeIds(List<Integer> resumeIds) {
        this.resumeIds = resumeIds;
    }
}
