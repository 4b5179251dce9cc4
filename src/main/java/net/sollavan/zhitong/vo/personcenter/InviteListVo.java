/*
 * Holds seven text fields plus the inherited count. Each is a plain value with no checks or
 * conversions.
 */
package net.sollavan.zhitong.vo.personcenter;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class InviteListVo extends DynBaseReturnVo {

	private String posid;

	private String posname;

	private String comname;

	private String area;

	/**
	 * date is text too. Turning it into millis needs a matching DateFormat, as
	 * TimeUtils.string2Millis takes, and a mismatch gives -1.
	 */
	private String date;

	/**
	 * posstatus is held as raw text; no set of allowed values is enforced here.
	 */
	private String posstatus;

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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPosstatus() {
		return posstatus;
	}

	public void setPosstatus(String posstatus) {
		this.posstatus = posstatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
