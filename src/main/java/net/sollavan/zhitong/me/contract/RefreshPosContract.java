package net.sollavan.zhitong.me.contract;

import java.util.ArrayList;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.RefreshPosPlanReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.PosManageItem;

public class RefreshPosContract {

    public interface Presenter extends BasePresenter {

        void getPoint();

        void getCurPosList();

        void postCheck();

        void addPosRefreshPlan(RefreshPosPlanReq request);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void getPointCallBack(CheckRemainedPointResult data);

        /**
         * Takes ArrayList rather than List, so callers must pass that concrete type.
         */
        void showPositionListDialog(ArrayList<PosManageItem> data);

        /**
         * The succeed and failed callbacks form a pair; only the failed side carries a message
         * String.
         */
        void postCheckSucceed();

        void postCheckFailed(String message);

        void refreshPosSucceed();

    }

}
