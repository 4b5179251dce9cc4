/*
 * Nine String fields with plain getters and setters, extending DynBaseReturnVo. Each field name
 * also appears in DynSearchJobResultDetailVo, which adds five more and extends ReturnVo instead.
 * Nothing is checked, so null and empty values pass through.
 */
package net.sollavan.zhitong.vo.searchjob;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class DynSearchJobResultVo extends DynBaseReturnVo {

	private String posid;

	private String posname;

	private String area;

	private String comname;

	private String date;

	private String degree;

	private String work;

	/**
	 * salary and date are text; no parsing or format is applied here.
	 */
	private String salary;

	private String description;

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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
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

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
