/*
 * Holds per-resume optimization data. The outer object only wraps one detail record. The nested
 * detail record holds the user and resume ids, per-section OptimizeReason entries, a total count
 * and a string. Callers fill the detail through its setters, attach it with
 * setPerResumeOptimizeDetailVo, then read it back through the getters. No method computes, derives
 * or checks anything.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class OptimizeResult implements Serializable{

    /**
     * Null until the setter runs; the getter then returns the same instance, so later edits made
     * through that reference are visible here.
     */
    private PerResumeOptimizeDetailVo perResumeOptimizeDetailVo;

    public PerResumeOptimizeDetailVo getPerResumeOptimizeDetailVo() {
        return perResumeOptimizeDetailVo;
    }

    public void setPerResumeOptimizeDetailVo(PerResumeOptimizeDetailVo perResumeOptimizeDetailVo) {
        this.perResumeOptimizeDetailVo = perResumeOptimizeDetailVo;
    }


   /**
    * Declared as an inner class rather than static, so each instance is tied to an enclosing
    * OptimizeResult. It must be created as outer.new PerResumeOptimizeDetailVo(), and Java
    * serialization of it also writes that enclosing object.
    */
   public class PerResumeOptimizeDetailVo implements Serializable{

        /**
         * Both ids are primitives, so an unset id reads as 0 rather than null.
         */
        private  int      perUserId;
        private int       resumeId;
        /**
         * The basic and intent sections hold a single reason each, while the remaining sections
         * below hold lists.
         */
        private OptimizeReason  basicInfoOptimizeVo;
        private OptimizeReason intentInfoOptimizeVo;
        /**
         * Every list field stays null until set. Setters store the caller's list itself with no
         * copy, so callers sharing it see each other's changes.
         */
        private List<OptimizeReason> intentInfo2OptimizeVoList;
        private List<OptimizeReason>  certificateInfoOptimizeVoList;
        private List<OptimizeReason>  projectInfoOptimizeVoList;
        private List<OptimizeReason>  accessoryInfoOptimizeVoList;
        private List<OptimizeReason>  workInfoOptimizeVoList;
        private List<OptimizeReason>  educationInfoOptimizeVoList;
        private List<OptimizeReason>  trainInfoOptimizeVoList;
        private List<OptimizeReason>  skillOptimizeVoList;
        /**
         * Stored independently of the lists: nothing here recomputes it from their sizes, so it
         * can disagree with them if callers set it that way.
         */
        private int                   totalWaitOptimizeCount;
        private String   promotePresent;


        public int getPerUserId() {
            return perUserId;
        }

        public void setPerUserId(int perUserId) {
            this.perUserId = perUserId;
        }

        public int getResumeId() {
            return resumeId;
        }

        public void setResumeId(int resumeId) {
            this.resumeId = resumeId;
        }

        public OptimizeReason getBasicInfoOptimizeVo() {
            return basicInfoOptimizeVo;
        }

        public void setBasicInfoOptimizeVo(OptimizeReason basicInfoOptimizeVo) {
            this.basicInfoOptimizeVo = basicInfoOptimizeVo;
        }

        public OptimizeReason getIntentInfoOptimizeVo() {
            return intentInfoOptimizeVo;
        }

        public void setIntentInfoOptimizeVo(OptimizeReason intentInfoOptimizeVo) {
            this.intentInfoOptimizeVo = intentInfoOptimizeVo;
        }

        public List<OptimizeReason> getIntentInfo2OptimizeVoList() {
            return intentInfo2OptimizeVoList;
        }

        public void setIntentInfo2OptimizeVoList(List<OptimizeReason> intentInfo2OptimizeVoList) {
            this.intentInfo2OptimizeVoList = intentInfo2OptimizeVoList;
        }

        public List<OptimizeReason> getCertificateInfoOptimizeVoList() {
            return certificateInfoOptimizeVoList;
        }

        public void setCertificateInfoOptimizeVoList(List<OptimizeReason> certificateInfoOptimizeVoList) {
            this.certificateInfoOptimizeVoList = certificateInfoOptimizeVoList;
        }

        public List<OptimizeReason> getProjectInfoOptimizeVoList() {
            return projectInfoOptimizeVoList;
        }

        public void setProjectInfoOptimizeVoList(List<OptimizeReason> projectInfoOptimizeVoList) {
            this.projectInfoOptimizeVoList = projectInfoOptimizeVoList;
        }

        public List<OptimizeReason> getAccessoryInfoOptimizeVoList() {
            return accessoryInfoOptimizeVoList;
        }

        public void setAccessoryInfoOptimizeVoList(List<OptimizeReason> accessoryInfoOptimizeVoList) {
            this.accessoryInfoOptimizeVoList = accessoryInfoOptimizeVoList;
        }

        public List<OptimizeReason> getWorkInfoOptimizeVoList() {
            return workInfoOptimizeVoList;
        }

        public void setWorkInfoOptimizeVoList(List<OptimizeReason> workInfoOptimizeVoList) {
            this.workInfoOptimizeVoList = workInfoOptimizeVoList;
        }

        public List<OptimizeReason> getEducationInfoOptimizeVoList() {
            return educationInfoOptimizeVoList;
        }

        public void setEducationInfoOptimizeVoList(List<OptimizeReason> educationInfoOptimizeVoList) {
            this.educationInfoOptimizeVoList = educationInfoOptimizeVoList;
        }

        public List<OptimizeReason> getTrainInfoOptimizeVoList() {
            return trainInfoOptimizeVoList;
        }

        public void setTrainInfoOptimizeVoList(List<OptimizeReason> trainInfoOptimizeVoList) {
            this.trainInfoOptimizeVoList = trainInfoOptimizeVoList;
        }

        public List<OptimizeReason> getSkillOptimizeVoList() {
            return skillOptimizeVoList;
        }

        public void setSkillOptimizeVoList(List<OptimizeReason> skillOptimizeVoList) {
            this.skillOptimizeVoList = skillOptimizeVoList;
        }

        public int getTotalWaitOptimizeCount() {
            return totalWaitOptimizeCount;
        }

        /**
         * Accepts any int, including negative values; there is no range check.
         */
        public void setTotalWaitOptimizeCount(int totalWaitOptimizeCount) {
            this.totalWaitOptimizeCount = totalWaitOptimizeCount;
        }

        public String getPromotePresent() {
            return promotePresent;
        }

        public void setPromotePresent(String promotePresent) {
            this.promotePresent = promotePresent;
        }
    }

}
