/*
 * Declares the View and Presenter pair for job fairs. Fairs come back as a map from String keys to
 * lists of JobFairItem, fair names as a separate list, and a fair's positions through
 * getFairJobPosList. The current fair id and filter key are read back through getFairItemId and
 * getFairFilterKey.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.JobFairItem;
import net.sollavan.zhitong.data.result.RecommendJobItem;

public class JobFairContract {

    /**
     * The bare name Presenter resolves to the nested JobFairContract.Presenter.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl{

        String getCurrentAreaCode();

        void updateAllJobFairData();

        void updateFairItemJobData();

        void loadMoreNoData();

        void loadMoreComplete();

    }

    public interface Presenter extends BasePresenter {

        Map<String, List<JobFairItem>> getAllJobFairList();

        /**
         * Two String arguments come first, fair id then filter key, so swapping them still
         * compiles.
         */
        void getJobFairPosList(String fairId,String filterKey,boolean hasLoadingDialog);

        /**
         * Takes no fair id or filter key, unlike getJobFairPosList.
         */
        void loadMoreFairPosList();

        List<RecommendJobItem> getFairJobPosList();

        List<String> getJobFairNameList();

        String getFairItemId();

        String getFairFilterKey();
    }
}
