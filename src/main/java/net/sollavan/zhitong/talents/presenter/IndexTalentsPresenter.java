/*
 * Runs the talent search screen. It builds a resume search URL from the view's keyword, its filter
 * label and a page number, loads it through ApiClient.searchResumeByKey, and appends each page's
 * rows to searchResumeList, which the view reads back through getResumeListData. The refresh,
 * recommend and filter entry points each reset page to 1 and then share onLoadMoreTalentsList, and
 * a request counter lets only the newest successful response change the list. It also caches city
 * data for the filter pops: province data is flattened and grouped by letter, hot cities are
 * cached separately, and a PublishSubject shows the city pop once both caches exist. bindPresenter
 * has to run first because it creates that subject.
 */
package net.sollavan.zhitong.talents.presenter;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.LifeCycleEvent;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.result.CheckResumeResult;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.data.result.SearchLinkResult;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.data.result.TalentsResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.presenter.PickResultComparator;
import net.sollavan.zhitong.talents.contract.IndexTalentsContract;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class IndexTalentsPresenter implements IndexTalentsContract.Presenter{

    /**
     * Target of every callback; onDetach sets it to null.
     */
    private IndexTalentsContract.View mView;
    /**
     * Next page to request. Each fresh query resets it to 1, and processTalentsResult raises it by
     * one only after a page that returned rows.
     */
    private int page = 1;
    /**
     * Set by the entry points but read only to build the flag passed to SimpleCallBack; result
     * handling treats page 1 as a refresh instead.
     */
    private boolean isRefreshMode;
    /**
     * Rows shown by the view. getResumeListData hands out this same instance, so clearing or
     * appending here changes what the view renders.
     */
    private List<TalentsItem> searchResumeList;
    private OtherResult mOtherResult;
    /**
     * Part of the last search URL after its first '?', returned by getQueryParams; empty until the
     * first list request.
     */
    private String queryParams = "";
    /**
     * Cities grouped by letter. It stays null until a non-empty province list has been parsed, and
     * while it is null loadAllCityData fetches again.
     */
    private List<PickCityLetterData> mPickCityResults;
    private List<CityData> mBasicCityData, mHotCityData;
    private PublishSubject<String> mPublishSubject;
    /**
     * Raised for every list request; a success response is applied only if the id it captured
     * still equals this value.
     */
    private int mLoadRequestId;

    /**
     * Shared handler for list responses. It passes page == 1 as the refresh flag, so the first
     * page of any query, not only a pull-to-refresh, clears the rows before adding new ones. A 400
     * shows the no-data state and reports itself handled; any other code ends the load-more and
     * refresh indicators and returns false.
     */
    private ProcessCallBack mProcessCallBack = new ProcessCallBack<TalentsResult>() {

        @Override
        public void onProcessResult(TalentsResult talentsResult) {
            processTalentsResult(talentsResult, page == 1);
        }

        @Override
        public void onProcessNetError() {
            super.onProcessNetError();
            mView.showNetErrorView();
        }

        @Override
        public boolean onProcess400(TalentsResult responseResult, String errDesc) {
            mView.updateTalentsListNoData();
            return true;
        }

        @Override
        public boolean onProcessOtherCode(int code, TalentsResult responseResult, String errDesc) {
            mView.loadMoreFailedCallBack();
            mView.finishRefreshView();
            return false;
        }

    };

    public IndexTalentsPresenter(IndexTalentsContract.View view) {
        mView = view;
        searchResumeList = new ArrayList<>();
        mView.setPresenter(this);
    }

    /**
     * The subject must exist before any city load emits into it; after that the history words and
     * the first page are requested.
     */
    @Override
    public void bindPresenter() {
        initCitySubject();
        getSearchHistoryData();
        onRefreshTalentsList();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Calls the association endpoint with an empty keyword and uses only its history words;
     * getAssociationList calls the same endpoint with a keyword to get suggestions.
     */
    @Override
    public void getSearchHistoryData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosAssociationList("",
                new SimpleCallBack<>(
                        mView, new ProcessCallBack<SearchLinkResult>() {

                    @Override
                    public void onProcessResult(SearchLinkResult searchLinkResult) {
                        mView.displaySearchHistory(searchLinkResult.getHistoryWords());
                    }
                }));
    }

    @Override
    public void getAssociationList(String keyWord) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosAssociationList(keyWord,
                new SimpleCallBack<>(mView, new ProcessCallBack<SearchLinkResult>() {

                    @Override
                    public void onProcessResult(SearchLinkResult searchLinkResult) {
                        mView.displayAssociationList(searchLinkResult);
                    }
        }));
    }

    /**
     * Keeps the current rows on screen; they are cleared only when the first page arrives in
     * processTalentsResult.
     */
    @Override
    public void onRefreshTalentsList() {
        page = 1;
        isRefreshMode = true;
        onLoadMoreTalentsList();
    }

    /**
     * Clears the rows and redraws right away, so the SimpleCallBack flag for this request is false
     * because the list is empty.
     */
    @Override
    public void getRecommendTalentsList() {
        page = 1;
        isRefreshMode = false;
        searchResumeList.clear();
        mView.notifyRecyclerView();
        onLoadMoreTalentsList();
    }

    /**
     * Keeps the current rows on screen; with page 1 and rows present, the SimpleCallBack flag
     * becomes true.
     */
    @Override
    public void onFilterQueryTalentsList() {
        page = 1;
        isRefreshMode = false;
        onLoadMoreTalentsList();
    }

    /**
     * The URL is BASE_URL + "search/resume?keyword=" + the encoded keyword + the filter label +
     * "&filterThirdParty=true&pn=" + page. For keyword "java" on page 2 it ends with
     * "keyword=java", the label, then "&filterThirdParty=true&pn=2".
     */
    @Override
    public void onLoadMoreTalentsList() {
        String queryUrl = generateQueryParamsByPage(generateQueryParams(mView.getSearchKeyWord()));
        String[] queryParamsArray = queryUrl.split("\\?");
        // split cuts at every '?', so queryParams holds only the text between the first and any
        // second '?'.
        if (queryParamsArray.length > 1) {
            queryParams = queryParamsArray[1];
        }
        // Only the latest request's result is used; an older response that arrives late is ignored.
        final int requestId = ++mLoadRequestId;
        // Only success is gated by requestId. Net errors, 400s and other codes are forwarded from
        // any request, even one that a newer request has replaced.
        ProcessCallBack<TalentsResult> requestCallBack = new ProcessCallBack<TalentsResult>() {

            @Override
            public void onProcessResult(TalentsResult talentsResult) {
                if (requestId == mLoadRequestId) {
                    mProcessCallBack.onProcessResult(talentsResult);
                }
            }

            @Override
            public void onProcessNetError() {
                mProcessCallBack.onProcessNetError();
            }

            @Override
            public boolean onProcess400(TalentsResult responseResult, String errDesc) {
                return mProcessCallBack.onProcess400(responseResult, errDesc);
            }

            @Override
            public boolean onProcessOtherCode(int code, TalentsResult responseResult, String errDesc) {
                return mProcessCallBack.onProcessOtherCode(code, responseResult, errDesc);
            }
        };
        // The boolean is true only when rows already exist, the call is not a refresh and page is
        // 1. The view is passed again as the last argument.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .searchResumeByKey(queryUrl, new SimpleCallBack(
                        mView, requestCallBack, (searchResumeList != null
                        && searchResumeList.size() > 0 && !isRefreshMode
                        && page == 1)), mView);
    }

    /**
     * Only the keyword goes through Uri.encode; the filter label is appended exactly as the view
     * returns it.
     */
    private String generateQueryParams(String keyWord) {
        return RetrofitClient.BASE_URL + "search/resume?keyword=" + Uri.encode(keyWord) + mView.getSearchFilterLabel();
    }

    private String generateQueryParamsByPage(String queryUrl) {
        return queryUrl + "&filterThirdParty=true&pn=" + page;
    }

    /**
     * Cases traced: page 1 with 20 rows clears the list, scrolls to the top, reloads the history
     * words, adds the 20 rows and moves page to 2. Page 3 with no rows shows the no-data state and
     * leaves page at 3. Page 1 with no rows has already cleared the list and just redraws it
     * empty.
     */
    private void processTalentsResult(TalentsResult talentsResult, boolean isRefreshMode) {
        // Viewed resume ids are passed on every response, together with the same refresh flag.
        mView.updateHasReadData((ArrayList) talentsResult.getViewedResumeIds(), isRefreshMode);
        if (isRefreshMode) {
            searchResumeList.clear();
            mView.refreshViewToTop();
            getSearchHistoryData();
        }
        if (talentsResult.getResumePage() != null
                && talentsResult.getResumePage().getRows() != null
                && talentsResult.getResumePage().getRows().size() > 0) {
            searchResumeList.addAll(talentsResult.getResumePage().getRows());
            page++;
            mView.updateTalentsList();
        } else if(page != 1 && (talentsResult.getResumePage() == null
                || talentsResult.getResumePage().getRows() == null
                || talentsResult.getResumePage().getRows().size() == 0)){
            mView.updateTalentsListNoData();
        } else {
            mView.updateTalentsList();
        }
    }

    /**
     * The first call fetches province data, parses it, then either emits into the subject for the
     * city pop or opens the area pop. Later calls reuse the cache and branch the same way without
     * a request.
     */
    @Override
    public void loadAllCityData(final boolean isPickCity) {
        if (mPickCityResults == null) {
            mView.showLoadDialog();
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String errDesc) {
                    mView.showToastTips(errDesc);
                }

                @Override
                public void loadSuccess(List<ProvinceData> data) {
                    // A null or empty list shows nothing and leaves the cache null; on both
                    // success and failure, loadComplete dismisses the dialog.
                    if (data != null && data.size() > 0) {
                        parseProvinceCityData(data);
                        if (isPickCity) {
                            mPublishSubject.onNext("allCity");
                        } else {
                            mView.showFilterAreaPop();
                        }
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        } else {
            mView.dismissLoadDialog();
            if (isPickCity) {
                mPublishSubject.onNext("allCity");
            } else {
                mView.showFilterAreaPop();
            }
        }
    }

    /**
     * Same pattern for hot cities. mHotCityData is set only from a non-empty list, so an empty
     * answer leads to a new fetch next time.
     */
    private void loadHotCityData() {
        if (mHotCityData == null) {
            mView.showLoadDialog();
            OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
                @Override
                public void loadFailed(String errDesc) {
                    mView.showToastTips(errDesc);
                }

                @Override
                public void loadSuccess(List<CityData> data) {
                    if (data != null && data.size() > 0) {
                        mHotCityData = data;
                        mPublishSubject.onNext("hotCity");
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        } else {
            mView.dismissLoadDialog();
            mPublishSubject.onNext("hotCity");
        }
    }

    /**
     * Starts both loads. Whichever completes while the other cache already exists triggers the
     * city pop through the subject.
     */
    @Override
    public void loadAllCityData() {
        loadAllCityData(true);
        loadHotCityData();
    }

    /**
     * Emissions act only as triggers and the string is ignored. The pop is shown on each emission
     * once both caches are non-null. The stream is composed with bindUtilEvent for the view's
     * DESTROY event and observed on the main thread, so the view call runs there.
     */
    private void initCitySubject() {
        mPublishSubject = PublishSubject.create();
        mPublishSubject.compose(ApiClient.bindUtilEvent(LifeCycleEvent.DESTROY, mView.provideLifeCycle()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (mPickCityResults != null && mHotCityData != null) {
                    mView.showFilterCityPop();
                }
            }
        });
    }

    /**
     * A province becomes a single city entry through copyToCityData when getA() is non-empty,
     * getS() equals "市", or its name is "钓鱼岛" or "国外". Any other province adds its child cities
     * instead. Entries are appended without clearing mBasicCityData.
     */
    private void parseProvinceCityData(List<ProvinceData> data) {
        if (mBasicCityData == null) {
            mBasicCityData = new ArrayList<>();
        }
        for (int i = 0; i < data.size(); i++) {
            ProvinceData provinceData = data.get(i);
            if (!TextUtils.isEmpty(provinceData.getA()) || provinceData.getS().equals("市")
                    || provinceData.getName().equals("钓鱼岛")
                    || provinceData.getName().equals("国外")) {
                mBasicCityData.add(ProvinceData.copyToCityData(provinceData));
            } else {
                List<CityData> child = provinceData.getChild();
                if (child != null && child.size() > 0) {
                    mBasicCityData.addAll(child);
                }
            }
        }
        parsePickCityResult();
    }

    /**
     * For each letter from the view, it collects the cities whose getF() starts with that letter
     * and skips cities with an empty getF(). Letters with no cities are dropped. HashMap order is
     * arbitrary, so the groups are sorted with PickResultComparator. Example: letters "A", "B",
     * "C" and F values "Ax", "By", "Bz" give A with [Ax] and B with [By, Bz], and no C group.
     */
    private void parsePickCityResult() {
        //全部城市数据
        if (mBasicCityData != null && mBasicCityData.size() > 0) {
            String[] letterContent = mView.getLetterContent();
            Map<String, List<CityData>> tempPickResult = new HashMap<>();
            for (String char_ : letterContent) {
                List<CityData> charCityData = new ArrayList<>();
                for (int k = 0; k < mBasicCityData.size(); k++) {
                    CityData cityData = mBasicCityData.get(k);
                    if (cityData != null && !TextUtils.isEmpty(cityData.getF())) {
                        if (cityData.getF().startsWith(char_)) {
                            charCityData.add(cityData);
                        }
                    }
                }
                tempPickResult.put(char_, charCityData);
            }
            if (mPickCityResults == null) {
                mPickCityResults = new ArrayList<>();
            }
            for (String key : tempPickResult.keySet()) {
                if (tempPickResult.get(key) != null && tempPickResult.get(key).size() > 0) {
                    mPickCityResults.add(new PickCityLetterData(key, tempPickResult.get(key)));
                }
            }
            Collections.sort(mPickCityResults, new PickResultComparator());
        }
    }

    /**
     * Returns null when no letter data exists or no flattened city has the picked id. Otherwise it
     * returns the area list of the stored entry, not of the argument.
     */
    @Override
    public List<AreaData> getPickAreaListData(CityData pickedCityData) {
        List<PickCityLetterData> totalData = getPickLetterData();
        if (totalData != null && totalData.size() > 0) {
            int cityCount = mBasicCityData.size();
            for (int m = 0; m < cityCount; m++) {
                CityData checkData = mBasicCityData.get(m);
                if (checkData.getId() == pickedCityData.getId()) {
                    return getFilterAreaData(checkData);
                } else {
                    continue;
                }
            }
        }
        return null;
    }

    /**
     * Puts a copy of the city itself at the head of its child list. A city with id 5 and children
     * 51 and 52 becomes [copy, 51, 52]; an empty or null list becomes [copy]; if the first child's
     * id is already 5, nothing is added. The stored entry is changed in place, and its own list is
     * returned.
     */
    private List<AreaData> getFilterAreaData(CityData pickedCityData) {
        if (pickedCityData.getChild() != null && pickedCityData.getChild().size() > 0
                && pickedCityData.getChild().get(0).getId() != pickedCityData.getId()) {
            pickedCityData.getChild().add(0, CityData.copyToFilterAreaData(pickedCityData));
        } else if (pickedCityData.getChild() != null && pickedCityData.getChild().size() == 0){
            pickedCityData.getChild().add(0, CityData.copyToFilterAreaData(pickedCityData));
        } else if (pickedCityData.getChild() == null) {
            pickedCityData.setChild(new ArrayList<AreaData>());
            pickedCityData.getChild().add(0, CityData.copyToFilterAreaData(pickedCityData));
        }
        return pickedCityData.getChild();
    }

    @Override
    public List<PickCityLetterData> getPickLetterData() {
        return mPickCityResults;
    }

    @Override
    public List<CityData> getHotCityData() {
        return mHotCityData;
    }

    /**
     * A 400 shows the server's message in the shield dialog. Success opens the detail of the first
     * returned resume id.
     */
    @Override
    public void checkResume(String resumeId, String userName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkResume(resumeId, userName, ModeType.SEARCH,
                new SimpleCallBack(mView, new ProcessCallBack<CheckResumeResult>() {

                    @Override
                    public boolean onProcess400(CheckResumeResult responseResult, String errDesc) {
                        mView.showShieldDialog(errDesc);
                        return true;
                    }

                    @Override
                    public void onProcessResult(CheckResumeResult checkResumeResult) {
                        mView.turnToResumeDetail("" + String.valueOf(checkResumeResult.getResumeIds().get(0)));
                    }

                }, true));
    }

    @Override
    public List<TalentsItem> getResumeListData() {
        return searchResumeList;
    }

    /**
     * Success reports (true, null), and a 402 reports (false, the server message) to the same view
     * callback.
     */
    @Override
    public void postCheckStatus() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<>(mView, new ProcessCallBack<Object>() {

                    @Override
                    public void onProcessResult(Object o) {
                        mView.postCheckStatusCallback(true, null);
                    }

                    @Override
                    public boolean onProcess402(Object o, String errDesc) {
                        mView.postCheckStatusCallback(false, errDesc);
                        return true;
                    }
                }, true));
    }

    @Override
    public OtherResult getOtherResult() {
        return mOtherResult;
    }

    /**
     * Stores the result and puts one shared ItemData with id 0 and label "不限" at the head of both
     * the degree and sex lists before showing the pop. getOtherResult returns null until this
     * succeeds.
     */
    @Override
    public void getOtherData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOtherDataSource(new SimpleCallBack<>(mView, new ProcessCallBack<OtherResult>() {
            @Override
            public void onProcessResult(OtherResult otherResult) {
                mOtherResult = otherResult;
                ItemData itemData = new ItemData(0, "不限", "不限");
                mOtherResult.getDegree().add(0, itemData);
                mOtherResult.getSex().add(0, itemData);
                mView.showMoreFilterPop();
            }
        }));
    }

    @Override
    public void deleteResumeNameHistory() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeNameHistory(new SimpleCallBack<>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public void onProcessResult(Object o) {
                        mView.deleteHistorySuccess();
                    }
                }));
    }

    @Override
    public String getQueryParams() {
        return queryParams;
    }
}
