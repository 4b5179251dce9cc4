/*
 * Serializable body that pairs a list of posIds with a begin and an end long and a list of
 * RefreshDetail entries, all set by the constructor.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;
import java.util.ArrayList;

public class RefreshPosPlanReq implements Serializable {
    private ArrayList<Integer> posIds;
    /**
     * begin and end are primitive longs in whatever unit the caller uses; nothing here checks that
     * begin comes before end.
     */
    private long begin;
    private long end;
    private ArrayList<RefreshDetail> refreshDetails;

    /**
     * Both lists are kept by reference, not copied, so the caller's later changes to them show up
     * here.
     */
    public RefreshPosPlanReq(ArrayList<Integer> posIds, long begin, long end, ArrayList<RefreshDetail> refreshDetails) {
        this.posIds = posIds;
        this.begin = begin;
        this.end = end;
        this.refreshDetails = refreshDetails;
    }

    public ArrayList<Integer> getPosIds() {
        return posIds;
    }

    public void setPosIds(ArrayList<Integer> posIds) {
        this.posIds = posIds;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public ArrayList<RefreshDetail> getRefreshDetails() {
        return refreshDetails;
    }

    public void setRefreshDetails(ArrayList<RefreshDetail> refreshDetails) {
        this.refreshDetails = refreshDetails;
    }
}
