package com.talvoto.zhitong.notice;

/**
 * 公司会话列表更新监听器
 */

public interface ComNoticeUpdateListener {
    //公司查看谁的操作更新
    void onSawMineNoticeUpdate();
    //当前职位对应的item的操作更新
    void onSawMinePosUpdate(int posPos);
    //通状态更新
    void onSysNoticeUpdate(int sysMsg);
}
