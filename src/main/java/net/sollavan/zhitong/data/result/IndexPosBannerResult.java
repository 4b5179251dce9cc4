/*
 * Serializable wrapper around one list of IndexPosBannerItem entries named logoVoList, stored by
 * reference and null until set.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class IndexPosBannerResult implements Serializable {
    private List<IndexPosBannerItem> logoVoList;

    public List<IndexPosBannerItem> getLogoVoList() {
        return logoVoList;
    }

    public void setLogoVoList(List<IndexPosBannerItem> logoVoList) {
        this.logoVoList = logoVoList;
    }
}
