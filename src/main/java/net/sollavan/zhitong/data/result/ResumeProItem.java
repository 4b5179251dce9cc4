/*
 * Holds one project entry of a resume as a list row for a multi-type adapter, which asks
 * getItemType for its layout type. It repeats the six text fields of
 * ResumeProResult.ProjectInfoDTO and adds the item type and a timeDiff text.
 */
package net.sollavan.zhitong.data.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ResumeProItem implements Serializable, MultiItemEntity {
    /**
     * Zero until setItemType is called.
     */
    private int itemType;
    private String id;
    private String begin;
    private String end;
    /**
     * Duty and project descriptions are separate free-text fields with no length limit here.
     */
    private String dutyDescribe;
    private String proDescribe;
    private String projectName;
    /**
     * Set from outside; nothing in this class computes it from begin and end.
     */
    private String timeDiff;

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

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }
}
