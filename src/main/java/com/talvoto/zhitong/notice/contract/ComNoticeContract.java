/*
 * Pairs presenter and view for the company notice screen. The presenter loads notice counts and
 * keeps the result for later reads through getComNoticeCountResult, loads the current position and
 * the position list, marks messages read and resets counts. The view is told when counts have
 * arrived, when a position must be picked or none exists, and when reading has finished. Both
 * sides declare delNoticeModType.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.NoticeComCountResult;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;

import java.util.List;

public class ComNoticeContract {
    public interface Presenter extends BasePresenter {

        /**
         * 加载公司通知数量统计
         */
        void getComNoticeCount();

        /**
         * 获取公司通知数量统计结果
         */
        NoticeComCountResult getComNoticeCountResult();

        /**
         * 获取当前职位
         */
        void loadCurrentPosition();

        /**
         * 获取职位列表
         */
        List<ItemData> getPosList();

        /**
         * 招聘者阅读标签已读
         */
        void getComMsgReadAll();

        /**
         * 重置公司通知数量
         */
        void delNoticeModType();
    }


    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * 加载公司通知统计完成
         */
        void loadComNoticeCountCallBack();

        /**
         * 显示选择职位的提示框
         */
        void showSelectPosDialog();

        /**
         * 显示没有职位提示框
         */
        void showNoPosDialog();

        /**
         * 读取系统消息完成
         */
        void readSysCallBack();

        /**
         * 删除公司通知统计数量
         */
        void delNoticeModType();
    }
}
