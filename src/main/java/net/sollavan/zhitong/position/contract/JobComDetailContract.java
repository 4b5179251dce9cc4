/*
 * Declares the View and Presenter pair for a company detail page and its positions.
 * updateComDetailParams takes the company id as a String. The Presenter holds two NetDataBean
 * lists: the full list from getComPositionNetDataList and the list from getRenderPosList, which
 * render15PosItem and rebuildRenderPosList sit alongside.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ComDetailResult;
import net.sollavan.zhitong.data.result.NetDataBean;

public class JobComDetailContract {

    public interface View extends BaseView<JobComDetailContract.Presenter>, ContractImpl, LoadImpl {

        void loadNoComDetailsData();

        void setComDetailsData();

        void loadPosDataCallBackFirst();

        void loadPosDataCallBack();

        void loadMorePosHasNoData();

        /**
         * The only View method here that takes data.
         */
        void setComAttention(boolean isAttention);
    }

    public interface Presenter extends BasePresenter {

        void updateComDetailParams(String comId);

        void updateComPositionList();

        void render15PosItem();

        void rebuildRenderPosList();

        List<NetDataBean> getRenderPosList();

        ComDetailResult getComDetailResult();

        List<NetDataBean> getComPositionNetDataList();

        /**
         * Takes comId as a String, whereas JobPosDetailContract's updateJobPosPresenterParams
         * takes comId as an int.
         */
        void postComAttention(boolean isAttention,String comName,String comId);
    }
}
