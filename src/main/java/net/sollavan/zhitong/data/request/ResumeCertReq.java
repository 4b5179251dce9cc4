/*
 * Serializable holder for five text values describing one certificate: its name, grade, acquire
 * date, file name and path. The constructor sets all five together, and the setters can later
 * replace them one at a time; nothing here checks or converts them.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResumeCertReq implements Serializable {
    private String certificateName;
    private String grade;
    /**
     * The acquire date is a plain String, so whatever format the caller passes is carried through
     * unchanged.
     */
    private String acquireDate;
    private String certificateFileName;
    private String certificatePath;

    /**
     * This is the only constructor, so an instance cannot be created empty, although any argument
     * may be null.
     */
    public ResumeCertReq(String certificateName, String grade, String acquireDate, String certificateFileName, String certificatePath) {
        this.certificateName = certificateName;
        this.grade = grade;
        this.acquireDate = acquireDate;
        this.certificateFileName = certificateFileName;
        this.certificatePath = certificatePath;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAcquireDate() {
        return acquireDate;
    }

    public void setAcquireDate(String acquireDate) {
        this.acquireDate = acquireDate;
    }

    public String getCertificateFileName() {
        return certificateFileName;
    }

    public void setCertificateFileName(String certificateFileName) {
        this.certificateFileName = certificateFileName;
    }

    public String getCertificatePath() {
        return certificatePath;
    }

    public void setCertificatePath(String certificatePath) {
        this.certificatePath = certificatePath;
    }
}
