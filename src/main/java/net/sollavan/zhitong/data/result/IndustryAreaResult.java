/*
 * Serializable wrapper around one list of IndustryArea nodes, stored by reference and null until
 * set; each node may carry its own children.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class IndustryAreaResult implements Serializable {

    private List<IndustryArea> industryAreaList;

    public List<IndustryArea> getIndustryAreaList() {
        return industryAreaList;
    }

    public void setIndustryAreaList(List<IndustryArea> industryAreaList) {
        this.industryAreaList = industryAreaList;
    }
}
