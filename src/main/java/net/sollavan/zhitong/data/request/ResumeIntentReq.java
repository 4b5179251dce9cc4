/*
 * Describes a job-seeking intent: salary, job code, location and a list of job types, plus an
 * optional check-in date, keywords and profession skill. The three constructors share the first
 * four arguments and differ in which optional fields they add. jobLocation is a string, so a
 * leading zero like the one in the sample is kept.
 */
package net.sollavan.zhitong.data.request;

import java.util.List;

public class ResumeIntentReq  {

    /**
     * salary : 15000
     * jobCode : IT_JAVA
     * jobLocation : 0232
     * jobTypeArr:[2]
     */
    //招聘 类型(1全职2兼职3实习)
    private List<Integer> jobTypeArr;
    //求职地点
    private String jobLocation;
    //职位Code
    private String jobCode;
    //薪资
    private int salary;
    //到岗时间
    private Integer checkindate;
    //内容
    private String keywords;
    //专业技能
    private String professionSkill;


    /**
     * Argument order is salary, jobCode, jobLocation, jobTypeArr. The list reference is stored as
     * passed, so changes the caller makes to it later show up here. checkindate, keywords and
     * professionSkill stay null.
     */
    public ResumeIntentReq(int salary, String jobCode, String jobLocation, List<Integer> jobTypeArr) {
        this.salary = salary;
        this.jobCode = jobCode;
        this.jobLocation = jobLocation;
        this.jobTypeArr = jobTypeArr;
    }

    /**
     * Adds checkindate, while keywords and professionSkill stay null. No constructor sets
     * checkindate together with keywords, so that combination needs a setter.
     */
    public ResumeIntentReq(int salary, String jobCode, String jobLocation, List<Integer> jobTypeArr, Integer checkindate) {
        this.salary = salary;
        this.jobCode = jobCode;
        this.jobLocation = jobLocation;
        this.jobTypeArr = jobTypeArr;
        this.checkindate = checkindate;
    }

    /**
     * Adds keywords and professionSkill, in that order. Both are strings, so swapping them
     * compiles unnoticed.
     */
    public ResumeIntentReq(int salary, String jobCode, String jobLocation, List<Integer> jobTypeArr, String keywords, String professionSkill) {
        this.salary = salary;
        this.jobCode = jobCode;
        this.jobLocation = jobLocation;
        this.jobTypeArr = jobTypeArr;
        this.keywords = keywords;
        this.professionSkill = professionSkill;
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

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getJobLocation() {
        return jobLocation;
    }

    public void setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
    }

    public List<Integer> getJobTypeArr() {
        return jobTypeArr;
    }

    public void setJobTypeArr(List<Integer> jobTypeArr) {
        this.jobTypeArr = jobTypeArr;
    }

    /**
     * Boxed, so it returns null whenever the four- or six-argument constructor was used and no
     * setter ran.
     */
    public Integer getCheckindate() {
        return checkindate;
    }

    public void setCheckindate(Integer checkindate) {
        this.checkindate = checkindate;
    }
}
