/*
 * Pairs presenter and view for a notice list. The presenter pages in more notices, refreshes them
 * and holds the TongNoticeItem list. The view updates on new data, learns when no more data exists
 * or loading failed, and handles a tap on an item at a given position.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.TongNoticeItem;

import java.util.List;

public class TongNoticeContract {
    public interface Presenter extends BasePresenter {

        /**
         * 加载通知数据
         */
        void onLoadMoreNoticeData();

        /**
         * 刷新通知数据
         */
        void onRefreshNoticeData();

        /**
         * 获取通知列表数据
         */
        List<TongNoticeItem> getNoticeListData();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * 更新数据
         */
        void onUpdateData();

        /**
         * 没有更多数据了
         */
        void onNoMoreData();

        /**
         * 加载失败
         */
        void onLoadFailed();

        /**
         * 点击跳转事件
         */
        void onNoticeClickAction(int position,TongNoticeItem item);
    }
}
