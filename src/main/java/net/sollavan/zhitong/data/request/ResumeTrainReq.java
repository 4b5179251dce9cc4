/*
 * Serializable holder for one entry made of five Strings: begin, end, course, school name and
 * course description. The single constructor sets them all, and the setters replace them one at a
 * time without checks.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResumeTrainReq implements Serializable {
    /**
     * Both ends of the period are free text, so no date format and no begin-before-end order is
     * enforced.
     */
    private String begin;
    private String end;
    private String trainCourse;
    private String trainSchoolName;
    private String courseDescription;

    /**
     * The parameters follow the field order, and since this is the only constructor, every value
     * must be supplied at creation, with null allowed.
     */
    public ResumeTrainReq(String begin, String end, String trainCourse, String trainSchoolName, String courseDescription) {
        this.begin = begin;
        this.end = end;
        this.trainCourse = trainCourse;
        this.trainSchoolName = trainSchoolName;
        this.courseDescription = courseDescription;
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

    public String getTrainCourse() {
        return trainCourse;
    }

    public void setTrainCourse(String trainCourse) {
        this.trainCourse = trainCourse;
    }

    public String getTrainSchoolName() {
        return trainSchoolName;
    }

    public void setTrainSchoolName(String trainSchoolName) {
        this.trainSchoolName = trainSchoolName;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }
}
