/*
 * Wraps one company detail response: the ComDetailBean plus page-level values such as login state,
 * two position counts, a logo URL, a product name and a follow id. prodName exists both here and
 * inside ComDetailBean as separate fields, so setting one leaves the other unchanged.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ComDetailResult implements Serializable {

    private ComDetailBean comDetail;
    /**
     * loginStatu is a primitive boolean, so a missing value reads false; comIrcPosCount and
     * comNetPosCount likewise read 0 when absent.
     */
    private boolean loginStatu;
    private int comIrcPosCount;
    private int comNetPosCount;
    private String logoUrl;
    private String prodName;
    private String followId;//公司收藏id

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isLoginStatu() {
        return loginStatu;
    }

    public void setLoginStatu(boolean loginStatu) {
        this.loginStatu = loginStatu;
    }

    public int getComIrcPosCount() {
        return comIrcPosCount;
    }

    public void setComIrcPosCount(int comIrcPosCount) {
        this.comIrcPosCount = comIrcPosCount;
    }

    public ComDetailBean getComDetail() {
        return comDetail;
    }

    public void setComDetail(ComDetailBean comDetail) {
        this.comDetail = comDetail;
    }

    public int getComNetPosCount() {
        return comNetPosCount;
    }

    public void setComNetPosCount(int comNetPosCount) {
        this.comNetPosCount = comNetPosCount;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }
}
