/*
 * Pairs the interview invitation list view with its presenter. The presenter loads and refreshes
 * the list, keeps it for the view, and fetches or deletes one invitation by position and id. The
 * view gets callbacks for loaded data, no more data, a detail dialog at a position, a reset of
 * refresh and load-more state, a failed load and a deletion at a position.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.RecordInviteResult;

public class InterviewContract {

    public interface Presenter extends BasePresenter {

        //获取面试邀请列表数据(初始化数据)
        void loadInterViewListData();

        //获取面试邀请列表数据(刷新数据)
        void onRefreshInterViewListData();

        //获取面试邀请列表数据
        List<RecordInviteResult> getInterViewList();

        //获取面试邀请信息详情数据
        void getInterViewResult(int position, String inviteId);

        //删除面试邀请
        void delInviteDetail(int position, String inviteId);
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        //加载面试邀请列表回调
        void loadInterViewDataCallBack();

        //加载更多没有数据的回调
        void hasNoMoreDataCallBack();

        //加载面试详情成功回调
        void showInviteDetailDialog(int position);

        //重置刷新和加载更多状态
        void resetRefreshAndLoadMoreStatus();

        //加载失败回调
        void loadFailedCallBack();

        //删除面试成功的回调
        void successDeleteInvite(int position);

    }
}
