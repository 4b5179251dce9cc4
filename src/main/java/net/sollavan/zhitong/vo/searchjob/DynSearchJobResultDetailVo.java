/*
 * A result bean of fourteen String fields with plain getters and setters. Every field name of
 * DynSearchJobResultVo appears here too, and num, label, address, comid and fairinfo are added. No
 * value is checked, so null and empty strings pass through as given.
 */
package net.sollavan.zhitong.vo.searchjob;

import net.sollavan.zhitong.vo.base.ReturnVo;

/**
 * Unlike the other beans in this package, this one extends ReturnVo rather than DynBaseReturnVo.
 */
public class DynSearchJobResultDetailVo extends ReturnVo {

	private String posid;

	private String posname;

	private String comname;

	private String area;

	private String date;

	private String degree;

	private String work;

	private String salary;

	/**
	 * num is held as text like every other field, so a reader wanting a number must parse it.
	 */
	private String num;

	private String label;

	private String description;

	private String address;

	private String comid;

	/**
	 * fairinfo is a single String, while Fair in this package holds a name and id pair; nothing
	 * here converts between them.
	 */
	private String fairinfo;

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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getComid() {
		return comid;
	}

	public void setComid(String comid) {
		this.comid = comid;
	}

	public String getFairinfo() {
		return fairinfo;
	}

	public void setFairinfo(String fairinfo) {
		this.fairinfo = fairinfo;
	}

}
