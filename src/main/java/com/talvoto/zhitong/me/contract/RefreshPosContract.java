/*
 * Pairs a view and presenter for setting up a position refresh plan. The presenter fetches the
 * remaining points and runs a check whose outcome reaches the view as success or as a failure tip.
 * It also lists the current positions for a picker dialog and submits a RefreshPosPlanReq, which
 * is answered by refreshPosSucceed.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.request.RefreshPosPlanReq;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.PosManageItem;

import java.util.ArrayList;

public class RefreshPosContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void getPointCallBack(CheckRemainedPointResult data);

        void refreshPosSucceed();

        void postCheckSucceed();

        void postCheckFailed(String checkTip);

        void showPositionListDialog(ArrayList<PosManageItem> data);
    }

    public interface Presenter extends BasePresenter {
        void getPoint();

        void postCheck();

        void getCurPosList();

        void addPosRefreshPlan(RefreshPosPlanReq reqParams);
    }
}
