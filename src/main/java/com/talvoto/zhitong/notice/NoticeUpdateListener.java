/*
 * Callbacks telling a notice page that one of its message categories has changed.
 */
package com.talvoto.zhitong.notice;

/**
 * @Description 消息默认更新的监听
 */
public interface NoticeUpdateListener {
    void onInterviewUpdate();

    void onCareNoticeUpdate();

    void onSysNoticeUpdate();

    void onSawMineUpdate();
}
