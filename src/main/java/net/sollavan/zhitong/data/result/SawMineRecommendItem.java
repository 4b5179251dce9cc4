/*
 * Holds one recommended position used in SawMineItem's lists: ids, name, salary, location, degree,
 * work-year and urgency values, plus several raw long dates. Every member is a plain getter/setter
 * pair. Text fields such as salaryStr and workYearStr sit next to numeric ones such as salary and
 * workedYear, and nothing here keeps each pair consistent.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class SawMineRecommendItem implements Serializable {
    /** 岗位id */
    private String posId;
    /** 岗位编码 */
    private String posNo;
    /** 岗位名称 */
    private String posName;
    /** 岗位薪资字符串 */
    private String salaryStr;
    /** 城市 */
    private String city;
    /**
     * The company id and name are carried on each position itself, independent of any enclosing
     * SawMineItem's comId.
     */
    private String comId;
    private String comName;

    /**
     * seoDomain值类型不定 <p>
     * String || Object
     */
    private Object seoDomain;
    private int rank;
    private int salary;
    /**
     * The three dates are raw longs with no conversion here, and a new item holds 0 for each until
     * set.
     */
    private long freDate;
    private long endDate;
    private long postDate;
    private int workedYear;
    /**
     * Numeric degree code. The display text is carried separately in degreeStr and degreeStr2,
     * which are set independently.
     */
    private int degreeId;
    /** 学历 */
    private String degreeStr;

    private String degreeStr2;
    /** 性质 */
    private int property;
    /** 城市 */
    private String cityEn;
    /** 是否紧急，正常期限(默认0) = 0 紧急期限(1) = 1 */
    private int urgent;
    /** 城市 */
    private String allCity;
    /** 详细地址 */
    private String allAddr;


    private String workYearStr;
    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    /**
     * Returned as Object because the stored value may be a String or another object. Callers need
     * an instanceof check before casting; otherwise a ClassCastException follows.
     */
    public Object getSeoDomain() {
        return seoDomain;
    }

    public void setSeoDomain(Object seoDomain) {
        this.seoDomain = seoDomain;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public long getFreDate() {
        return freDate;
    }

    public void setFreDate(long freDate) {
        this.freDate = freDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getPostDate() {
        return postDate;
    }

    public void setPostDate(long postDate) {
        this.postDate = postDate;
    }

    public int getWorkedYear() {
        return workedYear;
    }

    public void setWorkedYear(int workedYear) {
        this.workedYear = workedYear;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    /**
     * city, cityEn and allCity are three separate strings; none is derived from another here.
     */
    public String getCityEn() {
        return cityEn;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    public int getUrgent() {
        return urgent;
    }

    /**
     * Any int is stored. 0 is the normal-term default per the field's codes, so an unset item
     * reads as not urgent.
     */
    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public String getAllCity() {
        return allCity;
    }

    public void setAllCity(String allCity) {
        this.allCity = allCity;
    }

    public String getAllAddr() {
        return allAddr;
    }

    public void setAllAddr(String allAddr) {
        this.allAddr = allAddr;
    }

    public String getWorkYearStr() {
        return workYearStr;
    }

    public void setWorkYearStr(String workYearStr) {
        this.workYearStr = workYearStr;
    }

    public String getDegreeStr() {
        return degreeStr;
    }

    public void setDegreeStr(String degreeStr) {
        this.degreeStr = degreeStr;
    }

    public String getDegreeStr2() {
        return degreeStr2;
    }

    public void setDegreeStr2(String degreeStr2) {
        this.degreeStr2 = degreeStr2;
    }
}
