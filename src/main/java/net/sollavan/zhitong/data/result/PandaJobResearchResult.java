/*
 * Holds a logoUrl, a url and an int showAdvertising value in a serializable mutable bean.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class PandaJobResearchResult implements Serializable {
    private String logoUrl;
    private String url;
    /**
     * An int rather than a boolean, so it can hold any value; this class gives no value a meaning,
     * and it reads 0 when unset.
     */
    private int showAdvertising;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShowAdvertising() {
        return showAdvertising;
    }

    public void setShowAdvertising(int showAdvertising) {
        this.showAdvertising = showAdvertising;
    }
}
