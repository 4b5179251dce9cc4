/*
 * Wraps one list of IndexPosBannerItem entries; the list is null until set, and the getter returns
 * the stored reference, not a copy.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

/****
 * 名称: PerLogoResult
 * 说明: 用户六页轮播数据
 * ****/
public class PerLogoResult implements Serializable{

    private List<IndexPosBannerItem>  perLogoVoList;

    public List<IndexPosBannerItem> getPerLogoVoList() {
        return perLogoVoList;
    }

    public void setPerLogoVoList(List<IndexPosBannerItem> perLogoVoList) {
        this.perLogoVoList = perLogoVoList;
    }
}
