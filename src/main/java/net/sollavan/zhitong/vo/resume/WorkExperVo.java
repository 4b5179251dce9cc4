/*
 * A bean of twelve String fields, each with a plain getter and setter and no checks, so whatever
 * is set, null or empty included, comes back unchanged; it extends DynBaseReturnVo and adds
 * nothing beyond these fields.
 */
package net.sollavan.zhitong.vo.resume;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class WorkExperVo extends DynBaseReturnVo {

	/**
	 * Begin and end are each split into a year string and a month string, with no format or range
	 * enforced here, so a start such as 2015 and 3 is stored as two separate texts.
	 */
	private String beginyear;

	private String beginmonth;

	private String endyear;

	private String endmonth;

	private String comname;

	private String property;

	private String industry;

	private String posname;

	/**
	 * salary is kept as text, not a number, so any arithmetic or comparison must parse it first.
	 */
	private String salary;

	private String description;

	private String leftreason;

	/**
	 * workid is a String like the rest, and nothing here ties it to any other field.
	 */
	private String workid;

	public String getBeginyear() {
		return beginyear;
	}

	public void setBeginyear(String beginyear) {
		this.beginyear = beginyear;
	}

	public String getBeginmonth() {
		return beginmonth;
	}

	public void setBeginmonth(String beginmonth) {
		this.beginmonth = beginmonth;
	}

	public String getEndyear() {
		return endyear;
	}

	public void setEndyear(String endyear) {
		this.endyear = endyear;
	}

	public String getEndmonth() {
		return endmonth;
	}

	public void setEndmonth(String endmonth) {
		this.endmonth = endmonth;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getPosname() {
		return posname;
	}

	public void setPosname(String posname) {
		this.posname = posname;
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

	public String getLeftreason() {
		return leftreason;
	}

	public void setLeftreason(String leftreason) {
		this.leftreason = leftreason;
	}

	public String getWorkid() {
		return workid;
	}

	public void setWorkid(String workid) {
		this.workid = workid;
	}

}
