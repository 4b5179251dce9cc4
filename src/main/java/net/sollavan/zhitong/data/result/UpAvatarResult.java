/*
 * Serializable holder of one string, photoUrl, which stays null until setPhotoUrl assigns it.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class UpAvatarResult implements Serializable {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
