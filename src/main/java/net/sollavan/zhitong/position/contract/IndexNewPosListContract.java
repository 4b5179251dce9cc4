/*
 * Declares the View and Presenter pair for a filtered list of recommended positions. The
 * Presenter's loaders all return void. Data is read back through getters for recommended jobs,
 * banners, industry areas, terms, city lists and an OtherResult. The View supplies its filter
 * label through getSearchFilterLabel and has only no-argument methods for updates, pop-ups and
 * location.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class IndexNewPosListContract {

    public interface View extends BaseView<IndexNewPosListContract.Presenter>, ContractImpl, LoadImpl{

        void updatePosListData();

        void updatePosListDataFailed();

        void updateBannerListData();

        void loadMoreHasNoDataCallBack();

        void locationCallBack();

        void showNoIntentView();

        void showRecommendCloseView();

        void showFilterAddressPop();

        void showMorePop();

        String getSearchFilterLabel();
    }

    public interface Presenter extends BasePresenter {

        List<RecommendJobItem> getRecommendJobList();

        List<IndexPosBannerItem> getIndexBannerList();

        void getCurrentArea();

        //向接口加载数据
        void loadRecommendPosNetWork();

        /**
         * Takes no page argument, so this contract leaves any paging state to the Presenter.
         */
        void loadMoreRecommendPosNetWork();

        void loadPickAddress();

        void loadPickWorkTypeData();

        void getIndustryArea();

        List<IndustryArea> getIndustryAreaList();

        List<TermsItem> getIndustryList();

        /**
         * Takes a plain int, and the contract defines no allowed values for it.
         */
        void setListType(int type);

        /**
         * Returns all parameters packed into a single String.
         */
        String getOneKeyDeliveryParams();

        void getOtherData();

        OtherResult getOtherResult();

        /**
         * Feeds a ResumeIntentItem into the Presenter; the contract has no getter that returns it.
         */
        void setResumeIntent(ResumeIntentItem resumeIntentItem);

        /**
         * Hot cities come as CityData, while getAllCityData returns ProvinceData, so the two lists
         * are not interchangeable.
         */
        List<CityData> getHotCityData();

        List<ProvinceData> getAllCityData();
    }
}
