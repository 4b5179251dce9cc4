/*
 * A DynBaseReturnVo recording the criteria of one search: a keyword, several code and name pairs,
 * two lone codes and an int _id. Accessors keep the underscores of the field names, so they read
 * get_id and setLocation_code. No setter checks its input.
 */
package net.sollavan.zhitong.vo.searchjob;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class SearchRecordVo extends DynBaseReturnVo {

	private String keyword;

	/**
	 * Location, category, industry and work come as code and name pairs; the two halves are set
	 * separately and nothing keeps them in step.
	 */
	private String location_code;

	private String location_name;

	private String category_code;

	private String category_name;

	private String industry_code;

	private String industry_name;

	/**
	 * _id is the only primitive field, so it reads 0 until set rather than null.
	 */
	private int _id;

	/**
	 * update_time_code and degree_code have no matching name field, unlike location, category,
	 * industry and work.
	 */
	private String update_time_code;

	private String degree_code;

	private String work_code;

	private String work_name;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLocation_code() {
		return location_code;
	}

	public void setLocation_code(String location_code) {
		this.location_code = location_code;
	}

	public String getLocation_name() {
		return location_name;
	}

	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}

	public String getCategory_code() {
		return category_code;
	}

	public void setCategory_code(String category_code) {
		this.category_code = category_code;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getIndustry_code() {
		return industry_code;
	}

	public void setIndustry_code(String industry_code) {
		this.industry_code = industry_code;
	}

	public String getIndustry_name() {
		return industry_name;
	}

	public void setIndustry_name(String industry_name) {
		this.industry_name = industry_name;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getUpdate_time_code() {
		return update_time_code;
	}

	public void setUpdate_time_code(String update_time_code) {
		this.update_time_code = update_time_code;
	}

	public String getDegree_code() {
		return degree_code;
	}

	public void setDegree_code(String degree_code) {
		this.degree_code = degree_code;
	}

	public String getWork_code() {
		return work_code;
	}

	public void setWork_code(String work_code) {
		this.work_code = work_code;
	}

	public String getWork_name() {
		return work_name;
	}

	public void setWork_name(String work_name) {
		this.work_name = work_name;
	}

}
