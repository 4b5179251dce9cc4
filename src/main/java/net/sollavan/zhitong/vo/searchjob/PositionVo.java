/*
 * A DynBaseReturnVo with five String fields, id, posname, comname, area and date, each with a
 * plain getter and setter. Field order in the source has no effect, and no value is checked, so
 * null passes through.
 */
package net.sollavan.zhitong.vo.searchjob;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class PositionVo extends DynBaseReturnVo {

	/**
	 * id is a String, as in Fair, not a number.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String posname;

	private String comname;

	private String area;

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
