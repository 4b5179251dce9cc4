/*
 * Wraps the list of certificate records returned for a resume, each a CertificateInfoDTO whose
 * seven fields are all strings, including the acquisition date. The outer class only holds the
 * list reference and neither checks nor copies the entries.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeCertResult implements Serializable {
    /**
     * Null until set, so an absent list and an empty list are distinct states for callers.
     */
    private List<CertificateInfoDTO> certificateInfo;

    public List<CertificateInfoDTO> getCertificateInfo() {
        return certificateInfo;
    }

    /**
     * Keeps the given reference, so the caller and this object share one list.
     */
    public void setCertificateInfo(List<CertificateInfoDTO> certificateInfo) {
        this.certificateInfo = certificateInfo;
    }

    /**
     * Unlike ResumeCertItem it has no item type and no numeric date, only the text form
     * acquireDateStr; all fields start null.
     */
    public static class CertificateInfoDTO implements Serializable {
        private String id;
        private String acquireDateStr;
        private String certificateFileName;
        private String certificateName;
        private String certificatePath;
        /**
         * Grade is free text with no range enforced here.
         */
        private String grade;
        private String uploadImageUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAcquireDateStr() {
            return acquireDateStr;
        }

        public void setAcquireDateStr(String acquireDateStr) {
            this.acquireDateStr = acquireDateStr;
        }

        public String getCertificateFileName() {
            return certificateFileName;
        }

        public void setCertificateFileName(String certificateFileName) {
            this.certificateFileName = certificateFileName;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public String getCertificatePath() {
            return certificatePath;
        }

        public void setCertificatePath(String certificatePath) {
            this.certificatePath = certificatePath;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getUploadImageUrl() {
            return uploadImageUrl;
        }

        public void setUploadImageUrl(String uploadImageUrl) {
            this.uploadImageUrl = uploadImageUrl;
        }
    }
}
