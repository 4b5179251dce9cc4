/*
 * Presenter for a paged job list whose source depends on the type given at construction: a newest
 * list filtered by the resume's job location, a nearby list within a fixed radius of the cached
 * location, or a recommended list. All types share the page counter and the recommendJobList
 * buffer: a fresh load resets page to 1, each non-empty page is appended and advances the counter,
 * and the view is notified to re-read the buffer through getRecommendJobList. Newest and nearby go
 * through one search endpoint with a built URL and one shared callback, while recommended has its
 * own request and callback with the same paging rules. The newest list first fetches the job
 * location.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.SearchJobResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.IndexPosListFragment;
import net.sollavan.zhitong.position.contract.IndexPosListContract;
import net.sollavan.zhitong.util.SPUtils;

import org.apache.commons.lang3.StringUtils;

public class IndexPosListPresenter implements IndexPosListContract.Presenter {

    /**
     * Page size sent to the recommended endpoint and used by the widening check and getPageCount;
     * the search URLs carry no size of their own.
     */
    private static final int RECOMMEND_JOB_PAGE_SIZE = 10;

    private IndexPosListContract.View mIndexPosView;
    /**
     * Null before the first result and again after an empty first page; when a new first page
     * arrives it is cleared, not replaced.
     */
    private List<RecommendJobItem> recommendJobList;
    /**
     * Total from the last non-empty page; getPageCount derives the page count from it.
     */
    private int recommendJobTotalCount = 0;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page, so a failed or
     * empty request leaves the same page to be asked for again.
     */
    private int page = 1;
    private int listType;
    /**
     * Location code for the newest list; it stays empty unless the resume intent supplies one, and
     * an empty value turns off the widening retry.
     */
    private String locationList = "";

    public IndexPosListPresenter(IndexPosListContract.View posView, int type) {
        this.mIndexPosView = posView;
        this.listType = type;
        this.mIndexPosView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Newest must learn the job location before its first request, and nearby asks the view
        // for a location, so only the remaining type loads at once.
        if (listType == IndexPosListFragment.NEWEST)
            getResumeIntent();
        else if (listType == IndexPosListFragment.NEARBY)
            mIndexPosView.requestLocation();
        else
            loadRecommendPosNetWork(false, false);
    }

    @Override
    public void onDetach() {
        if (mIndexPosView != null) {
            mIndexPosView = null;
        }
    }


    @Override
    public void loadRecommendPosNetWork(boolean showLoadingView, boolean isRefresh) {
        // Resetting the page makes the next result replace the buffer instead of appending to it.
        page = 1;
        loadRecommendJobList(showLoadingView, isRefresh);
    }

    @Override
    public void loadMoreRecommendPosNetWork() {
        // Keeps the current page so the result is appended.
        loadRecommendJobList(false, false);
    }

    /**
     * 加载推荐职位列表，若有页面有需求可展示加载动画
     */
    private void loadRecommendJobList(boolean showLoadingView, boolean isRefresh) {
        // Types other than these three constants send no request.
        if (listType == IndexPosListFragment.NEWEST) {
            List<String> list = Lists.newArrayList();
            // With locationList "310104" on page 2 the query is "locationList=310104&pn=2", sent
            // to BASE_URL + "per/pos/recommend/newest?locationList=310104&pn=2".
            list.add("locationList=" + locationList);
            list.add("pn=" + page);
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .searchPosByKey(generateQueryParams(StringUtils.join(list, "&")), simpleCallBack(showLoadingView));
        } else if (listType == IndexPosListFragment.RECOMMEND) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getRecommendJobList(isRefresh, page, RECOMMEND_JOB_PAGE_SIZE, new SimpleCallBack<RecommendJobResult>(mIndexPosView, new ProcessCallBack<RecommendJobResult>() {
                        @Override
                        public boolean onProcessOtherCode(int errCode, RecommendJobResult recommendJobResult, String errorText) {
                            // Any non-success code is reported as a failed load and returns true
                            // without calling the parent handler.
                            mIndexPosView.updatePosListDataFailed();
                            return true;
                        }

                        @Override
                        public void onProcessResult(RecommendJobResult result) {
                            if (recommendJobList == null) {
                                recommendJobList = new ArrayList<>();
                            }
                            if (page == 1) {
                                recommendJobList.clear();
                            }
                            // A non-empty page is appended, the counter moves on, and the total is
                            // kept for getPageCount.
                            if (result.getPosList() != null && result.getPosList().size() > 0) {
                                recommendJobList.addAll(result.getPosList());
                                page++;
                                mIndexPosView.updatePosListData();
                                recommendJobTotalCount = result.getTotalCount(); // 职位总数
                            } else {
                                // 返回数据为空判断
                                if (page != 1 && (result.getPosList() == null || result.getPosList().size() == 0)) {
                                    // An empty later page marks the end of the list; the buffer
                                    // and counter stay as they were.
                                    mIndexPosView.loadMoreHasNoDataCallBack();
                                } else {
                                    // An empty first page leaves no list at all, so
                                    // getRecommendJobList returns null.
                                    recommendJobList = null;
                                    mIndexPosView.updatePosListData();
                                }
                            }

                        }
                    }, showLoadingView));
        } else if (listType == IndexPosListFragment.NEARBY) {
            LocationResult locationResult = SPUtils.getInstance().getLocationResult();
            // Without a cached location the nearby list sends nothing and the view is not
            // notified.
            if (locationResult == null)
                return;
            List<String> list = Lists.newArrayList();
            // For example "kilometers=3&lat=31.2&lng=121.4&pn=1", sent to the "near" endpoint.
            list.add("kilometers=3");
            list.add("lat=" + locationResult.getLat());
            list.add("lng=" + locationResult.getLng());
            list.add("pn=" + page);
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .searchPosByKey(generateQueryParams(StringUtils.join(list, "&")), simpleCallBack(showLoadingView));
        }
    }

    private void getResumeIntent() {
        LoginResult loginResult = SPUtils.getInstance().getLoginResult();
        // When not logged in, the list loads straight away with an empty location, which also
        // skips widening.
        if (loginResult != null)
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeIntent(loginResult.getPerResumeId(),
                            new SimpleCallBack<ResumeBaseResult>(mIndexPosView,
                                    new ProcessCallBack<ResumeBaseResult>() {
                                        @Override
                                        public void onProcessResult(ResumeBaseResult result) {
                                            // The location is kept only when the intent and its
                                            // job location are both present; the list load follows
                                            // either way.
                                            if (result.getIntentInfo() != null && result.getIntentInfo().getJobLocation() != null)
                                                locationList = result.getIntentInfo().getJobLocation();
                                            loadRecommendPosNetWork(false, false);
                                        }
                                    }));
        else
            loadRecommendPosNetWork(false, false);
    }

    private String generateQueryParams(String queryParams) {
        // Null or empty input gives a URL ending in "?".
        String params = TextUtils.isEmpty(queryParams) ? "" : queryParams;
        String sortBy = "newest";
        // Every type other than nearby gets the "newest" path, though only newest and nearby call
        // this method.
        if (listType == IndexPosListFragment.NEARBY)
            sortBy = "near";
        return RetrofitClient.BASE_URL + "per/pos/recommend/" + sortBy + "?" + params;
    }

    /**
     * Builds the callback shared by the newest and nearby searches; showLoadingView is passed
     * straight to SimpleCallBack.
     */
    private SimpleCallBack simpleCallBack(boolean showLoadingView) {
        return new SimpleCallBack<SearchJobResult>(mIndexPosView, new ProcessCallBack<SearchJobResult>() {
            @Override
            public boolean onProcessOtherCode(int errCode, SearchJobResult searchJobResult, String errorText) {
                // Error codes and network failures both report a failed load; only the network
                // path also calls the parent handler.
                mIndexPosView.updatePosListDataFailed();
                return true;
            }

            @Override
            public void onProcessNetError() {
                mIndexPosView.updatePosListDataFailed();
                super.onProcessNetError();
            }

            @Override
            public void onProcessResult(SearchJobResult result) {
                if (recommendJobList == null) {
                    recommendJobList = new ArrayList<>();
                }
                if (page == 1) {
                    recommendJobList.clear();
                }
                // If the first page has fewer than 10 results, the filter is widened to its first
                // two characters plus six zeros, for example "310104" becomes "31000000". This
                // needs at least two characters. When the wider value differs, the first page is
                // requested again with it. Widening again gives the same value.
                if (StringUtils.isNotEmpty(locationList) && page == 1 && result.getPosList() != null && result.getPosList().size() < RECOMMEND_JOB_PAGE_SIZE) {
                    String widened = locationList.substring(0, 2) + "000000";
                    if (!widened.equals(locationList)) {
                        locationList = widened;
                        // The retry keeps page 1 and runs without a loading view; this response is
                        // dropped, so the view hears only from the retry. The widened code stays
                        // in locationList for later pages and reloads.
                        loadRecommendJobList(false, false);
                        return;
                    }
                }
                if (result.getPosList() != null && result.getPosList().size() > 0) {
                    recommendJobList.addAll(result.getPosList());
                    page++;
                    mIndexPosView.updatePosListData();
                    // Search results take the total from getTotal, while the recommended path uses
                    // getTotalCount.
                    recommendJobTotalCount = result.getTotal(); // 职位总数
                } else {
                    if (page != 1 && (result.getPosList() == null || result.getPosList().size() == 0)) {
                        mIndexPosView.loadMoreHasNoDataCallBack();
                    } else {
                        recommendJobList = null;
                        mIndexPosView.updatePosListData();
                    }
                }

            }
        }, showLoadingView);
    }


    @Override
    public List<RecommendJobItem> getRecommendJobList() {
        return recommendJobList;
    }

    @Override
    public long getPageCount() {
        // A negative total is passed on as -1.
        if (recommendJobTotalCount < 0)
            return -1;
        // Rounds up: a total of 25 gives 2 full pages with 5 left over, so 3 pages; a total of 0
        // gives 0.
        long pageCount = recommendJobTotalCount / RECOMMEND_JOB_PAGE_SIZE;
        long remainPage = recommendJobTotalCount % RECOMMEND_JOB_PAGE_SIZE;
        return remainPage > 0 ? pageCount + 1 : pageCount;
    }

    @Override
    public int getRecommendJobPageSize() {
        return RECOMMEND_JOB_PAGE_SIZE;
    }
}
