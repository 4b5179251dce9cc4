/*
 * Wraps the list of project records of a resume, each a ProjectInfoDTO with name, period and two
 * descriptions, all as strings. The outer object stores the list reference and returns it without
 * checks or copies.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeProResult implements Serializable {
    /**
     * Null until setProjectInfo is called, so callers must check before iterating.
     */
    private List<ProjectInfoDTO> projectInfo;

    public List<ProjectInfoDTO> getProjectInfo() {
        return projectInfo;
    }

    /**
     * Keeps the caller's list, so changes to it are seen here too.
     */
    public void setProjectInfo(List<ProjectInfoDTO> projectInfo) {
        this.projectInfo = projectInfo;
    }

    /**
     * Static nested data holder; its id is a String, the same type ResumeProItem uses, and every
     * field starts null.
     */
    public static class ProjectInfoDTO implements Serializable {
        private String id;
        private String begin;
        private String end;
        private String dutyDescribe;
        private String proDescribe;
        private String projectName;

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

        public String getDutyDescribe() {
            return dutyDescribe;
        }

        public void setDutyDescribe(String dutyDescribe) {
            this.dutyDescribe = dutyDescribe;
        }

        public String getProDescribe() {
            return proDescribe;
        }

        public void setProDescribe(String proDescribe) {
            this.proDescribe = proDescribe;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
