/*
 * Holds one job-seeking intent of a resume: the main intent values such as job type, salary,
 * locations, job codes and dates, then a block of display variants such as salaryStr and location
 * lists. Every accessor only stores or returns its field without conversion. The plain and display
 * forms are therefore filled independently and can disagree. The nested LocationBean describes one
 * location entry, used by jobLocationStr3.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeIntentItem implements Serializable {
	private String id;		// (String)简历意向额外信息，投递某简历时需要传
	/**
	 * creDate, updDate and refreshDate are long values with no unit fixed here; each reads 0 until
	 * set.
	 */
	private long creDate;
	private long updDate;		// 意向更新时间，该字段更改需要创建新的简历
	/**
	 * A String while jobTypeArr below is a List<Integer>; the class keeps both and never converts
	 * one into the other, so code that changes one must update the other itself.
	 */
	private String jobType;		// (String)（1：全职、2：兼职、3：实习、4：全职或实习）
	private String treatment;		// (String)职位福利(分类id换行拼接)
	/**
	 * Reads 0 until set, which the class cannot tell apart from a real 0; negotiable is a separate
	 * flag with no link to this value.
	 */
	private int salary;		// (Number)薪资待遇
	private boolean negotiable;		// (Boolean)薪资可协商标识;true:可协商;false:不可协商
	/**
	 * Typed as Object, so the getter returns whatever was assigned and callers must check its type
	 * before treating it as text.
	 */
	private Object otherMandate;		// (String)其他任职标准
	private String jobCode;		// (String)任职意向岗位编号(分类id以换行拼接)
	private String jobName;		// (String)任职意向名称
	private String jobLocation;		// (String)人才所在地(抽取汉字拼接-例：韩国、津巴布韦)
	/**
	 * An int, so values outside the listed codes are stored without complaint; checkindateStr
	 * below is set separately and is not derived from it.
	 */
	private int checkindate;		// (Number)到岗时间（1：一个月内、2：两个月内、3：三个月内、4：三个月外）
	private String keywords;		// (String)关键词(抽取汉字拼接-例：IT+通信+电子+互联网)
	private String professionSkill;		// (String)专业技能
	private List<Integer> jobTypeArr;		// (Array)（1：全职、2：兼职、3：实习）
	private long refreshDate;

	// 展示用  不用于传
	private String salaryStr;
	/**
	 * These display fields are ordinary non-transient fields, so Java serialization and
	 * field-based mappers include them like the rest.
	 */
	private String jobNameStr;
	/**
	 * These lists are List<Integer> while jobLocation and jobCode above are Strings; each list is
	 * filled separately, and two location list variants exist side by side.
	 */
	private List<Integer> jobLocationList;
	private List<Integer> jobLocationListV2;
	/**
	 * Holds a list of LocationBean objects rather than a string.
	 */
	private List<LocationBean> jobLocationStr3;
	private List<Integer> jobCodeList;
	private String jobTypeStr;
	private String jobCodeStr;
	private String checkindateStr;
	private String jobLocationStr;
	private String jobLocationStr2;
	private String jobLocation2;
	private String jobCustomList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getCreDate() {
		return creDate;
	}

	public void setCreDate(long creDate) {
		this.creDate = creDate;
	}

	public long getUpdDate() {
		return updDate;
	}

	public void setUpdDate(long updDate) {
		this.updDate = updDate;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	public boolean isNegotiable() {
		return negotiable;
	}

	public void setNegotiable(boolean negotiable) {
		this.negotiable = negotiable;
	}

	public Object getOtherMandate() {
		return otherMandate;
	}

	public void setOtherMandate(Object otherMandate) {
		this.otherMandate = otherMandate;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobLocation() {
		return jobLocation;
	}

	public void setJobLocation(String jobLocation) {
		this.jobLocation = jobLocation;
	}

	public int getCheckindate() {
		return checkindate;
	}

	public void setCheckindate(int checkindate) {
		this.checkindate = checkindate;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getProfessionSkill() {
		return professionSkill;
	}

	public void setProfessionSkill(String professionSkill) {
		this.professionSkill = professionSkill;
	}

	public List<Integer> getJobTypeArr() {
		return jobTypeArr;
	}

	public void setJobTypeArr(List<Integer> jobTypeArr) {
		this.jobTypeArr = jobTypeArr;
	}

	public long getRefreshDate() {
		return refreshDate;
	}

	public void setRefreshDate(long refreshDate) {
		this.refreshDate = refreshDate;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public String getJobNameStr() {
		return jobNameStr;
	}

	public void setJobNameStr(String jobNameStr) {
		this.jobNameStr = jobNameStr;
	}

	public List<Integer> getJobLocationList() {
		return jobLocationList;
	}

	public void setJobLocationList(List<Integer> jobLocationList) {
		this.jobLocationList = jobLocationList;
	}

	public List<Integer> getJobCodeList() {
		return jobCodeList;
	}

	public void setJobCodeList(List<Integer> jobCodeList) {
		this.jobCodeList = jobCodeList;
	}

	public String getJobTypeStr() {
		return jobTypeStr;
	}

	public void setJobTypeStr(String jobTypeStr) {
		this.jobTypeStr = jobTypeStr;
	}

	public String getJobCodeStr() {
		return jobCodeStr;
	}

	public void setJobCodeStr(String jobCodeStr) {
		this.jobCodeStr = jobCodeStr;
	}

	public String getCheckindateStr() {
		return checkindateStr;
	}

	public void setCheckindateStr(String checkindateStr) {
		this.checkindateStr = checkindateStr;
	}

	public String getJobLocationStr() {
		return jobLocationStr;
	}

	public void setJobLocationStr(String jobLocationStr) {
		this.jobLocationStr = jobLocationStr;
	}

	public String getJobCustomList() {
		return jobCustomList;
	}

	public void setJobCustomList(String jobCustomList) {
		this.jobCustomList = jobCustomList;
	}

	public String getJobLocationStr2() {
		return jobLocationStr2;
	}

	public void setJobLocationStr2(String jobLocationStr2) {
		this.jobLocationStr2 = jobLocationStr2;
	}

	public List<LocationBean> getJobLocationStr3() {
		return jobLocationStr3;
	}

	public void setJobLocationStr3(List<LocationBean> jobLocationStr3) {
		this.jobLocationStr3 = jobLocationStr3;
	}

	public String getJobLocation2() {
		return jobLocation2;
	}

	public void setJobLocation2(String jobLocation2) {
		this.jobLocation2 = jobLocation2;
	}

	public List<Integer> getJobLocationListV2() {
		return jobLocationListV2;
	}

	public void setJobLocationListV2(List<Integer> jobLocationListV2) {
		this.jobLocationListV2 = jobLocationListV2;
	}

	/**
	 * Static nested, so it keeps no reference to an enclosing ResumeIntentItem and can be created
	 * and serialized on its own; its jobLocation is an int, unlike the String jobLocation of the
	 * outer class.
	 */
	public static class LocationBean implements Serializable {
		/**
		 * city : 岳阳市
		 * jobLocation : 473
		 * provinces : 湖南省
		 * town :
		 */

		private String city;
		private int jobLocation;
		private String provinces;
		private String town;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public int getJobLocation() {
			return jobLocation;
		}

		public void setJobLocation(int jobLocation) {
			this.jobLocation = jobLocation;
		}

		public String getProvinces() {
			return provinces;
		}

		public void setProvinces(String provinces) {
			this.provinces = provinces;
		}

		public String getTown() {
			return town;
		}

		public void setTown(String town) {
			this.town = town;
		}
	}
}
