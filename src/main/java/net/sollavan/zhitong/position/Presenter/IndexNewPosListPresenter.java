/*
 * Presents the home page job list in three modes (newest, recommended and nearby), along with the
 * banner, city, industry and filter data that its pickers use. bindPresenter selects the
 * recommended mode and starts the first loads. After that, listType and page decide each request
 * URL, which is built as a full address that includes a filter label taken from the view. Results
 * build up in recommendJobList across pages, and an app-wide recommend flag, set from the server's
 * notice settings, can block the recommended mode. Picker data is fetched once and kept in fields,
 * so later calls show the popups without another request.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.IndexPosBannerResult;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.SearchJobResult;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.IndexNewPosListFragment;
import net.sollavan.zhitong.position.contract.IndexNewPosListContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import org.apache.commons.lang3.StringUtils;

public class IndexNewPosListPresenter implements IndexNewPosListContract.Presenter {

    private IndexNewPosListContract.View mView;
    /**
     * Without an intent, job loading stops and the view shows its no-intent state.
     */
    private ResumeIntentItem mResumeIntent;
    private List<IndexPosBannerItem> bannerList;
    private List<RecommendJobItem> recommendJobList;
    /**
     * Next page to request for the job list; loadRecommendPosNetWork resets it to 1, and it moves
     * forward only when a page returns jobs.
     */
    private int page = 1;
    private int listType;
    private List<ProvinceData> mAllCityData;
    private List<CityData> mHotCityData;
    private List<IndustryArea> mIndustryAreaList;
    /**
     * Used only as the threshold for the short-first-page check; the request itself asks for 30
     * per page.
     */
    private static final int RECOMMEND_JOB_PAGE_SIZE = 10;
    private String locationList = "";
    private List<TermsItem> termsItemList;
    /**
     * Cached result of getOtherData; once it is set, later calls skip the request.
     */
    private OtherResult mOtherResult;

    public IndexNewPosListPresenter(IndexNewPosListContract.View indexView, ResumeIntentItem mResumeIntent) {
        this.mView = indexView;
        this.mView.setPresenter(this);
        this.mResumeIntent = mResumeIntent;
    }

    @Override
    public void setResumeIntent(ResumeIntentItem mResumeIntent) {
        this.mResumeIntent = mResumeIntent;
    }

    @Override
    public void bindPresenter() {
        // The list starts in recommended mode; the four loads below are separate asynchronous
        // requests, so their callbacks may arrive in any order.
        listType = IndexNewPosListFragment.RECOMMEND;
        loadLogBanner();
        loadHotCityData();
        getIndustryArea();
        getPosRecommendSetting();
    }

    public void getPosRecommendSetting() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getNoticeMsgSetting(new SimpleCallBack<>(mView, new ProcessCallBack<NoticeTimerCommand>() {

                    @Override
                    public void onProcessResult(NoticeTimerCommand command) {
                        // Only a flag of 1 turns recommendations on app-wide; a flag of 0 also
                        // shows the closed view, while any other value turns them off without
                        // telling the view.
                        BaseApplication.getInstance().setRecommendOpen(command.getRecommendPosMsgFlag() == 1);
                        if (command.getRecommendPosMsgFlag() == 0) {
                            mView.showRecommendCloseView();
                        }

                    }
                }, true));
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void setListType(int listType) {
        this.listType = listType;
    }

    private void loadLogBanner() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosIndexBanner("index",
                "app_index_banner_top", "index",
                new SimpleCallBack<>(mView, new ProcessCallBack<IndexPosBannerResult>() {
                    @Override
                    public void onProcessResult(IndexPosBannerResult posBannerResult) {
                        bannerList = posBannerResult.getLogoVoList();
                        mView.updateBannerListData();
                    }
                }));
    }


    @Override
    public void loadRecommendPosNetWork() {
        page = 1;
        loadRecommendJobList();
    }

    @Override
    public void loadMoreRecommendPosNetWork() {
        loadRecommendJobList();
    }


    private void loadRecommendJobList() {
        if (mResumeIntent == null) {
            mView.showNoIntentView();
            return;
        }

        List<String> list = Lists.newArrayList();

        // Each mode adds its own parameters: newest and recommended send just the page, and nearby
        // puts the saved coordinates first; any other listType sends only pageSize.
        if (listType == IndexNewPosListFragment.NEWEST) {
            list.add("pn=" + page);
        } else if (listType == IndexNewPosListFragment.RECOMMEND) {
            list.add("pn=" + page);
            // While the app-wide flag is off, recommended mode shows the closed view and sends no
            // request.
            if (!BaseApplication.getInstance().isRecommendOpen()) {
                mView.showRecommendCloseView();
                return;
            }
        } else if (listType == IndexNewPosListFragment.NEARBY) {
            LocationResult locationResult = SPUtils.getInstance().getLocationResult();
            // Without a saved location, nearby mode clears the list and refreshes the view instead
            // of sending a request.
            if (locationResult == null) {
                recommendJobList = null;
                mView.updatePosListData();
                return;
            }
            list.add("lat=" + locationResult.getLat());
            list.add("lng=" + locationResult.getLng());
            list.add("pn=" + page);
        }
        list.add("pageSize=" + 30);
        // Example: nearby mode on page 2 gives lat=...&lng=...&pn=2&pageSize=30, which
        // generateQueryParams turns into the full URL.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .searchPosByKey(generateQueryParams(StringUtils
                .join(list, "&")), simpleCallBack(), mView);
    }

    @Override
    public String getOneKeyDeliveryParams() {
        // Always asks for page 1 with the chat-and-delivered exclusion flag, whatever the paging
        // field holds; nearby mode without a saved location returns an empty string instead of a
        // URL.
        List<String> list = Lists.newArrayList();
        if (listType == IndexNewPosListFragment.NEARBY) {
            LocationResult locationResult = SPUtils.getInstance().getLocationResult();
            if (locationResult == null) {
                return "";
            }
            list.add("lat=" + locationResult.getLat());
            list.add("lng=" + locationResult.getLng());
        }

        list.add("pn=" + 1);
        list.add("pageSize=" + 30);
        list.add("excludeChatAndDeliverPosFlag=" + true);
        return generateQueryParams(StringUtils.join(list, "&"));
    }

    @Override
    public List<IndexPosBannerItem> getIndexBannerList() {
        return bannerList;
    }

    @Override
    public List<RecommendJobItem> getRecommendJobList() {
        return recommendJobList;
    }

    private String generateQueryParams(String query) {

        // A null or empty query becomes empty text, so the URL then ends with the label alone.
        query = TextUtils.isEmpty(query) ? "" : query;

        String labelStr = mView.getSearchFilterLabel();

        // Path segment per mode: nearby is 1, newest is 2, and recommended or any other value is
        // 0.
        String typePos = listType == IndexNewPosListFragment.NEARBY ? "1" : (listType == IndexNewPosListFragment.NEWEST ? "2" : "0");

        // The label goes directly before the query, with no separator added here; for example,
        // recommended mode with an empty label and the query pn=1&pageSize=30 gives BASE_URL +
        // per/pos/0/recommend?pn=1&pageSize=30.
        return RetrofitClient.BASE_URL + "per/pos/" + typePos + "/recommend?" + labelStr + query;
    }

    private SimpleCallBack simpleCallBack() {
        return new SimpleCallBack<>(mView, new ProcessCallBack<SearchJobResult>() {
            @Override
            public boolean onProcessOtherCode(int code, SearchJobResult data, String msg) {
                mView.updatePosListDataFailed();
                return true;
            }

            @Override
            public void onProcessNetError() {
                mView.updatePosListDataFailed();
                // The view is told of the failure before the base handling runs.
                super.onProcessNetError();
            }

            @Override
            public void onProcessResult(SearchJobResult searchJobResult) {
                if (recommendJobList == null) {
                    recommendJobList = new ArrayList<>();
                }
                // A first page replaces the list instead of adding to it.
                if (page == 1) {
                    recommendJobList.clear();
                }
                //第一页数据不足 RECOMMEND_JOB_PAGE_SIZE 条时，地址只保留前两位，其余补0

                if (StringUtils.isNotEmpty(locationList) && page == 1 && searchJobResult.getPosList() != null
                        && searchJobResult.getPosList().size() < RECOMMEND_JOB_PAGE_SIZE) {
                    locationList = locationList.substring(0, 2) + "000000";

                }

                String pageName = "";
                if (listType == IndexNewPosListFragment.NEWEST) {
                    pageName = "per:app:homePage:newest:down";
                } else if (listType == IndexNewPosListFragment.RECOMMEND) {
                    pageName = "per:app:homePage:recommend:down";
                } else if (listType == IndexNewPosListFragment.NEARBY) {
                    pageName = "per:app:homePage:nearby:down";
                }

                // Behavior logs are taken only for later pages, tagged with the mode's page name,
                // the intent id (or the text null) and the page number.
                if (page != 1) {
                    LogUtil.takeBehaviorLog(pageName, "intentId", mResumeIntent == null ? "null" : mResumeIntent.getId(),
                            "page", String.valueOf(page));
                }

                // Example: an empty first page reports a failure with the list already cleared; 30
                // jobs on page 1 are added and page becomes 2; an empty or missing page 2 triggers
                // loadMoreHasNoDataCallBack and leaves page at 2; a missing list on page 1 sets
                // recommendJobList to null and refreshes the view.
                if (page == 1 && searchJobResult.getPosList() != null && searchJobResult.getPosList().size() == 0) {
                    mView.updatePosListDataFailed();
                } else if (searchJobResult.getPosList() != null && searchJobResult.getPosList().size() > 0) {
                    recommendJobList.addAll(searchJobResult.getPosList());
                    page++;
                    mView.updatePosListData();
                } else if (page != 1 && (searchJobResult.getPosList() == null || searchJobResult.getPosList().size() == 0)) {
                    mView.loadMoreHasNoDataCallBack();
                } else {
                    recommendJobList = null;
                    mView.updatePosListData();
                }
            }
        });
    }

    private void loadHotCityData() {
        OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
            @Override
            public void loadFailed(String tips) {
                // Failures are only logged, and an empty result keeps any earlier hot-city list.
                LogUtil.e("load hot city data error");
            }

            @Override
            public void loadSuccess(List<CityData> data) {
                if (data != null && data.size() > 0) {
                    mHotCityData = data;
                }
            }

            @Override
            public void loadComplete() {

            }
        });
    }

    @Override
    public void loadPickAddress() {
        // The loading dialog is shown on both paths: the cached path dismisses it at once, while
        // the fetch path leaves that to loadComplete.
        mView.showLoadDialog();
        if (mAllCityData == null) {
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String tips) {
                    mView.showToastTips(tips);
                }

                @Override
                public void loadSuccess(List<ProvinceData> data) {
                    // A null or empty result leaves the cache unset, so the address popup is not
                    // shown and the next call fetches again.
                    if (data != null && data.size() > 0) {
                        mAllCityData = data;
                        mView.showFilterAddressPop();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        } else {
            mView.dismissLoadDialog();
            mView.showFilterAddressPop();
        }
    }

    @Override
    public void getIndustryArea() {
        OtherDataRepository.getIndustryArea(new OtherDataRepository.OtherDataCallBack<List<IndustryArea>>() {
            @Override
            public void loadFailed(String tips) {
                mView.showToastTips(tips);
            }

            @Override
            public void loadSuccess(List<IndustryArea> data) {
                // Empty results leave the stored list unchanged.
                if (data != null && data.size() > 0) {
                    mIndustryAreaList = data;
                }
            }

            @Override
            public void loadComplete() {
                mView.dismissLoadDialog();
            }
        });
    }


    @Override
    public List<ProvinceData> getAllCityData() {
        return mAllCityData;
    }

    @Override
    public List<IndustryArea> getIndustryAreaList() {
        return mIndustryAreaList;
    }

    @Override
    public List<CityData> getHotCityData() {
        return mHotCityData;
    }

    @Override
    public void getOtherData() {
        // Two cached steps: the other-data result comes first, then the work-type terms that
        // loadPickWorkTypeData needs before the popup opens.
        if (mOtherResult != null) {
            loadPickWorkTypeData();
        } else {
            mView.showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String tips) {
                    mView.showToastTips(tips);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> data) {
                    // A response without data leaves mOtherResult null, so the popup is not shown
                    // and the next call requests again.
                    if (data != null && data.getData() != null) {
                        mOtherResult = data.getData();
                        loadPickWorkTypeData();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        }
    }


    @Override
    public void loadPickWorkTypeData() {
        // A null or empty terms list counts as not loaded, so it is requested again on each call
        // until it holds items.
        if (termsItemList != null && termsItemList.size() > 0) {
            mView.showMorePop();
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getIndustryData(new SimpleCallBack<>(mView, new ProcessCallBack<List<TermsItem>>() {
                        @Override
                        public void onProcessResult(List<TermsItem> o) {
                            termsItemList = o;
                            mView.showMorePop();
                        }
                    }));
        }
    }

    @Override
    public OtherResult getOtherResult() {
        return mOtherResult;
    }

    @Override
    public List<TermsItem> getIndustryList() {
        return this.termsItemList;
    }

    @Override
    public void getCurrentArea() {
        final LocationResult mResult = SPUtils.getInstance().getLocationResult();
        // With no saved location, nothing happens and locationCallBack is not called.
        if (mResult != null) {
            // When the saved coordinates equal the app-wide cached GPS coordinates, the cached
            // area is reused without a network lookup, and it is saved only if its city code
            // differs from the stored one.
            if (mResult.getLat() == BaseApplication.gpsLat && mResult.getLng() == BaseApplication.gpsLng) {
                //避免重复网络请求
                if (SPUtils.getInstance().getLocationData().getCityCode() != BaseApplication.gpsLocationData.getCityCode()) {
                    SPUtils.getInstance().saveLocationData(BaseApplication.gpsLocationData);
                }
                mView.locationCallBack();
            } else {
                // Otherwise the area is looked up for the saved coordinates; on success those
                // coordinates and the area become the new app-wide cache, and the area is saved
                // before the view is notified.
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentArea(mResult.getLat(), mResult.getLng(),
                        new SimpleCallBack<>(mView, new ProcessCallBack<LocationData>() {
                            @Override
                            public void onProcessResult(LocationData location) {
                                BaseApplication.gpsLat = mResult.getLat();
                                BaseApplication.gpsLng = mResult.getLng();
                                BaseApplication.gpsLocationData = location;
                                SPUtils.getInstance().saveLocationData(location);
                                mView.locationCallBack();
                            }
                        }));
            }
        }
    }


}
