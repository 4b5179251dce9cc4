// Stand-in for PictureSelector 2.x (com.luck.picture, not served at this API): one picked picture: where it came from and the local file that holds it.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    /** The picture's source (a content or file URI, or a file path). */
    public String getPath() {
        return path;
    }

    /** A readable local file with the picture (this stand-in copies it; it does not shrink it). */
    public String getCompressPath() {
        return compressPath;
    }
}
