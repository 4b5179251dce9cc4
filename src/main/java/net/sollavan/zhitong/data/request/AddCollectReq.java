package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * from names the list the resumes were picked from; each resume id pairs with the position id at the same index.
 */
public class AddCollectReq implements Serializable {
    private String from;
    private ArrayList<Integer> resumeIds;
    private ArrayList<Integer> posIds;

    public AddCollectReq(String from, ArrayList<Integer> resumeIds, ArrayList<Integer> posIds) {
        this.from = from;
        this.resumeIds = resumeIds;
        this.posIds = posIds;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public ArrayList<Integer> getResumeIds() {
        return resumeIds;
    }

    public void setResumeIds(ArrayList<Integer> resumeIds) {
        this.resumeIds = resumeIds;
    }

    public ArrayList<Integer> getPosIds() {
        return posIds;
    }

    public void setPosIds(ArrayList<Integer> posIds) {
        this.posIds = posIds;
    }
}
