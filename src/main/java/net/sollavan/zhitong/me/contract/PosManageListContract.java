package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.PosManageItem;

public class PosManageListContract {

    public interface Presenter extends BasePresenter {

        void getResumeList(boolean isRefresh);

        /**
         * Takes a String id, while View.delTaskSuccess takes an int position; the two values are
         * not interchangeable.
         */
        void delPosRefresh(String id);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateResumesList(List<PosManageItem> items);

        void updateResumesListNoData();

        void loadMoreFailedCallBack();

        void delTaskSuccess(int position);

    }

}
