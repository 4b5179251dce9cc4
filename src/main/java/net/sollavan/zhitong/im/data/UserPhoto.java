/*
 * Holds the avatar data for one user: avatar path, gender, whether a user photo exists, and
 * buyFlag. Unlike most of the other data classes here it does not implement Serializable.
 */
package net.sollavan.zhitong.im.data;

public class UserPhoto {

    private int gender;
    private boolean hasUserPhotoUrl;
    private String avatar;
    private int buyFlag;

    /**
     * With the one-argument constructor gender and buyFlag stay 0 and hasUserPhotoUrl stays false.
     */
    public UserPhoto(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The argument order is gender, hasUserPhotoUrl, avatar, buyFlag, which matches the matching
     * fields in SessionDetail.
     */
    public UserPhoto(int gender, boolean hasUserPhotoUrl, String avatar, int buyFlag) {
        this.gender = gender;
        this.hasUserPhotoUrl = hasUserPhotoUrl;
        this.avatar = avatar;
        this.buyFlag = buyFlag;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isHasUserPhotoUrl() {
        return hasUserPhotoUrl;
    }

    public void setHasUserPhotoUrl(boolean hasUserPhotoUrl) {
        this.hasUserPhotoUrl = hasUserPhotoUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }
}
