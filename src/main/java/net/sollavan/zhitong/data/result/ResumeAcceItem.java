/*
 * Holds one resume attachment entry as a list row: the same seven text fields as
 * ResumeAcceResult.AccessoryInfoDTO plus an integer item type. Implementing MultiItemEntity lets a
 * multi-type adapter from the chad adapter library ask each row for its type through getItemType
 * and pick a layout from it.
 */
package net.sollavan.zhitong.data.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ResumeAcceItem implements Serializable, MultiItemEntity {
    /**
     * Defaults to 0 until setItemType is called, so an item that is never given a type reports 0
     * to the adapter.
     */
    private int itemType;
    /**
     * Kept as text, the same type the attachment DTO uses for its id.
     */
    private String id;
    private String description;
    private String fileName;
    private String opusPath;
    private String uploadImageUrl;
    private String uploadName;
    private String uploadPath;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOpusPath() {
        return opusPath;
    }

    public void setOpusPath(String opusPath) {
        this.opusPath = opusPath;
    }

    public String getUploadImageUrl() {
        return uploadImageUrl;
    }

    public void setUploadImageUrl(String uploadImageUrl) {
        this.uploadImageUrl = uploadImageUrl;
    }

    public String getUploadName() {
        return uploadName;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
