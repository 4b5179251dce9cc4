/*
 * Splits a company's position list and a list of similar positions into two parallel flows. Each
 * flow has a void loader on the Presenter, a getter returning NetDataBean items, and a no-argument
 * View method.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.NetDataBean;

public class ComPosListContract {

    public interface View extends BaseView<ComPosListContract.Presenter>, ContractImpl, LoadImpl {

        void loadDataCallBack();

        void loadMoreHasNoData();

        void loadSimilarDataCallBack();
    }

    public interface Presenter extends BasePresenter {

        void loadComPositionList();

        List<NetDataBean> getComPositionListResult();

        /**
         * This loader pairs with getSimilarPosList and loadSimilarDataCallBack, not with the
         * company list members above.
         */
        void loadPeerRecruitList();

        List<NetDataBean> getSimilarPosList();
    }
}
