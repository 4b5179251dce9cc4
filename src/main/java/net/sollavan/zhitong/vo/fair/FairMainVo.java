/*
 * Holds the short form of one fair: its id, name, time, poscount and star, all as unchecked
 * strings. It has no address, tips or gps fields, unlike FairDetailVo.
 */
package net.sollavan.zhitong.vo.fair;

import net.sollavan.zhitong.vo.base.ReturnVo;

/**
 * Extending ReturnVo lets each entry carry its own ret and error values.
 */
public class FairMainVo extends ReturnVo {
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
	 * poscount
	 */
	private String poscount;
	/**
	 * star
	 */
	private String star;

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
}
