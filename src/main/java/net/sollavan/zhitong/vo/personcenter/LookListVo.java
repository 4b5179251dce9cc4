/*
 * Holds six text fields plus the inherited count, each stored as given.
 */
package net.sollavan.zhitong.vo.personcenter;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class LookListVo extends DynBaseReturnVo {

	private String comid;

	private String comname;

	private String area;

	/**
	 * lookstatus is raw text; no allowed values are checked, so callers compare strings.
	 */
	private String lookstatus;

	/**
	 * date stays text and must be parsed before any TimeUtils friendly form can use it.
	 */
	private String date;

	private String id;

	public String getComid() {
		return comid;
	}

	public void setComid(String comid) {
		this.comid = comid;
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

	public String getLookstatus() {
		return lookstatus;
	}

	public void setLookstatus(String lookstatus) {
		this.lookstatus = lookstatus;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
