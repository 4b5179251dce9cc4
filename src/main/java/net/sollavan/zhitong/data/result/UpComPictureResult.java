/*
 * Serializable holder of one string, fileUrl, which stays null until setFileUrl assigns it.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class UpComPictureResult implements Serializable {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
