/*
 * Holds seven text fields plus the inherited count, all null until set.
 */
package net.sollavan.zhitong.vo.personcenter;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class IrcInviteListVo extends DynBaseReturnVo {

	private String comid;

	private String posname;

	private String comname;

	/**
	 * date stays text. A caller that needs a time parses it with a DateFormat of the same layout,
	 * and TimeUtils.string2Millis returns -1 if that fails.
	 */
	private String date;

	private String fairname;

	/**
	 * number is a String, so it is neither parsed nor range-checked; leading zeros and empty text
	 * survive as given.
	 */
	private String number;

	private String id;

	public String getComid() {
		return comid;
	}

	public void setComid(String comid) {
		this.comid = comid;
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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
