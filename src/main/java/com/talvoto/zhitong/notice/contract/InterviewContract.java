/*
 * Pairs presenter and view for the interview invitation list. The presenter loads and refreshes
 * pages, fetches results for a year and month, deletes an invitation by id and holds the loaded
 * list. The view gets callbacks for new data, a completed deletion, the end of data, failures,
 * resetting its refresh and load-more state, and opening an invitation's detail by position.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.RecordInviteResult;

import java.util.List;

public class InterviewContract {

    public interface Presenter extends BasePresenter{

        /**
         * 获取我的面试列表数据
         */
        void loadInterViewListData();

        /**
         * 刷新面试列表数据
         */
        void onRefreshInterViewListData();

        /**
         * 获取面试通知时间结果
         * @param year
         * @param month
         */
        void getInterViewResult(int year, String month);

        /**
         * 删除邀约信息
         * @param id
         */
        void delInviteDetail(String id);

        /**
         * 获取邀约列表
         */
        List<RecordInviteResult> getInterViewList();
    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{

        void loadInterViewDataCallBack();

        void successDeleteInvite();

        void hasNoMoreDataCallBack();

        void resetRefreshAndLoadMoreStatus();

        void loadFailedCallBack();

        void showInviteDetailDialog(int position);
    }
}
