/*
 * Wraps a single list of integer resume ids; the setter stores the caller's own list and the
 * getter returns that same list, so an edit made on either side shows on the other.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckResumeResult implements Serializable {

    private ArrayList<Integer> resumeIds;

    public ArrayList<Integer> getResumeIds() {
        return resumeIds;
    }

    public void setResumeIds(ArrayList<Integer> resumeIds) {
        this.resumeIds = resumeIds;
    }

    @Override
    public String toString() {
        return "CheckResumeResult{" +
                "resumeIds=" + resumeIds +
                '}';
    }
}
