/*
 * Holds nine text fields plus the count inherited from DynBaseReturnVo.
 */
package net.sollavan.zhitong.vo.resume;

import net.sollavan.zhitong.vo.base.DynBaseReturnVo;

public class EduListVo extends DynBaseReturnVo {

	/**
	 * Years and months come as separate text fields and are never combined or checked here, so an
	 * end before the begin is kept as given.
	 */
	private String beginyear;

	/**
	 * Joined as beginyear + "." + beginmonth, the values 2019 and 07 give 2019.07, the layout
	 * TimeUtils.DEFAULT_SAMPLE_FORMAT reads.
	 */
	private String beginmonth;

	private String endyear;

	private String endmonth;

	private String school;

	private String speciality;

	private String degree;

	private String certificate;

	/**
	 * eduid is text, so matching entries by it is string equality.
	 */
	private String eduid;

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

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getEduid() {
		return eduid;
	}

	public void setEduid(String eduid) {
		this.eduid = eduid;
	}

}
