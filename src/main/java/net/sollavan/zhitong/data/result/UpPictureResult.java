package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class UpPictureResult implements Serializable {
    /**
     * The three strings are set independently; nothing here builds fileUrl from path and filename
     * or checks that they agree.
     */
    private String fileUrl;
    private String filename;
    private String path;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
