/*
 * Serializable body of five strings, all given to the constructor: uploadName, opusPath,
 * description, uploadPath and fileName.
 */
package net.sollavan.zhitong.data.request;

import java.io.Serializable;

public class ResumeAcceReq implements Serializable {
    private String uploadName;
    private String opusPath;
    private String description;
    private String uploadPath;
    private String fileName;

    /**
     * All five parameters are Strings, so any two can be swapped without a compiler error.
     * uploadName and fileName look alike, as do opusPath and uploadPath, so pass them in exactly
     * this order. There is no empty constructor.
     */
    public ResumeAcceReq(String uploadName, String opusPath, String description, String uploadPath, String fileName) {
        this.uploadName = uploadName;
        this.opusPath = opusPath;
        this.description = description;
        this.uploadPath = uploadPath;
        this.fileName = fileName;
    }

    public String getUploadName() {
        return uploadName;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public String getOpusPath() {
        return opusPath;
    }

    public void setOpusPath(String opusPath) {
        this.opusPath = opusPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
