/*
 * Wraps the list of education records of a resume, each an EducationInfoDTO with school,
 * speciality, period, degree and association activity. The outer class stores the list as given
 * and returns it unchanged.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeEducationResult implements Serializable {
    /**
     * Null until setEducationInfo runs, so callers must allow for a missing list.
     */
    private List<EducationInfoDTO> educationInfo;

    public List<EducationInfoDTO> getEducationInfo() {
        return educationInfo;
    }

    /**
     * The reference is kept, not copied.
     */
    public void setEducationInfo(List<EducationInfoDTO> educationInfo) {
        this.educationInfo = educationInfo;
    }

    /**
     * Static nested data holder; its strings default to null and its two ints to 0.
     */
    public static class EducationInfoDTO implements Serializable {
        /**
         * Integer id, whereas ResumeEduItem holds its id as a String.
         */
        private int id;
        /**
         * Degree is held both as this code and as the text degreeStr; no mapping between them is
         * done here.
         */
        private int degree;
        private String associationActivity;
        private String begin;
        private String end;
        private String degreeStr;
        private String schoolName;
        private String speciality;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public String getAssociationActivity() {
            return associationActivity;
        }

        public void setAssociationActivity(String associationActivity) {
            this.associationActivity = associationActivity;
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

        public String getDegreeStr() {
            return degreeStr;
        }

        public void setDegreeStr(String degreeStr) {
            this.degreeStr = degreeStr;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }
    }
}
