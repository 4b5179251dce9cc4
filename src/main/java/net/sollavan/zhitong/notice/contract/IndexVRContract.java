/*
 * Pairs the list of VRComItem rows, which VRComAdapter binds, with a presenter that fetches or
 * loads the list and keeps it for the view. The view is told when data arrives, when refreshing
 * should stop and when no more data exists.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.VRComItem;

public class IndexVRContract {

    public interface Presenter extends BasePresenter {
        void getVrCom();

        void loadVrCom();

        List<VRComItem> getVRComItemList();

    }


    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadVrComDataCallBack();

        void finishRefreshView();

        //加载更多没有数据的回调
        void loadMoreHasNoDataCallBack();
    }
}
