/*
 * Declares the presenter and view pair for a paged notice list: the presenter refreshes, loads
 * more and exposes the accumulated list, and the view gets failure, end-of-data, update and
 * item-click callbacks.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.TongNoticeItem;

/**
 * Describe: 系统通知
 */

public class TongNoticeContract {

    public interface Presenter extends BasePresenter {
        void onRefreshNoticeData();

        void onLoadMoreNoticeData();

        List<TongNoticeItem> getNoticeListData();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void onLoadFailed();

        void onNoMoreData();

        void onUpdateData();

        void onNoticeClickAction(int pos, TongNoticeItem item);

    }
}
