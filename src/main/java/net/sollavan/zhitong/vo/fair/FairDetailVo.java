/*
 * Carries the full details of one fair as plain strings, together with the ret and error fields
 * inherited from ReturnVo. Every setter stores its argument unchanged, with no checks, so null or
 * empty values pass straight through to the getters. It keeps the same core fields as FairMainVo
 * and adds address, tips and gps.
 */
package net.sollavan.zhitong.vo.fair;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class FairDetailVo extends ReturnVo {
    /**
     * fairid
     */
    private String fairid;

    /**
     * fairname
     */
    private String fairname;

    /**
     * fairtime
     */
    private String fairtime;

    /**
     * address
     */
    private String address;

    /**
     * tips
     */
    private String tips;

    /**
     * Kept as a String rather than a number, so a count such as "12" is never parsed or validated
     * here.
     */
    private String poscount;
    private String star;
    /**
     * A single string; this class never splits it into separate coordinates.
     */
    private String gps;

    public String getFairid() {
        return fairid;
    }

    public void setFairid(String fairid) {
        this.fairid = fairid;
    }

    public String getFairname() {
        return fairname;
    }

    public void setFairname(String fairname) {
        this.fairname = fairname;
    }

    public String getFairtime() {
        return fairtime;
    }

    public void setFairtime(String fairtime) {
        this.fairtime = fairtime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoscount() {
        return poscount;
    }

    public void setPoscount(String poscount) {
        this.poscount = poscount;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }
}
