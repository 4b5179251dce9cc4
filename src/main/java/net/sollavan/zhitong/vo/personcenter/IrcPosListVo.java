/*
 * Holds seven text fields plus the inherited count. Where IrcInviteListVo has comid and number,
 * this has posid and status.
 */
package net.sollavan.zhitong.vo.personcenter;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class IrcPosListVo extends DynBaseReturnVo {

	private String posid;

	private String posname;

	private String comname;

	/**
	 * date is text; parse it before passing millis to the TimeUtils display methods.
	 */
	private String date;

	private String fairname;

	/**
	 * status is raw text with no allowed values enforced here, so it is compared as a string.
	 */
	private String status;

	private String id;

	public String getPosid() {
		return posid;
	}

	public void setPosid(String posid) {
		this.posid = posid;
	}

	public String getPosname() {
		return posname;
	}

	public void setPosname(String posname) {
		this.posname = posname;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFairname() {
		return fairname;
	}

	public void setFairname(String fairname) {
		this.fairname = fairname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
