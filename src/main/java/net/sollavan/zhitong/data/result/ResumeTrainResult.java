/*
 * Wraps the list of training records of a resume, each a TrainInfoDTO holding school name, course,
 * course description and period as strings. The outer object only stores and returns the list.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeTrainResult implements Serializable {
    /**
     * Null until setTrainInfo is called, so callers must check before reading entries.
     */
    private List<TrainInfoDTO> trainInfo;

    public List<TrainInfoDTO> getTrainInfo() {
        return trainInfo;
    }

    /**
     * Keeps the caller's reference rather than a copy.
     */
    public void setTrainInfo(List<TrainInfoDTO> trainInfo) {
        this.trainInfo = trainInfo;
    }

    /**
     * Static nested holder; every field starts null, and it has no certificate or timeDiff field,
     * unlike ResumeTrainItem.
     */
    public static class TrainInfoDTO implements Serializable {
        private String id;
        /**
         * Begin and end are plain text with no parsing or order check.
         */
        private String begin;
        private String end;
        private String courseDescription;
        private String trainCourse;
        private String trainSchoolName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getCourseDescription() {
            return courseDescription;
        }

        public void setCourseDescription(String courseDescription) {
            this.courseDescription = courseDescription;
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
    }
}
