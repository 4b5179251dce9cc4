/*
 * Holds one resume certificate entry as a list row for a multi-type adapter, with getItemType
 * reporting which layout the row uses. It carries the same text fields as
 * ResumeCertResult.CertificateInfoDTO and adds the item type and a numeric acquisition date.
 */
package net.sollavan.zhitong.data.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ResumeCertItem implements Serializable, MultiItemEntity {
    /**
     * Zero unless set; the adapter reads it through the MultiItemEntity getItemType method.
     */
    private int itemType;
    private String id;
    /**
     * The acquisition date is held twice, as display text here and as a long in acquireDate;
     * nothing in this class keeps the two in step, so whoever fills the item must set both.
     */
    private String acquireDateStr;
    private String certificateFileName;
    private String certificateName;
    private String certificatePath;
    private String grade;
    private String uploadImageUrl;
    /**
     * Primitive, so a date that is never set reads as 0 rather than null.
     */
    private long acquireDate;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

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

    public long getAcquireDate() {
        return acquireDate;
    }

    public void setAcquireDate(long acquireDate) {
        this.acquireDate = acquireDate;
    }
}
