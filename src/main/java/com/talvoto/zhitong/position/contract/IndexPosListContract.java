/*
 * Defines the recommended position list. The view can be asked to request location and is told
 * when the list updates, fails or has no more pages. The presenter holds the RecommendJobItem
 * list, page size and page count. loadRecommendPosNetWork takes flags for a progress indicator and
 * for location, and loadMoreRecommendPosNetWork is the separate load-more entry point.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.RecommendJobItem;

import java.util.List;

public class IndexPosListContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void requestLocation();

        void updatePosListData();

        void updatePosListDataFailed();

        void loadMoreHasNoDataCallBack();
    }

    public interface Presenter extends BasePresenter {
        int getRecommendJobPageSize();
        List<RecommendJobItem> getRecommendJobList();

        long getPageCount();

        /**
         *
         * @param showMessage true -  表示展示进度条，反之则不展示进度条
         * @param isLocation 是否定位
         */
        void loadRecommendPosNetWork(boolean showMessage, boolean isLocation);

        void loadMoreRecommendPosNetWork();
    }
}
