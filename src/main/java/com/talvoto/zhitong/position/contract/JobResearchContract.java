/*
 * Describes the job search screen. The view opens popups for conditions, industry, address and
 * linked search, shows results and search history, and supplies the keyword and filter label. The
 * presenter runs filtered and load-more searches, loads work types, addresses, the current area
 * and history, and holds cities, hot cities, industries, link-search results and the result list
 * with its page size and count. showDifferentAreaDialog and setCityFilterData receive location
 * data directly, while most other callbacks pass nothing and the view reads the presenter's
 * getters.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.data.result.SearchLinkResult;
import com.talvoto.zhitong.data.result.TermsItem;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.talvoto.zhitong.widget.wheel.data.source.LocationData;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;

import java.util.List;

public class JobResearchContract {
    public interface View
            extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void showFilterConditionPop();
        void showFilterIndustryPop();
        void showFilterAddressPop();
        void showLinkSearchPop();
        void updateJobSearchResultList();
        void loadMoreFailedCallBack();
        void loadMoreHasNoDataCallBack();
        void showDifferentAreaDialog(LocationData currentLocation);
        void setCityFilterData(ProvinceData location);
        void updateResearchHistoryData();
        void successDeleteHistory();
        String getSearchKeyWord();

        String getSearchFilterLabel();
    }

    public interface Presenter extends BasePresenter {
        void doSearchJobByFilter(String searchKeyWord, boolean showLoading);

        void loadPickWorkTypeData();

        void loadPickAddress();

        List<ProvinceData> getAllCityData();

        List<CityData> getHotCityData();

        SearchLinkResult getLinkSearchResult();

        void deleteDeleteHistory();

        int getSearchPageSize();

        List<RecommendJobItem> getSearchJobList();

        void updateLinkInput(String keyWord);

        void loadSearchHistory();

        List<String> getSearchHistory();

        String getQueryParams();

        LocationData getLocation();

        void loadCurrentArea();

        List<TermsItem> getIndustryList();

        void loadMoreJobByKeyWord(String keyWord);

        int getSearchPageCount();
    }
}
