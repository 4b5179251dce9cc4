/*
 * Holds one education entry of a resume as a list row, exposing getItemType so a multi-type
 * adapter can pick its layout. It has the same fields as ResumeEducationResult.EducationInfoDTO
 * and adds the item type.
 */
package net.sollavan.zhitong.data.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ResumeEduItem implements Serializable, MultiItemEntity {
    /**
     * Zero until setItemType is called.
     */
    private int itemType;
    /**
     * Text here, while the education DTO stores its id as an int, so copying between the two needs
     * a conversion.
     */
    private String id;
    private String associationActivity;
    private String begin;
    private String end;
    private String degreeStr;
    private String schoolName;
    private String speciality;
    /**
     * Numeric degree code kept beside its display text degreeStr; this class does not derive one
     * from the other, so both must be set.
     */
    private int degree;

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

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }
}
