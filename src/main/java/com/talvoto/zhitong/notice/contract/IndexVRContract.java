/*
 * Pairs presenter and view for a VRComItem list. The presenter loads and holds the items, and the
 * view is told of new data, of the end of the data, and when to stop its refresh indicator.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.VRComItem;

import java.util.List;

public class IndexVRContract {

    public interface Presenter extends BasePresenter {

        void loadVrCom();

        void getVrCom();

        List<VRComItem> getVRComItemList();
    }


    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadVrComDataCallBack();

        void loadMoreHasNoDataCallBack();

        void finishRefreshView();

    }
}
