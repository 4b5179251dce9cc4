/*
 * Describes one education entry: begin and end as strings, school name, speciality, a degree code
 * and an optional activities text. Both constructors require the first five values; only the
 * longer one also sets associationActivity.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResumeEduReq implements Serializable {

    /**
     * begin and end are strings, so this class does no date parsing and no check that begin
     * precedes end.
     */
    private String begin;
    private String end;
    private String schoolName;
    private String speciality;
    /**
     * 1博士 2硕士 3本科 4大专 5中专 6高中 7初中
     */
    private int degree;

    //社团活动
    private String associationActivity;

    /**
     * Leaves associationActivity null; use the six-argument form or the setter to fill it.
     */
    public ResumeEduReq(String begin, String end, String schoolName, String speciality, int degree) {
        this.begin = begin;
        this.end = end;
        this.schoolName = schoolName;
        this.speciality = speciality;
        this.degree = degree;
    }

    public ResumeEduReq(String begin, String end, String schoolName, String speciality, int degree, String associationActivity) {
        this.begin = begin;
        this.end = end;
        this.schoolName = schoolName;
        this.speciality = speciality;
        this.degree = degree;
        this.associationActivity = associationActivity;
    }

    public String getAssociationActivity() {
        return associationActivity;
    }

    public void setAssociationActivity(String associationActivity) {
        this.associationActivity = associationActivity;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getDegree() {
        return degree;
    }

    /**
     * Any int is stored; nothing here limits it to the listed degree codes.
     */
    public void setDegree(int degree) {
        this.degree = degree;
    }
}
