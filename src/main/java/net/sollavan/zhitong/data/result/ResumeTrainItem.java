/*
 * Holds one training entry of a resume as a list row for a multi-type adapter, which reads its
 * layout type through getItemType. It repeats the six text fields of
 * ResumeTrainResult.TrainInfoDTO and adds the item type plus certificate and timeDiff texts that
 * the DTO does not carry.
 */
package net.sollavan.zhitong.data.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ResumeTrainItem implements Serializable, MultiItemEntity {
    /**
     * Zero until setItemType is called.
     */
    private int itemType;
    private String id;
    private String begin;
    private String end;
    /**
     * No counterpart in TrainInfoDTO, so it stays null unless set separately.
     */
    private String certificate;
    private String courseDescription;
    /**
     * Supplied from outside; nothing here derives it from begin and end, which are themselves
     * unparsed text.
     */
    private String timeDiff;
    private String trainCourse;
    private String trainSchoolName;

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

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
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
