/*
 * Presenter for a job-search screen: it fetches location, city, industry, keyword, job and company
 * data through ApiClient and OtherDataRepository, caches each result in a field, and then tells
 * the view to refresh. The view reads the cached data back through the getters. The constructor
 * registers the presenter with the view and resolves the current area, and bindPresenter then
 * starts the history, city, hot-keyword and panda requests. Job search and company search are
 * paged: `page` and `comPage` move forward only when a response has items, and reset to 1 for a
 * new search. onDetach drops the view reference.
 */
package net.sollavan.zhitong.position.Presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.result.AssociationListResult;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.PandaJobResearchResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.SearchComItem;
import net.sollavan.zhitong.data.result.SearchComResult;
import net.sollavan.zhitong.data.result.SearchJobResult;
import net.sollavan.zhitong.data.result.SearchLinkResult;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.JobResearchContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class JobResearchPresenter implements JobResearchContract.Presenter {

    private String TAG = JobResearchPresenter.class.getSimpleName();

    /**
     * Set in the constructor and cleared by onDetach. Every callback below calls methods on it.
     */
    private JobResearchContract.View mJobResearchView;
    /**
     * 具体地址
     */
    private LocationData location;
    /**
     * 全部地区数据
     */
    private List<ProvinceData> mAllCityData;
    /**
     * 热点城市数据
     */
    private List<CityData> mHotCityData;

    /**
     * Once set, getOtherData skips its request and goes straight to loadPickWorkTypeData.
     */
    private OtherResult mOtherResult;

    /**
     * Industry terms for the "more" popup. They are fetched again only while this is null or
     * empty.
     */
    private List<TermsItem> termsItemList;

    /**
     * Holds the most recent association response from updateLinkInput. Each response overwrites
     * it.
     */
    private SearchLinkResult linkResult;

    /**
     * 搜索历史列表
     */
    private List<String> historyContent;

    /**
     * Position type recommended by the last search response. generateQueryParams uses it instead
     * of the keyword when needExtractSearch is true.
     */
    private String posCode;

    /**
     * Keyword of the last filter search, reused by getOneKeyDeliveryParam.
     */
    private String tempKeyWord;
    /**
     * Next job page to request. For example, a fresh search sends pn=1, and if that page has items
     * this becomes 2, so the next load-more sends pn=2.
     */
    private int page = 1;
    /**
     * Next company page to request. It follows the same reset and advance rules as `page`.
     */
    private int comPage = 1;

    /**
     * Accumulates items across pages. It is cleared when a page-1 response arrives.
     */
    private List<RecommendJobItem> searchJobList;
    private int searchPageCount = 0; //总页数
    private int searchPageSize = 0; //每页职位数
    /**
     * Query string, after the "?", of the last job search URL that was built.
     */
    private String queryParams = "";

    /**
     * Set by getHotJobList; getTypeKeywordsList maps it to plain keyword strings.
     */
    private List<AssociationListResult.TypeKeywords> mTypeKeywordsList;

    private List<IndustryArea> mIndustryAreaList;

    private List<SearchComItem> mSearchComItemList;

    /**
     * The presenter is registered on the view before loadCurrentArea runs, because the cached-GPS
     * branch calls view methods synchronously.
     */
    public JobResearchPresenter(JobResearchContract.View mJobResearchView) {
        this.mJobResearchView = mJobResearchView;
        this.mJobResearchView.setPresenter(this);
        loadCurrentArea(false);
    }

    @Override
    public void bindPresenter() {
        loadSearchHistory();
        loadPickAddress(false);
        getHotJobList();
        loadPandaData();
    }

    /**
     * The result is passed straight to the view and not cached. Unlike the other requests, the
     * presenter itself is given to SimpleCallBack.
     */
    public void loadPandaData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPandaFromJobResearch(new SimpleCallBack<>(this, new ProcessCallBack<PandaJobResearchResult>() {
            @Override
            public void onProcessResult(PandaJobResearchResult proxyResult) {
                mJobResearchView.loadPandaDataCallBack(proxyResult);
            }
        }));
    }

    @Override
    public void onDetach() {
        if (mJobResearchView != null) {
            mJobResearchView = null;
        }
    }

    /**
     * 获取数据
     */
    @Override
    public void loadPickAddress(final boolean isShow) {
        OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
            @Override
            public void loadFailed(String msg) {
                LogUtil.e("load hot city data error");
            }

            @Override
            public void loadSuccess(List<ProvinceData> data) {
                if (data != null && data.size() > 0) {
                    mAllCityData = data;
                    if (isShow) {
                        mJobResearchView.showCitySelectionPop();
                    }
                }
            }

            @Override
            public void loadComplete() {
                mJobResearchView.dismissLoadDialog();
            }
        });
    }

    @Override
    public void loadCurrentArea(final boolean isCityPop) {
        // 拿到经纬度
        final LocationResult mResult = SPUtils.getInstance().getLocationResult();
        // Without saved coordinates nothing happens, and `location` may stay null.
        if (mResult == null) {
            return;
        }
        // The doubles are compared exactly, so only coordinates identical to those recorded by an
        // earlier lookup take this branch.
        if (mResult.getLat() == BaseApplication.gpsLat && mResult.getLng() == BaseApplication.gpsLng) {
            location = BaseApplication.gpsLocationData;
            SPUtils.getInstance().saveLocationData(BaseApplication.gpsLocationData);
            LocationData localLocaltion = SPUtils.getInstance().getLocationData();
            if (isCityPop) {
                mJobResearchView.locationCallBack();
            } else {
                if (localLocaltion == null) {
                    mJobResearchView.saveLocationData(BaseApplication.gpsLocationData);
                } else {
                    if (localLocaltion.getCityCode() != location.getCityCode()) {
                        mJobResearchView.showDifferentAreaDialog(BaseApplication.gpsLocationData);
                    }
                }
            }
        } else {
            // On success the coordinates and result are recorded app-wide, so the next call with
            // the same coordinates takes the cached branch above.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentArea(mResult.getLat(), mResult.getLng(), new SimpleCallBack<>(mJobResearchView, new ProcessCallBack<LocationData>() {
                @Override
                public void onProcessResult(LocationData locationData) {
                    BaseApplication.gpsLat = mResult.getLat();
                    BaseApplication.gpsLng = mResult.getLng();
                    BaseApplication.gpsLocationData = locationData;
                    location = locationData;
                    SPUtils.getInstance().saveLocationData(locationData);
                    LocationData localLocaltion = SPUtils.getInstance().getLocationData();
                    if (isCityPop) {
                        mJobResearchView.locationCallBack();
                    } else {
                        if (localLocaltion == null) {
                            mJobResearchView.saveLocationData(locationData);
                        } else {
                            if (localLocaltion.getCityCode() != location.getCityCode()) {
                                mJobResearchView.showDifferentAreaDialog(locationData);
                            }
                        }
                    }
                }
            }));
        }
    }

    /**
     * Rebuilds the province list for the picker. The loop fixes up or drops entries, then the
     * group entries are prepended. Without hot cities the order becomes QG, ZXS, distance entry,
     * rest. With hot cities it becomes Hot, QG, distance entry, ZXS, rest, because the distance
     * entry is inserted at index 2 after the other three.
     */
    private List<ProvinceData> filterAllCityData(List<ProvinceData> data) {
        if (data != null && data.size() > 0) {
            ProvinceData zxsData = ProvinceData.createZXS();
            for (int i = 0; i < data.size(); i++) {
                ProvinceData provinceData = data.get(i);
                // These two names get a single child copied from themselves, so the empty-child
                // removal below keeps them.
                if (provinceData.getName().equals("钓鱼岛") || provinceData.getName().equals("国外")) {
                    provinceData.setChild(new ArrayList<CityData>());
                    provinceData.getChild().add(ProvinceData.copyToCityData(provinceData));
                }
                // Removing shrinks the list, so i-- keeps the loop from skipping the next element.
                if (provinceData.getChild() == null || provinceData.getChild().size() == 0) {
                    data.remove(provinceData);
                    i--;
                }
                if (!TextUtils.isEmpty(provinceData.getA()) && provinceData.getS().equals("市")) {
                    zxsData.getChild().add(ProvinceData.copyToCityData(provinceData));
                    if (data.remove(provinceData)) i--;
                }
            }
            data.add(0, zxsData);
            data.add(0, ProvinceData.createQG());
            if (mHotCityData != null && mHotCityData.size() > 0) {
                data.add(0, ProvinceData.createHot(mHotCityData));
            }
            // Without a resolved location, the picked area supplies the distance entry's data.
            if (location == null) {
                location = SPUtils.getInstance().getPickAreaCode();
            }
            data.add(2, new ProvinceData("JL", "距当前", true, "", "juli", "", "", Dictionaries.getDistance(location), -4, "距当前"));
        }
        return data;
    }


    @Override
    public void loadHotCityData() {

        mJobResearchView.showLoadDialog();

        if (mHotCityData == null) {
            OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
                @Override
                public void loadFailed(String msg) {
                    mJobResearchView.showToastTips(msg);
                }

                @Override
                public void loadSuccess(List<CityData> data) {
                    if (data != null && data.size() > 0) {
                        mHotCityData = data;
                        mJobResearchView.showCitySelectionPop();
                    }
                }

                @Override
                public void loadComplete() {
                    mJobResearchView.dismissLoadDialog();
                }
            });
        } else {
            mJobResearchView.dismissLoadDialog();
            mJobResearchView.showCitySelectionPop();
        }
    }

    @Override
    public void loadSearchHistory() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).linkJobResearch(null, new SimpleCallBack<SearchLinkResult>(mJobResearchView, new ProcessCallBack<SearchLinkResult>() {
            @Override
            public void onProcessResult(SearchLinkResult linkResult) {
                if (linkResult != null) {
                    try {
                        List<String> hotContent;
                        if (linkResult.getHistoryWords() != null) {
                            hotContent = linkResult.getHistoryWords();
                        } else {
                            hotContent = linkResult.getHotWords();
                        }
                        int count = Math.min(5, hotContent.size());
                        // The existing list is cleared in place, so a list returned earlier by
                        // getSearchHistory sees the new words.
                        if (historyContent == null) {
                            historyContent = Lists.newArrayList();
                        }
                        historyContent.clear();
                        for (int i = 0; i < count; i++) {
                            historyContent.add(hotContent.get(i));
                        }
                        mJobResearchView.updateResearchHistoryData();
                    } catch (Exception e) {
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
    public void updateLinkInput(final String keyWords) {

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).linkJobResearch(keyWords, new SimpleCallBack<SearchLinkResult>(mJobResearchView, new ProcessCallBack<SearchLinkResult>() {
            @Override
            public void onProcessResult(SearchLinkResult linkResult) {
                JobResearchPresenter.this.linkResult = linkResult;
                mJobResearchView.showLinkSearchPop();
            }
        }));

    }

    @Override
    public SearchLinkResult getLinkSearchResult() {
        return linkResult;
    }

    @Override
    public void doSearchJobByFilter(String keyWord, boolean needExtractSearch, boolean isShowDialog) {
        tempKeyWord = keyWord;
        page = 1;
        doSearchJobByKeyWord(keyWord, needExtractSearch, isShowDialog);
    }

    @Override
    public void loadMoreJobByKeyWord(String keyWord, boolean needExtractSearch) {
        doSearchJobByKeyWord(keyWord, needExtractSearch, false);
    }

    @Override
    public String getOneKeyDeliveryParam() {
        String tempKeyWordStr = Uri.encode(tempKeyWord);
        String queryParams = RetrofitClient.BASE_URL + "search/pos/net?keyword=" + tempKeyWordStr
                + "&" + mJobResearchView.getSearchFilterLabel();
        return queryParams + "&pn=1&pageSize=30&excludeChatAndDeliverPosFlag=true";
    }

    /**
     * Builds the full URL and remembers its query part. For example,
     * ".../search/pos/net?keyword=java&F&pn=2&pageSize=30" leaves queryParams as
     * "keyword=java&F&pn=2&pageSize=30". Without a "?" the previous queryParams is kept.
     */
    private void doSearchJobByKeyWord(String keyWord, boolean needExtractSearch, boolean isShowDialog) {
        String orgQueryParams = generateQueryParams(keyWord, needExtractSearch);
        orgQueryParams = generateQueryParamsByPage(orgQueryParams);
        String[] strArr = orgQueryParams.split("\\?");
        if (strArr.length > 1) {
            queryParams = strArr[1];
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).searchPosByKey(orgQueryParams, new SimpleCallBack<>(mJobResearchView, new ProcessCallBack<SearchJobResult>() {

            @Override
            public void onProcessResult(SearchJobResult searchJobResult) {
                if (searchJobList == null) {
                    searchJobList = new ArrayList<>();
                }
                // A page-1 response belongs to a fresh search, so earlier results are dropped
                // before adding.
                if (page == 1) {
                    searchJobList.clear();
                }
                // A non-empty recommendation opens the view's popup and is kept in posCode for
                // later extract searches.
                if (searchJobResult.getRecommendPosType() != null && !searchJobResult.getRecommendPosType().getPosTypeStr().isEmpty()) {
                    mJobResearchView.initAndShowPopupWindow(searchJobResult.getRecommendPosType().getPosTypeStr(), searchJobResult.getRecommendPosType().getPosType());
                    JobResearchPresenter.this.posCode = searchJobResult.getRecommendPosType().getPosType();
                }
                // Only a non-empty page advances `page` and refreshes the page count and page
                // size.
                if (searchJobResult.getPosItems() != null && searchJobResult.getPosItems().size() > 0) {
                    searchJobList.addAll(searchJobResult.getPosItems());
                    page++;
                    mJobResearchView.updateJobSearchResultList();
                    searchPageCount = searchJobResult.getPageCount();
                    searchPageSize = searchJobResult.getPageSize();
                } else {
                    // An empty first page still refreshes the view so it can show an empty list.
                    // An empty later page reports that no more data exists.
                    if (page == 1 && (searchJobResult.getPosItems() == null || searchJobResult.getPosItems().size() == 0)) {
                        mJobResearchView.updateJobSearchResultList();
                    } else if (page != 1 && (searchJobResult.getPosItems() == null || searchJobResult.getPosItems().size() == 0)) {
                        mJobResearchView.loadMoreHasNoDataCallBack();
                    } else {
                        mJobResearchView.updateJobSearchResultList();
                    }
                }
                // The history is reloaded after every processed search response.
                loadSearchHistory();
            }

            @Override
            public boolean onProcess400(SearchJobResult response, String msg) {
                // A 400 response is reported to the view as having no more data.
                mJobResearchView.loadMoreHasNoDataCallBack();
                return true;
            }

            @Override
            public boolean onProcessOtherCode(int code, SearchJobResult response, String msg) {
                // Any other error code is reported as a failed load-more.
                mJobResearchView.loadMoreFailedCallBack();
                return true;
            }

        }, isShowDialog));
    }

    /**
     * The keyword is URL-encoded. In extract mode the keyword is left out and posCode is sent as
     * posTypeList, followed by the view's filter label.
     */
    private String generateQueryParams(String keyWord, boolean needExtractSearch) {
        keyWord = Uri.encode(keyWord);
        String orgQueryParams = "";
        if (!needExtractSearch) {
            orgQueryParams = RetrofitClient.BASE_URL + "search/pos/net?keyword=" + keyWord + "&" + mJobResearchView.getSearchFilterLabel();
        } else {
            orgQueryParams = RetrofitClient.BASE_URL + "search/pos/net?posTypeList=" + posCode + "&" +
                    mJobResearchView.getSearchFilterLabel();
        }
        return orgQueryParams;
    }

    private String generateQueryParamsByPage(String orgQueryParams) {
        // Appends the current `page` and a fixed page size of 30.
        orgQueryParams += "&pn=" + page + "&pageSize=30";
        return orgQueryParams;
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
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delSearchHistory(new SimpleCallBack<>(mJobResearchView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    historyContent = Lists.newArrayList();
                    mJobResearchView.successDeleteHistory();
                }
            }
        }));
    }

    @Override
    public void delSearchHistoryWords(String deleteWord) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delSearchHistoryWords(Lists.newArrayList(deleteWord), new SimpleCallBack<>(mJobResearchView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    loadSearchHistory();
                }
            }
        }));
    }

    @Override
    public String getQueryParams() {
        return queryParams;
    }

    @Override
    public void getHotJobList() {
        // Stores the keyword groups and tells the view to refresh its hot-job section.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getKeywordsAssociationList(new SimpleCallBack<>(mJobResearchView, new ProcessCallBack<AssociationListResult>() {
            @Override
            public void onProcessResult(AssociationListResult result) {
                mTypeKeywordsList = result.getUseTypeKeywords();
                mJobResearchView.updateHotJobData();
            }
        }));
    }

    @Override
    public List<String> getTypeKeywordsList() {
        // Returns a new empty list while nothing is loaded. Otherwise Guava's Lists.transform
        // returns a view that maps each entry to its keyword when accessed.
        if (mTypeKeywordsList == null) {
            return Lists.newArrayList();
        } else {
            return Lists.transform(mTypeKeywordsList, AssociationListResult.TypeKeywords::getKeyword);
        }
    }

    @Override
    public void getIndustryArea() {
        OtherDataRepository.getIndustryArea(new OtherDataRepository.OtherDataCallBack<List<IndustryArea>>() {
            @Override
            public void loadFailed(String msg) {
                mJobResearchView.showToastTips(msg);
            }

            @Override
            public void loadSuccess(List<IndustryArea> data) {
                if (data != null && data.size() > 0) {
                    mIndustryAreaList = data;
                    mJobResearchView.showFilterAddressPop();
                }
            }

            @Override
            public void loadComplete() {
                mJobResearchView.dismissLoadDialog();
            }
        });
    }

    @Override
    public List<IndustryArea> getIndustryAreaList() {

        return mIndustryAreaList;
    }

    @Override
    public void getOtherData() {
        if (mOtherResult != null) {
            loadPickWorkTypeData();
        } else {
            mJobResearchView.showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String msg) {
                    mJobResearchView.showToastTips(msg);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> otherResult) {
                    if (otherResult != null && otherResult.getData() != null) {
                        mOtherResult = otherResult.getData();
                        loadPickWorkTypeData();
                    }
                }

                @Override
                public void loadComplete() {
                    mJobResearchView.dismissLoadDialog();
                }
            });
        }
    }

    @Override
    public void loadPickWorkTypeData() {
        if (termsItemList != null && termsItemList.size() > 0) {
            mJobResearchView.showMorePop();
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getIndustryData(new SimpleCallBack<>(mJobResearchView, new ProcessCallBack<List<TermsItem>>() {
                @Override
                public void onProcessResult(List<TermsItem> termsItems) {
                    JobResearchPresenter.this.termsItemList = termsItems;
                    mJobResearchView.showMorePop();
                }
            }));
        }
    }

    @Override
    public OtherResult getOtherResult() {
        return mOtherResult;
    }

    @Override
    public void loadSearchComList() {
        comPage = 1;
        getSearchComList();
    }

    @Override
    public void getSearchComList() {
        String cityCode = null;
        LocationData locationData = SPUtils.getInstance().getPickAreaCode();
        if (locationData != null) {
            cityCode = String.valueOf(locationData.getCityCode());
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSearchComList(
                mJobResearchView.getSearchKeyWord(),
                2,
                cityCode,
                comPage,
                new SimpleCallBack<>(mJobResearchView, new ProcessCallBack<SearchComResult>() {
                    @Override
                    public void onProcessResult(SearchComResult comResult) {
                        // The list is created lazily and cleared for a first-page response.
                        if (mSearchComItemList == null) {
                            mSearchComItemList = Lists.newArrayList();
                        }
                        if (comPage == 1) {
                            mSearchComItemList.clear();
                        }
                        // An empty first page reports failure. A non-empty page is appended,
                        // advances comPage and refreshes the view. An empty later page reports
                        // that no more companies exist.
                        if (comPage == 1 && (comResult.getComItems() == null || comResult.getComItems().size() == 0)) {
                            mJobResearchView.updateComListDataFailed();
                        } else if (comResult.getComItems() != null && comResult.getComItems().size() > 0) {
                            mSearchComItemList.addAll(comResult.getComItems());
                            comPage++;
                            mJobResearchView.updateComListData();
                        } else {
                            if (comPage != 1 && (comResult.getComItems() == null || comResult.getComItems().size() == 0)) {
                                mJobResearchView.loadMoreHasNoComDataCallBack();
                            } else {
                                mSearchComItemList = null;
                                mJobResearchView.updateComListData();
                            }
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, SearchComResult response, String responseStr) {
                        // Any other response code is shown as a failed company-list update.
                        mJobResearchView.updateComListDataFailed();
                        return true;
                    }
                }, comPage == 1));
    }

    @Override
    public List<SearchComItem> getSearchComItemList() {
        return mSearchComItemList;
    }
}
