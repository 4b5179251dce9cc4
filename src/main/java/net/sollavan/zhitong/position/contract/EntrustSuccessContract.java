/*
 * Declares the View and Presenter pair for a similar-positions screen. loadSimilarPosList returns
 * void, and its items are read through getSimilarPos.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.NetDataBean;

public class EntrustSuccessContract {

    public interface View extends BaseView<EntrustSuccessContract.Presenter>, ContractImpl, LoadImpl {

        void loadDataCallBack();

        void loadMoreHasNoData();
    }

    public interface Presenter extends BasePresenter {

        void loadSimilarPosList();

        /**
         * Returns NetDataBean items, the same element type used by ComPosListContract.
         */
        List<NetDataBean> getSimilarPos();
    }
}
