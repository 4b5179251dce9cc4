/*
 * Names one fair site as a serializable bean: an int area code plus a display name. The
 * no-argument constructor leaves the code at 0 and the name at null. The two-argument constructor
 * sets both in one step.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class FairSiteItem implements Serializable {

    private int ireArea;
    private String siteName;

    public FairSiteItem() {

    }

    public FairSiteItem(int ireArea, String siteName) {
        this.ireArea = ireArea;
        this.siteName = siteName;
    }

    public int getIreArea() {
        return ireArea;
    }

    public void setIreArea(int ireArea) {
        this.ireArea = ireArea;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
