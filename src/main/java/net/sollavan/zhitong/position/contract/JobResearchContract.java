/*
 * Declares the View and Presenter pair for job and company search with filters, history and
 * location. The View supplies the keyword and the filter label. Results reach it through
 * no-argument refreshes or as arguments such as ProvinceData, PandaJobResearchResult and
 * LocationData. The Presenter runs void searches and loads, and exposes jobs, companies, history,
 * cities, location, link results and paging values through getters.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.data.result.PandaJobResearchResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.SearchComItem;
import net.sollavan.zhitong.data.result.SearchLinkResult;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class JobResearchContract {

    public interface View extends BaseView<JobResearchContract.Presenter>, ContractImpl, LoadImpl {

        void updateJobSearchResultList();

        void showFilterAddressPop();

        String getSearchFilterLabel();

        void updateResearchHistoryData();

        String getSearchKeyWord();

        void showCitySelectionPop();

        /**
         * Receives a single ProvinceData, while getAllCityData on the Presenter returns a list of
         * them.
         */
        void setCityFilterData(ProvinceData provinceData);

        void showLinkSearchPop();

        void loadMoreHasNoDataCallBack();

        void updateHotJobData();

        void locationCallBack();

        void showMorePop();

        void loadMoreHasNoComDataCallBack();

        void updateComListData();

        void updateComListDataFailed();

        void successDeleteHistory();

        /**
         * One of the few View methods that receives its result as an argument rather than reading
         * a Presenter getter.
         */
        void loadPandaDataCallBack(PandaJobResearchResult pandaJobResearchResult);

        void loadMoreFailedCallBack();

        void saveLocationData(LocationData locationData);

        /**
         * Receives LocationData, the same type that getLocation returns on the Presenter.
         */
        void showDifferentAreaDialog(LocationData locationData);

        /**
         * Both arguments are Strings, type first then code, so swapping them still compiles.
         */
        void initAndShowPopupWindow(String posType,String posCode);
    }

    public interface Presenter extends BasePresenter {

        List<RecommendJobItem> getSearchJobList();

        /**
         * needExtractSearch and isShowLoading are independent booleans side by side, so argument order
         * matters.
         */
        void doSearchJobByFilter(String keyWords,boolean needExtractSearch,boolean isShowLoading);

        void loadSearchHistory();

        List<String> getSearchHistory();

        /**
         * Deletes one keyword, while deleteDeleteHistory takes no argument.
         */
        void delSearchHistoryWords(String keyWord);

        void loadHotCityData();

        void getHotJobList();

        void loadCurrentArea(boolean isCityPop);

        void getSearchComList();

        void loadSearchComList();

        List<CityData> getHotCityData();

        List<ProvinceData> getAllCityData();

        void getOtherData();

        /**
         * Takes a boolean here, unlike the no-argument loadPickAddress in IndexNewPosListContract.
         */
        void loadPickAddress(boolean isShow);

        void loadPickWorkTypeData();

        void getIndustryArea();

        LocationData getLocation();

        OtherResult getOtherResult();

        List<IndustryArea> getIndustryAreaList();

        List<TermsItem> getIndustryList();

        /**
         * Takes the same keyword and extract flag as doSearchJobByFilter, but has no loading flag.
         */
        void loadMoreJobByKeyWord(String keyWords,boolean needExtractSearch);

        SearchLinkResult getLinkSearchResult();

        List<SearchComItem> getSearchComItemList();

        void deleteDeleteHistory();//清空搜索历史

        /**
         * Page count and page size are both ints here, whereas in IndexPosListContract the count
         * is a long.
         */
        int getSearchPageCount();

        int getSearchPageSize();

        /**
         * Returns the query parameters packed into a single String.
         */
        String getQueryParams();

        String getOneKeyDeliveryParam();//相关链接直接投递

        /**
         * Takes the link input text; getLinkSearchResult is the contract's getter for a
         * SearchLinkResult.
         */
        void updateLinkInput(String linkInput);

        List<String> getTypeKeywordsList();//相关搜索类型关键词
    }
}
