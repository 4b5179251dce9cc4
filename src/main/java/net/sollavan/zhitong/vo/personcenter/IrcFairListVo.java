/*
 * Holds one entry of a user's list of fairs, with the same string fields as FairMainVo plus an
 * extra id. Setters store values unchanged, and the class never relates id to fairid.
 */
package net.sollavan.zhitong.vo.personcenter;

import net.sollavan.zhitong.vo.base.ReturnVo;

/**
 * 
 * 收藏的双选会
 * 
 */
public class IrcFairListVo extends ReturnVo {
	/**
	 * id
	 */
	private String id;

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

	/**
	 * A separate value from fairid; the two are stored and returned independently, so one can be
	 * set without the other.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
