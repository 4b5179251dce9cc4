/*
 * Describes one job posting as shown in recommendation and search lists: company, position,
 * salary, location, degree and experience, plus display flags. Several values come as a numeric
 * code beside a display string (reqDegree/reqDegreeStr, reqWorkYear/reqWorkYearStr,
 * salary/salaryStr). The class never derives one from the other, so whoever fills an item must set
 * both. Every accessor only reads or writes its field. Instances are held in the lists of
 * RecommendJobResult and ResearchJobResult.
 */
package com.talvoto.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class RecommendJobItem implements Serializable{

	private String comName;
	private boolean hasRead;

    /**
     * As a boolean this starts false when it is never set, and isFromPerCenterRecommend reads it
     * back as is.
     */
    private boolean fromPerCenterRecommend;//0==>from recommend    1==>from public center  default 0

	/**
	 * An item whose acceptResumeType is never set reads as 0, the first case in the note.
	 */
	private int acceptResumeType; // 0 显示投简历 1 显示发起沟通
	/**
	 * urgent and posType are set independently, and nothing here ties urgent to posType being 1.
	 */
	private boolean urgent; // 显示紧急招聘标签
	private String posNum; //编号
	private List<String> taolabels;
	private int posType; // 0普通 1急聘
	/**
	 * freDate is a long with no unit fixed by this class, and it stays 0 unless setFreDate is
	 * called.
	 */
	private long freDate; // 紧急招聘截止日期


	/**
	 * Leaves every field at its default (0, false or null) so the item can be filled through
	 * setters.
	 */
	public RecommendJobItem() {
		
	}
	/**
	 * Sets only the five display strings named by its parameters. The numeric codes, the ids, the
	 * lists and all flags keep their defaults. For example, new RecommendJobItem("a", "b", "c",
	 * "d", "e") still has getSalary() equal to 0 and getPosId() equal to null.
	 */
	public RecommendJobItem(String  reqDegreeStr,String salaryStr,String  reqWorkYearStr,
							String comName,String  posName) {
		this.reqDegreeStr = reqDegreeStr;
		this.salaryStr = salaryStr;
		this.reqWorkYearStr = reqWorkYearStr;
		this.comName = comName;
		this.posName = posName;
	}

	private String salaryStr;
	/**
	 * salary and salaryStr are independent, so setSalary does not refresh the display string.
	 */
	private int salary;
	private String reqWorkLocationCityAddr;// 工作地点str
	private String propertyStr; // 公司性质str
	/**
	 * workLocationStr, workLocationStrNew and reqWorkLocationCityAddr are three separate fields,
	 * and none is derived from another.
	 */
	private String workLocationStr; // 工作地点	det 拼接 city 那么长
	private String workLocationStrNew; // 工作地点，只有城市

	/**
	 * The accessors keep the underscore in their names, so bean tools see a property named
	 * salary_type.
	 */
	public int getSalary_type() {
		return salary_type;
	}
	public void setSalary_type(int salary_type) {
		this.salary_type = salary_type;
	}

	/**
	 * salary_type and negotiableFlag are two separate ints, and this class does not keep them
	 * consistent with each other.
	 */
	private int salary_type; // 0表示面议,1表示月薪

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	private String contactPerson;
	private String defeatRate;
	private String reqDegreeStr; // 学历
	private String logoUrl; // 企业logo

	private String srvExtendNo;// 微聘码
	/**
	 * posId is a String here, while comId below is an int.
	 */
	private String posId;

	private String reqWorkYearStr; // 工作年限str

	private int reqWorkYear; // 工作年限

	private int reqDegree; // 学历
	private int negotiableFlag;//薪资面议 0 非面议  1 面议
	private int comId;
	private String posName;

	public int getComId() {
		return comId;
	}

	public void setComId(int comId) {
		this.comId = comId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}


	/**
	 * matchScore stays 0 unless setMatchScore is called.
	 */
	private int matchScore;// 匹配率,职位搜索用

	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	public int getNegotiableFlag() {
		return negotiableFlag;
	}


	public void setNegotiableFlag(int negotiableFlag) {
		this.negotiableFlag = negotiableFlag;
	}


	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	/**
	 * createDate is a long with no unit fixed here, and it is 0 until set.
	 */
	private long createDate;// 职位创建时间

	public int getReqWorkYear() {
		return reqWorkYear;
	}

	public void setReqWorkYear(int reqWorkYear) {
		this.reqWorkYear = reqWorkYear;
	}

	public int getReqDegree() {
		return reqDegree;
	}

	public void setReqDegree(int reqDegree) {
		this.reqDegree = reqDegree;
	}

	public String getReqWorkLocationCityAddr() {
		return reqWorkLocationCityAddr;
	}

	public void setReqWorkLocationCityAddr(String reqWorkLocationCityAddr) {
		this.reqWorkLocationCityAddr = reqWorkLocationCityAddr;
	}

	public String getPropertyStr() {
		return propertyStr;
	}

	public void setPropertyStr(String propertyStr) {
		this.propertyStr = propertyStr;
	}

	/**
	 * The accessor names drop the field's "is" prefix, so bean tools expose this property as
	 * rankPos.
	 */
	public boolean isRankPos() {
		return isRankPos;
	}


	public void setRankPos(boolean isRankPos) {
		this.isRankPos = isRankPos;
	}

	/** 是否有企业广告 */
	private boolean isRankPos;


	public String getSrvExtendNo() {
		return srvExtendNo;
	}

	public void setSrvExtendNo(String srvExtendNo) {
		this.srvExtendNo = srvExtendNo;
	}

	public String getWorkLocationStr() {
		return workLocationStr;
	}

	public void setWorkLocationStr(String workLocationStr) {
		this.workLocationStr = workLocationStr;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getDefeatRate() {
		return defeatRate;
	}

	public void setDefeatRate(String defeatRate) {
		this.defeatRate = defeatRate;
	}

	public String getReqDegreeStr() {
		return reqDegreeStr;
	}

	public void setReqDegreeStr(String reqDegreeStr) {
		this.reqDegreeStr = reqDegreeStr;
	}

	public int getAcceptResumeType() {
		return acceptResumeType;
	}

	public void setAcceptResumeType(int acceptResumeType) {
		this.acceptResumeType = acceptResumeType;
	}

	public int getMatchScore() {
		return matchScore;
	}

	public void setMatchScore(int matchScore) {
		this.matchScore = matchScore;
	}

	public boolean isUrgent() {
		return urgent;
	}

	public void setUrgent(boolean urgent) {
		this.urgent = urgent;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public String getPosNum() {
		return posNum;
	}

	public void setPosNum(String posNum) {
		this.posNum = posNum;
	}

	/**
	 * Returns the stored list reference itself, so changes a caller makes to it show up in this
	 * item.
	 */
	public List<String> getTaolabels() {
		return taolabels;
	}

	public void setTaolabels(List<String> taolabels) {
		this.taolabels = taolabels;
	}

	public int getPosType() {
		return posType;
	}

	public void setPosType(int posType) {
		this.posType = posType;
	}

	public long getFreDate() {
		return freDate;
	}

	public void setFreDate(long freDate) {
		this.freDate = freDate;
	}
	public String getWorkLocationStrNew() {
		return workLocationStrNew;
	}
	public void setWorkLocationStrNew(String workLocationStrNew) {
		this.workLocationStrNew = workLocationStrNew;
	}
	public String getReqWorkYearStr() {
		return reqWorkYearStr;
	}
	public void setReqWorkYearStr(String reqWorkYearStr) {
		this.reqWorkYearStr = reqWorkYearStr;
	}
	public String getComName() {
		return comName;
	}
	public void setComName(String comName) {
		this.comName = comName;
	}
	/**
	 * The getter name isHasRead makes bean tools expose this property as hasRead.
	 */
	public boolean isHasRead() {
		return hasRead;
	}
	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}

    public boolean isFromPerCenterRecommend() {
        return fromPerCenterRecommend;
    }

    public void setFromPerCenterRecommend(boolean fromPerCenterRecommend) {
        this.fromPerCenterRecommend = fromPerCenterRecommend;
    }

}
