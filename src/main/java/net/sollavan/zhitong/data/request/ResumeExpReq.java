/*
 * Serializable holder for one entry made of ten String fields: begin, end, company name, job name,
 * description, company calling, scale, type, leaving reason and section. Three constructors fill
 * none of the fields, the first five, or all ten. The getters and setters then read and replace
 * each field without any checks.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResumeExpReq implements Serializable {
    /**
     * begin and end are Strings, so this class enforces no date parsing and no ordering between
     * them.
     */
    private String begin;
    private String end;
    private String comName;
    private String jobName;
    private String description;
    private String comCalling;
    private String comScale;
    private String comType;
    private String leftreason;
    private String section;

    /**
     * Every field starts null here and must be filled through the setters.
     */
    public ResumeExpReq() {
    }

    /**
     * comCalling, comScale, comType, leftreason and section stay null with this form, so readers
     * of those getters must allow for null.
     */
    public ResumeExpReq(String begin, String end, String comName, String jobName, String description) {
        this.begin = begin;
        this.end = end;
        this.comName = comName;
        this.jobName = jobName;
        this.description = description;
    }

    /**
     * All ten fields are set in declaration order, and the first five parameters match the
     * five-argument constructor, so a caller can switch between the two forms without reordering
     * arguments.
     */
    public ResumeExpReq(String begin, String end, String comName, String jobName, String description, String comCalling, String comScale, String comType, String leftreason, String section) {
        this.begin = begin;
        this.end = end;
        this.comName = comName;
        this.jobName = jobName;
        this.description = description;
        this.comCalling = comCalling;
        this.comScale = comScale;
        this.comType = comType;
        this.leftreason = leftreason;
        this.section = section;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComCalling() {
        return comCalling;
    }

    public void setComCalling(String comCalling) {
        this.comCalling = comCalling;
    }

    public String getComScale() {
        return comScale;
    }

    public void setComScale(String comScale) {
        this.comScale = comScale;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getLeftreason() {
        return leftreason;
    }

    public void setLeftreason(String leftreason) {
        this.leftreason = leftreason;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
