/*
 * Serializable pair of Strings, photoUrl and smallPhotoUrl, each set independently, with nothing
 * linking the small URL to the full one.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ComPhotoItem implements Serializable {
    private String photoUrl;
    private String smallPhotoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSmallPhotoUrl() {
        return smallPhotoUrl;
    }

    public void setSmallPhotoUrl(String smallPhotoUrl) {
        this.smallPhotoUrl = smallPhotoUrl;
    }
}
