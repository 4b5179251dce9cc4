/*
 * Callbacks that report notice changes and unread counts to a screen.
 */
package net.sollavan.zhitong.notice;

public interface ComNoticeUpdateListener {
          void onSysNoticeUpdate(int count);
          void onSawMineNoticeUpdate();
          void onSawMinePosUpdate(int count);
}
