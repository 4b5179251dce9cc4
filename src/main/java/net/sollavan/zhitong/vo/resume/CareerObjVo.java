/*
 * Holds one résumé's career objective as five unchecked strings, alongside the inherited ret and
 * error fields.
 */
package net.sollavan.zhitong.vo.resume;

import net.sollavan.zhitong.vo.base.ReturnVo;

public class CareerObjVo extends ReturnVo {
	/**
	 * 职位列表
	 */
	private String posList;
	
	/**
	 * 工作地点列表
	 */
	private String locationList;
	
	/**
	 * 待遇要求
	 */
	private String treatment;
	
	/**
	 * 到岗时间
	 */
	private String checkindate;
	
	/**
	 * 自我评价
	 */
	private String selfappraise;

	public String getPosList() {
		return posList;
	}

	public void setPosList(String posList) {
		this.posList = posList;
	}

	public String getLocationList() {
		return locationList;
	}

	public void setLocationList(String locationList) {
		this.locationList = locationList;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	public String getCheckindate() {
		return checkindate;
	}

	public void setCheckindate(String checkindate) {
		this.checkindate = checkindate;
	}

	public String getSelfappraise() {
		return selfappraise;
	}

	public void setSelfappraise(String selfappraise) {
		this.selfappraise = selfappraise;
	}
	
}
