/*
 * Chat message extra for video calls, as the class note says. It adds a content string and a
 * hang-up status to the inherited chatType.
 */
package net.sollavan.zhitong.im.data;

import java.io.Serializable;

/**
 * Description:视频通话专用
 */
public class VideoCall extends MsgExtra implements Serializable {

    private String content;
    /**
     * The initializer runs before any constructor body, so new VideoCall("x") has hangupStatus 3,
     * and new VideoCall("x", 1) ends with 1.
     */
    private int hangupStatus=3;

    /**
     * chatType stays 0 here because MsgExtra's no-argument constructor runs implicitly.
     */
    public VideoCall() {}

    public VideoCall(String content) {
        this.content = content;
    }

    public VideoCall(String content, int hangupStatus) {
        this.content = content;
        this.hangupStatus = hangupStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHangupStatus() {
        return hangupStatus;
    }

    public void setHangupStatus(int hangupStatus) {
        this.hangupStatus = hangupStatus;
    }
}
