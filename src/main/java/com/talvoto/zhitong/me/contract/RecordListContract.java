/*
 * Declares the view and presenter for a paged record list. The presenter refreshes or loads more
 * records and exposes them through getRecordItemList. The view is then told which position to
 * update or where to stop paging. getInviteDetail takes a misId and ends in
 * showInviteDetailDialog.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.RecordInviteResult;
import com.talvoto.zhitong.data.result.RecordItem;

import java.util.List;

/**
 * 简历统计契约类
 */

public class RecordListContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateRecordListData(int position);

        void disableLoadMore(int position);

        void loadMoreComplete();

        void setReadList();

        void onRefreshRecordData();

        void showInviteDetailDialog(RecordInviteResult data);
    }

    public interface Presenter extends BasePresenter {
        void onRefreshRecordData();

        void loadMoreRecordData();

        List<RecordItem> getRecordItemList();

        void getInviteDetail(String misId);
    }
}
