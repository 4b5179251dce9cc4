/*
 * Groups four per-user figures and a last-update time for a summary, each kept as a raw string.
 * Nothing here converts the figures to numbers, so a missing count stays null rather than zero.
 */
package net.sollavan.zhitong.vo.personcenter;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class SummaryVo extends ReturnVo {
	/**
	 * 别人邀请我
	 */
	private String invite;

	/**
	 * 浏览我的
	 */
	private String look;

	/**
	 * 正在申请
	 */
	private String apply;

	/**
	 * 我收藏的
	 */
	private String fav;

	/**
	 * 最近更新时间
	 */
	private String updatetime;

	public String getInvite() {
		return invite;
	}

	public void setInvite(String invite) {
		this.invite = invite;
	}

	public String getLook() {
		return look;
	}

	public void setLook(String look) {
		this.look = look;
	}

	public String getApply() {
		return apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getFav() {
		return fav;
	}

	public void setFav(String fav) {
		this.fav = fav;
	}

	/**
	 * Stored as text; no date format is enforced or parsed.
	 */
	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
