/*
 * Pairs the list of people who viewed the user with its presenter. The presenter loads and
 * refreshes the list, keeps it, and reports how many people viewed within two months. The view is
 * told when the list has loaded, when no more data exists and when loading failed.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.SawMineItem;

public class SawMineContract {

    /**
     * Both load entry points pass isCurrentActive on to the list request unchanged.
     */
    public interface Presenter extends BasePresenter {

        //加载看过我的人列表数据
        void loadSawMineListData(boolean isCurrentActive);

        //刷新看过我的人列表数据
        void onRefreshMineListData(boolean isCurrentActive);

        //获取看过我的人列表数据
        List<SawMineItem> getSawMineListData();

        //获取两个月内看过我的人数
        int getViewTwoMonthCount();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        //看过我的人列表回调
        void loadSawMineDataCallBack();

        //加载更多没有数据的回调
        void hasNoMoreDataCallBack();

        //加载列表失败
        void loadFailedCallBack();
    }
}
