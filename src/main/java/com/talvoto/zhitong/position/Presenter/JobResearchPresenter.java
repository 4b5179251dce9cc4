/*
 * Drives a job search screen: it fetches location, city picker, industry, suggestion and search
 * data through ApiClient or OtherDataRepository callbacks, caches each result in a field, then
 * tells the view to refresh, and the view reads the data back through the getters. Construction
 * registers the presenter with the view and starts a current-area lookup; bindPresenter then loads
 * search history and hot cities. Keyword searches share one page counter: doSearchJobByFilter
 * resets it to 1, each non-empty result page advances it, and loadMoreJobByKeyWord requests
 * whatever page it now holds. The city picker list is built on the first successful
 * loadPickAddress and gets a hot-city row only if hot cities arrived before that.
 */
package com.talvoto.zhitong.position.Presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.result.LocationResult;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.data.result.SearchJobResult;
import com.talvoto.zhitong.data.result.SearchLinkResult;
import com.talvoto.zhitong.data.result.TermsItem;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.RetrofitClient;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.FilterAddressPop;
import com.talvoto.zhitong.position.contract.JobResearchContract;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.talvoto.zhitong.widget.wheel.data.source.LocationData;
import com.talvoto.zhitong.widget.wheel.data.source.OtherDataRepository;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class JobResearchPresenter implements JobResearchContract.Presenter{
    private JobResearchContract.View mJobResearchView;
    private LocationData location;
    private List<ProvinceData> mAllCityData;
    private List<CityData> mHotCityData;
    private List<TermsItem> termsItemList;
    private List<String> historyContent;
    private SearchLinkResult linkResult;
    private List<RecommendJobItem> searchJobList;
    private String tempKeyWord;
    /**
     * Next page number to request: starts at 1, is reset to 1 by doSearchJobByFilter and is
     * incremented only after a response that carries items.
     */
    private int page = 1;
    private int searchPageCount = 0;
    private int searchPageSize = 0;
    /**
     * Holds the part of the last search URL after the first '?', including the pn parameter; stays
     * empty until the first search is issued.
     */
    private String queryParams = "";

    public JobResearchPresenter(JobResearchContract.View mJobResearchView) {
        this.mJobResearchView = mJobResearchView;
        this.mJobResearchView.setPresenter(this);
        // The area lookup starts during construction, so location may already be set by the time
        // the picker list is built; setPresenter runs first, so the view already knows this
        // presenter when callbacks arrive.
        loadCurrentArea();
    }

    @Override
    public void bindPresenter() {
        loadSearchHistory();
        loadHotCityData();
    }

    @Override
    public void onDetach() {
        if (mJobResearchView != null) {
            mJobResearchView = null;
        }
    }

    /**
     * 获取位置信息
     */
    @Override
    public void loadPickAddress() {
        mJobResearchView.showLoadDialog();
        // The picker list is fetched and reshaped only once; later calls reuse mAllCityData and
        // just show the popup again.
        if (mAllCityData == null) {
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadSuccess(List<ProvinceData> provinceDataList) {
                    if (provinceDataList != null && provinceDataList.size() > 0) {
                        mAllCityData = filterAllCityData(provinceDataList);
                        // filterAllCityData edits provinceDataList in place and returns that same
                        // list, so this lookup by the stored pick area code searches the reshaped
                        // list, not the raw one.
                        mJobResearchView.setCityFilterData(FilterAddressPop.getProvinceDataById(SPUtils.getInstance().getPickAreaCode().getCode(),provinceDataList));
                        mJobResearchView.showFilterAddressPop();
                    }
                }

                @Override
                public void loadComplete() {
                    mJobResearchView.dismissLoadDialog();
                }

                @Override
                public void loadFailed(String exception) {
                    // On failure mAllCityData stays null and the popup is not shown, so the next
                    // call fetches again.
                    mJobResearchView.showToastTips(exception);
                }
            });
        } else {
            mJobResearchView.dismissLoadDialog();
            mJobResearchView.showFilterAddressPop();
        }
    }

    /**
     * 获取当前地区信息
     */
    @Override
    public void loadCurrentArea() {
        LocationResult locationResult = SPUtils.getInstance().getLocationResult();
        // Without stored coordinates no request is made and location stays null; filterAllCityData
        // then falls back to the stored pick area.
        if (locationResult!=null){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentArea(locationResult.getLat(), locationResult.getLng(), new SimpleCallBack<LocationData>(mJobResearchView, new ProcessCallBack<LocationData>() {
                @Override
                public void onProcessResult(LocationData locationData) {
                    location = locationData;
                    LocationData cacheLocation = SPUtils.getInstance().getLocationData();
                    // The view is asked to offer an area switch when no area is cached or the
                    // resolved city code differs from the cached one; location is updated either
                    // way.
                    if (cacheLocation==null || cacheLocation.getCityCode()!= location.getCityCode()){
                        mJobResearchView.showDifferentAreaDialog(locationData);
                    }
                }
            }));
        }
    }

    /**
     * Reshapes the province list in place and returns the same list. Example: after the loop the
     * list is [Z, ...] for the municipality group Z, adding nationwide gives [QG, Z, ...]; with
     * hot cities it becomes [Hot, QG, Z, ...], and inserting the distance row at index 2 gives
     * [Hot, QG, JL, Z, ...]; without hot cities it ends as [QG, Z, JL, ...].
     */
    private List<ProvinceData> filterAllCityData(List<ProvinceData> provinceDataList) {
        if (provinceDataList != null && provinceDataList.size() > 0) {
            ProvinceData zhixiashi = ProvinceData.createZXS();//直辖市数据
            for (int i = 0; i < provinceDataList.size(); i++) {
                ProvinceData provinceData = provinceDataList.get(i);
                // These two named entries have no cities of their own, so each gets a single child
                // copied from itself, which keeps the empty-children check below from removing
                // them.
                if (provinceData.getName().equals("钓鱼岛") || provinceData.getName().equals("国外")) {
                    provinceData.setChild(new ArrayList<CityData>());
                    provinceData.getChild().add(ProvinceData.copyToCityData(provinceData));
                }
                // Provinces with no children are removed; stepping i back makes the element that
                // shifted into slot i be examined on the next pass instead of skipped.
                if (provinceData.getChild() == null || provinceData.getChild().size() == 0) {
                    provinceDataList.remove(provinceData);
                    i--; //上面删除了一个元素，所以这里减少一下i，保证循环不出错
                }
                // Entries with a non-empty getA() and a getS() equal to the one-character literal
                // are copied as a city into the combined municipality group and taken off the top
                // level; i steps back only when that removal actually happened.
                if (!TextUtils.isEmpty(provinceData.getA()) && provinceData.getS().equals("市")) {
                    //直辖市
                    zhixiashi.getChild().add(ProvinceData.copyToCityData(provinceData));
                    if (provinceDataList.remove(provinceData)) i--;
                }
            }
            provinceDataList.add(0,zhixiashi);
            provinceDataList.add(0,ProvinceData.createQG());
            // The hot row depends on loadHotCityData having finished before this runs; otherwise
            // the picker is built without it.
            if(mHotCityData!=null&&mHotCityData.size()>0) provinceDataList.add(0,ProvinceData.createHot(mHotCityData));
            if (location==null){
                location = SPUtils.getInstance().getPickAreaCode();
            }
            // The distance row is built from location (live or the stored pick area) through
            // Dictionaries.getDistance.
            provinceDataList.add(2,new ProvinceData("JL", "距当前", true, "", "juli", "", "", Dictionaries.getDistance(location), -4, "距当前"));
        }
        return provinceDataList;
    }

    private void loadHotCityData() {
        OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
            @Override
            public void loadSuccess(List<CityData> cityDataList) {
                // A null or empty result keeps the previous hot list; failures are only logged, so
                // the picker is simply built without a hot row.
                if (cityDataList != null && cityDataList.size() > 0) {
                    mHotCityData = cityDataList;
                }
            }

            @Override
            public void loadComplete() {

            }

            @Override
            public void loadFailed(String exception) {
                LogUtil.e("load hot city data error");
            }
        });
    }

    /**
     * 获取行业选择数据
     */
    @Override
    public void loadPickWorkTypeData() {
        // Industry data is requested only while the cached list is null or empty; a non-empty list
        // is reused and the popup shown at once.
        if (termsItemList != null && termsItemList.size() > 0) {
            mJobResearchView.showFilterIndustryPop();
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getIndustryData(new SimpleCallBack<List<TermsItem>>(mJobResearchView, new ProcessCallBack<List<TermsItem>>() {
                @Override
                public void onProcessResult(List<TermsItem> termsItems) {
                    termsItemList = termsItems;
                    mJobResearchView.showFilterIndustryPop();
                }
            }));
        }
    }

    /**
     * 获取历史搜索记录，热门搜索词
     */
    @Override
    public void loadSearchHistory() {
        // A null keyword makes the suggestion endpoint return history and hot words; history words
        // win, and hot words are used only when the history list is null, so an empty history list
        // is still shown.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).linkJobResearch(null, new SimpleCallBack<SearchLinkResult>(mJobResearchView, new ProcessCallBack<SearchLinkResult>() {
            @Override
            public void onProcessResult(SearchLinkResult searchLinkResult) {
                if (searchLinkResult!=null){
                    try {
                        historyContent = searchLinkResult.getHistoryWords()!=null?searchLinkResult.getHistoryWords():searchLinkResult.getHotWords();
                        mJobResearchView.updateResearchHistoryData();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    @Override
    public List<String> getSearchHistory() {
        return historyContent;
    }

    @Override
    public List<ProvinceData> getAllCityData() {
        return mAllCityData;
    }

    @Override
    public List<CityData> getHotCityData() {
        return mHotCityData;
    }

    @Override
    public List<TermsItem> getIndustryList() {
        return termsItemList;
    }

    @Override
    public LocationData getLocation() {
        return location;
    }

    @Override
    public void updateLinkInput(String keyword) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).linkJobResearch(keyword, new SimpleCallBack<SearchLinkResult>(mJobResearchView, new ProcessCallBack<SearchLinkResult>() {
            @Override
            public void onProcessResult(SearchLinkResult searchLinkResult) {
                // Each response replaces linkResult before the suggestion popup is shown, so the
                // popup reflects whichever response arrived last.
                linkResult = searchLinkResult;
                mJobResearchView.showLinkSearchPop();
            }
        }));
    }

    @Override
    public SearchLinkResult getLinkSearchResult() {
        return linkResult;
    }

    @Override
    public void doSearchJobByFilter(String keyword,boolean isShowLoad) {
        // Resetting the page makes the response handler clear the old results instead of appending
        // to them.
        page = 1;
        doSearchJobByKeyWord(keyword,isShowLoad);
    }

    @Override
    public void loadMoreJobByKeyWord(String keyword) {
        // Uses the page already advanced by the last non-empty response, so results append to the
        // current list.
        doSearchJobByKeyWord(keyword,false);
    }

    /**
     * Builds BASE_URL + "search/pos/net?keyword=<encoded>&<filter label>&pn=<page>"; for keyword
     * "java", label "city=1" and page 2 this ends in "?keyword=java&city=1&pn=2", and queryParams
     * becomes "keyword=java&city=1&pn=2".
     */
    private void doSearchJobByKeyWord(String keyword,boolean isShowLoad){
        String path = generateQueryParamsByPage(generateQueryParams(keyword));
        String[] splitPath = path.split("\\?");
        if (splitPath.length>1){
            queryParams = splitPath[1];
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).searchPosByKey(path, new SimpleCallBack<SearchJobResult>(mJobResearchView, new ProcessCallBack<SearchJobResult>() {
            @Override
            public void onProcessResult(SearchJobResult searchJobResult) {
                if (searchJobList==null){
                    searchJobList = new ArrayList<>();
                }
                // Page 1 replaces the previous results; later pages are appended.
                if (page==1) searchJobList.clear();

                // Three cases: items present appends them, advances the page and records page
                // count and size; no items on a later page reports that there is nothing more; no
                // items on page 1 refreshes the view with the now-cleared list.
                if (searchJobResult.getPosItems()!=null&& searchJobResult.getPosItems().size()>0){
                    searchJobList.addAll(searchJobResult.getPosItems());
                    page++;
                    mJobResearchView.updateJobSearchResultList();
                    searchPageCount = searchJobResult.getPageCount();
                    searchPageSize = searchJobResult.getPageSize();
                }else if (page!=1 && (searchJobResult.getPosItems()==null || searchJobResult.getPosItems().size()==0)){
                    mJobResearchView.loadMoreHasNoDataCallBack();
                }else {
                    mJobResearchView.updateJobSearchResultList();
                }
                // History is reloaded after every successful search, so the view's history list
                // follows the server state.
                loadSearchHistory();
            }

            @Override
            public boolean onProcessOtherCode(int code, SearchJobResult result, String message) {
                // Any other response code is reported as a load-more failure, including for a
                // first-page search.
                mJobResearchView.loadMoreFailedCallBack();
                return true;
            }

            @Override
            public boolean onProcess400(SearchJobResult searchJobResult, String message) {
                // A 400 response is treated as the end of the results rather than an error.
                mJobResearchView.loadMoreHasNoDataCallBack();
                return true;
            }
        },isShowLoad));
    }

    private String generateQueryParams(String keyword) {
        // Percent-encoding keeps spaces, '&' or '?' in the keyword from splitting the query or the
        // '?' split in doSearchJobByKeyWord.
        keyword = Uri.encode(keyword);
        return RetrofitClient.BASE_URL + "search/pos/net?keyword=" + keyword + "&"+mJobResearchView.getSearchFilterLabel();
    }

    private String generateQueryParamsByPage(String queryParams) {
        return queryParams + "&pn=" + page;
    }

    @Override
    public List<RecommendJobItem> getSearchJobList() {
        return searchJobList;
    }

    @Override
    public int getSearchPageCount() {
        return searchPageCount;
    }

    @Override
    public int getSearchPageSize() {
        return searchPageSize;
    }

    @Override
    public void deleteDeleteHistory() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delSearchHistory(new SimpleCallBack<String>(mJobResearchView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String s) {
                // The response is parsed as JSON; only a true status replaces the history with a
                // new empty list and notifies the view, otherwise nothing changes.
                JSONObject jsonObject = JSONObject.parseObject(s);
                boolean status = jsonObject.getBoolean("status");
                if (status){
                    historyContent = Lists.newArrayList();
                    mJobResearchView.successDeleteHistory();
                }
            }
        }));
    }

    @Override
    public String getQueryParams(){
        return queryParams;
    }
}
