/*
 * Holds one detail response in nine text fields, each with a plain getter and setter and no
 * checks. Any field left unset reads as null.
 */
package net.sollavan.zhitong.vo.bluecallar;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class BlueCollarDetailVo extends ReturnVo {

	private String comname;

	private String comdesc;

	/**
	 * Kept as the raw text received; no number, unit or range is parsed or checked.
	 */
	private String salary;

	private String joblocation;

	private String accommodation;

	private String officeEnvironment;

	/**
	 * Like every field here, the value is stored exactly as given; an empty string and null stay
	 * distinct.
	 */
	private String reqsex;

	private String reqdegree;

	private String compic;

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getComdesc() {
		return comdesc;
	}

	public void setComdesc(String comdesc) {
		this.comdesc = comdesc;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getJoblocation() {
		return joblocation;
	}

	public void setJoblocation(String joblocation) {
		this.joblocation = joblocation;
	}

	public String getAccommodation() {
		return accommodation;
	}

	public void setAccommodation(String accommodation) {
		this.accommodation = accommodation;
	}

	public String getOfficeEnvironment() {
		return officeEnvironment;
	}

	public void setOfficeEnvironment(String officeEnvironment) {
		this.officeEnvironment = officeEnvironment;
	}

	public String getReqsex() {
		return reqsex;
	}

	public void setReqsex(String reqsex) {
		this.reqsex = reqsex;
	}

	public String getReqdegree() {
		return reqdegree;
	}

	public void setReqdegree(String reqdegree) {
		this.reqdegree = reqdegree;
	}

	public String getCompic() {
		return compic;
	}

	public void setCompic(String compic) {
		this.compic = compic;
	}

}
