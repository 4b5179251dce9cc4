/*
 * Serializable holder for one video, with an int id and play count plus Strings for the duration,
 * logo URL and video URL.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

public class ComVideoItem implements Serializable {
    private int videoId;
    /**
     * videoId and videoPlayNum read 0 when unset.
     */
    private int videoPlayNum;
    /**
     * The duration is a String, unlike the int count above, so it is not summed or compared
     * numerically here.
     */
    private String videoDuration;
    private String videoLogoUrl;
    private String videoUrl;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoPlayNum() {
        return videoPlayNum;
    }

    public void setVideoPlayNum(int videoPlayNum) {
        this.videoPlayNum = videoPlayNum;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoLogoUrl() {
        return videoLogoUrl;
    }

    public void setVideoLogoUrl(String videoLogoUrl) {
        this.videoLogoUrl = videoLogoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
