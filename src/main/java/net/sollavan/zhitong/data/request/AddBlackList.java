/*
 * Serializable request body carrying three string ids (perUserId, resumeId, posId), a list of
 * integer reason codes and a type string.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.List;

public class AddBlackList implements Serializable {
    private String perUserId;
    private String resumeId;
    private String posId;
    private List<Integer> reason;
    private String type;

    /**
     * The empty constructor together with the setters allows the fields to be filled one at a
     * time; any field left unset stays null.
     */
    public AddBlackList() {
    }

    public AddBlackList(String perUserId, String resumeId, String posId, List<Integer> reason, String type) {
        this.perUserId = perUserId;
        this.resumeId = resumeId;
        this.posId = posId;
        // The reason list is stored as given, not copied, so later changes to the caller's list
        // show up in this object.
        this.reason = reason;
        this.type = type;
    }

    public String getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(String perUserId) {
        this.perUserId = perUserId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public List<Integer> getReason() {
        return reason;
    }

    public void setReason(List<Integer> reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
