/*
 * Pairs presenter and view for the "who viewed me" list. The presenter loads and refreshes pages,
 * holds the items and reports a viewing count. The view is told of new data, of the end of the
 * data, and of failures.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.SawMineItem;

import java.util.List;

public class SawMineContract {
    public interface Presenter extends BasePresenter {

        /**
         * 获取看过我的列表数据
         */
        void loadSawMineListData();

        /**
         * 刷新看过我数据
         */
        void onRefreshMineListData();

        /**
         * 获取看过我列表数据
         */
        List<SawMineItem> getSawMineListData();

        /**
         * 获取看过我的次数
         */
        int getViewTwoMonthCount();
    }


    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadSawMineDataCallBack();

        void hasNoMoreDataCallBack();

        void loadFailedCallBack();
    }
}
