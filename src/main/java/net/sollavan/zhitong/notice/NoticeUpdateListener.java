/*
 * Four update callbacks for notice screens; InterviewNoticeFragment reloads only on
 * onInterviewUpdate.
 */
package net.sollavan.zhitong.notice;

public interface NoticeUpdateListener {
    void onCareNoticeUpdate();

    void onInterviewUpdate();

    void onSawMineUpdate();

    void onSysNoticeUpdate();
}
