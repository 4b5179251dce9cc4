/*
 * Declares the View and Presenter pair for a paged list of recommended jobs. Items are read
 * through getRecommendJobList, and the Presenter also reports a page count and a page size.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.RecommendJobItem;

public class IndexPosListContract {

    public interface View extends BaseView<IndexPosListContract.Presenter>, ContractImpl, LoadImpl {

        void updatePosListData();

        void updatePosListDataFailed();

        void loadMoreHasNoDataCallBack();

        void requestLocation();
    }

    public interface Presenter extends BasePresenter {

        List<RecommendJobItem> getRecommendJobList();

        /**
         * The two booleans sit side by side, so argument order matters: showLoadingView comes
         * first, then isRefresh.
         */
        void loadRecommendPosNetWork(boolean showLoadingView, boolean isRefresh);

        void loadMoreRecommendPosNetWork();

        /**
         * The page count is a long while getRecommendJobPageSize returns an int, so arithmetic
         * that mixes them widens to long.
         */
        long getPageCount();

        int getRecommendJobPageSize();
    }
}
