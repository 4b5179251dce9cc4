/*
 * Wraps the list of work-experience records of a resume, each a WorkInfoDTO. Several fields come
 * in pairs, a raw value such as comCalling next to a display text such as comCallingStr, and the
 * class keeps both without linking them. The outer class only stores the list reference and hands
 * it back.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeExpResult implements Serializable {
    /**
     * Stays null until setWorkInfo is called; a null list and an empty list are different states
     * to check for.
     */
    private List<WorkInfoDTO> workInfo;

    public List<WorkInfoDTO> getWorkInfo() {
        return workInfo;
    }

    /**
     * Stores the given list itself, so later edits to it show through getWorkInfo.
     */
    public void setWorkInfo(List<WorkInfoDTO> workInfo) {
        this.workInfo = workInfo;
    }

    /**
     * Static nested holder with no logic; every String field starts null and id starts at 0.
     */
    public static class WorkInfoDTO implements Serializable {
        /**
         * Integer id, whereas ResumeExprItem keeps its id as a String, so moving values between
         * the two needs a conversion.
         */
        private int id;
        /**
         * Begin and end are plain strings; no date format or ordering is checked here.
         */
        private String begin;
        private String end;
        /**
         * Raw value paired with the display text in comCallingStr; setting one never updates the
         * other.
         */
        private String comCalling;
        private String comCallingStr;
        private String comName;
        private String comScale;
        private String comScaleStr;
        private String comType;
        private String comTypeStr;
        private String description;
        /**
         * Job name comes as a raw value here and as display text in jobNameStr; ResumeExprItem
         * keeps only the text form.
         */
        private String jobName;
        private String jobNameStr;
        private String leftreason;
        private String section;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getComCalling() {
            return comCalling;
        }

        public void setComCalling(String comCalling) {
            this.comCalling = comCalling;
        }

        public String getComCallingStr() {
            return comCallingStr;
        }

        public void setComCallingStr(String comCallingStr) {
            this.comCallingStr = comCallingStr;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComScale() {
            return comScale;
        }

        public void setComScale(String comScale) {
            this.comScale = comScale;
        }

        public String getComScaleStr() {
            return comScaleStr;
        }

        public void setComScaleStr(String comScaleStr) {
            this.comScaleStr = comScaleStr;
        }

        public String getComType() {
            return comType;
        }

        public void setComType(String comType) {
            this.comType = comType;
        }

        public String getComTypeStr() {
            return comTypeStr;
        }

        public void setComTypeStr(String comTypeStr) {
            this.comTypeStr = comTypeStr;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getJobNameStr() {
            return jobNameStr;
        }

        public void setJobNameStr(String jobNameStr) {
            this.jobNameStr = jobNameStr;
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
}
