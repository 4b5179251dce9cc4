/*
 * Serializable holder for one entry of five Strings: begin, end, project name, project description
 * and duty description. The single constructor sets all five, and only the setters change them
 * afterwards.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResumeProReq implements Serializable {
    /**
     * begin and end are stored as the given text, and nothing compares them or checks their
     * format.
     */
    private String begin;
    private String end;
    private String projectName;
    private String proDescribe;
    private String dutyDescribe;

    /**
     * There is no no-arg constructor, so every instance starts from these five values, any of
     * which may be null.
     */
    public ResumeProReq(String begin, String end, String projectName, String proDescribe, String dutyDescribe) {
        this.begin = begin;
        this.end = end;
        this.projectName = projectName;
        this.proDescribe = proDescribe;
        this.dutyDescribe = dutyDescribe;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProDescribe() {
        return proDescribe;
    }

    public void setProDescribe(String proDescribe) {
        this.proDescribe = proDescribe;
    }

    public String getDutyDescribe() {
        return dutyDescribe;
    }

    public void setDutyDescribe(String dutyDescribe) {
        this.dutyDescribe = dutyDescribe;
    }
}
