/*
 * Holds five text fields plus the inherited count. posid is declared apart from the others but
 * behaves the same.
 */
package net.sollavan.zhitong.vo.fair;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class FairPosResultVo extends DynBaseReturnVo {

	private String posid;

	public String getPosid() {
		return posid;
	}

	public void setPosid(String posid) {
		this.posid = posid;
	}

	private String posname;

	private String comname;

	private String area;

	/**
	 * The date is text. Reading it as a time needs a DateFormat that matches its layout, as in
	 * TimeUtils.string2Millis, which yields -1 on a mismatch.
	 */
	private String date;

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

}
