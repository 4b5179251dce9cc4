/*
 * Shows a paged list of notice company items and the filter data behind it, keeping the list, next
 * page, position filter and load counter as state shared by the network callbacks. bindPresenter
 * starts the first page load, creates the subject that opens the degree, work-year and sex pops,
 * and fetches hot cities. City picker data is loaded once, reshaped by filterAllCityData and
 * cached. That step adds a hot-city group only if the hot cities arrived first. Each page load
 * captures a request id, so only the newest response changes the list.
 */
package net.sollavan.zhitong.notice.presenter;

import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.BasePageResult;
import net.sollavan.zhitong.data.result.CheckResumeResult;
import net.sollavan.zhitong.data.result.NoticeComItem;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.SawMineComContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class SawMeComPresenter implements SawMineComContract.Presenter {

    private SawMineComContract.View mSawComView;

    /**
     * Created once and handed out by getListData, so the view holds this same instance; loads
     * clear and append to it in place rather than replacing it.
     */
    private List<NoticeComItem> listData;
    /**
     * One-based number of the next page to request: reset to 1 by refresh, update and filter
     * changes, and raised only when a response carries rows.
     */
    private int page = 1;
    /**
     * Sent as the posId query value; stays -1 until updateFilterCondition sets a position.
     */
    private int posId = -1;
    /**
     * Raised on every loadMoreListData call; each callback keeps the id it was given and compares
     * it with this field to drop stale responses.
     */
    private int mLoadRequestId;

    //职位数据
    private List<PosManageItem> posList;

    /**
     * Cached result of filterAllCityData; null until a city load returns a non-empty list.
     */
    private List<ProvinceData> mAllCityData;
    private List<CityData> mHotCityData;

    public SawMeComPresenter(SawMineComContract.View view) {
        mSawComView = view;
        mSawComView.setPresenter(this);

        listData = new ArrayList<>();
    }

    @Override
    public void bindPresenter() {
        // Runs before initOtherData, which creates the subject getPublishSubject returns, so that
        // getter gives null until this method has run.
        onUpdateListData();

        //请求其他参数数据
        initOtherData();

        //加载热门城市数据
        loadHotCityData();
    }

    @Override
    public void onDetach() {
        if (mSawComView != null) {
            mSawComView = null;
        }
    }

    @Override
    public void onUpdateListData() {
        page = 1;
        // The view is notified before the request is sent, which onRefreshListData skips.
        mSawComView.notifyRecyclerView();

        loadMoreListData();
    }

    @Override
    public void onRefreshListData() {
        page = 1;
        loadMoreListData();
    }

    @Override
    public void updateFilterCondition(int pid) {
        posId = pid;
        page = 1;
        onUpdateListData();
    }

    @Override
    public void checkResumeStatus(String rid, String userName, String sourceIds, final int itemPosId) {
        // The source passed to checkResume is always "search"; sourceIds and itemPosId are only
        // forwarded to the view on success.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkResume(rid, userName, "search", new SimpleCallBack<>(mSawComView,
                new ProcessCallBack<CheckResumeResult>() {

                    @Override
                    public boolean onProcess400(CheckResumeResult data, String errMsg) {

                        // A 400 shows the server message in the shield dialog and returns true,
                        // unlike the list loader's 400 handler, which defers to the base handler.
                        mSawComView.showShieldDialog(errMsg);
                        return true;
                    }

                    // Opens the first id in getResumeIds as a string, so a success result is
                    // expected to hold at least one resume id.
                    @Override
                    public void onProcessResult(CheckResumeResult data) {
                        //跳转到对应的简历
                        mSawComView.turnToResumeDetail(String.valueOf(data.getResumeIds()
                                .get(0)), sourceIds, itemPosId);
                    }
                }, true));
    }

    @Override
    public void loadMoreListData() {
        // The filter and page are read once here, so the query matches the state at call time even
        // if they change before the response.
        int tempId = posId;
        int pageIndex = page;
        final int requestId = ++mLoadRequestId;
        String searchFilterLabel = mSawComView.getSearchFilterLabel();

        // For example, posId -1, page 1 and a filter label "a=b" give
        // "posId=-1&pn=1&pageSize=10&a=b"; the label is added after the final "&" as given.
        String params = "posId=" + tempId + "&pn=" + pageIndex + "&pageSize=10&" + searchFilterLabel;

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getNoticeComListData(params, new SimpleCallBack<>(mSawComView, new ProcessCallBack
                        <BasePageResult<NoticeComItem>>() {

                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        // Client errors mark the load failed, then fall through to the base
                        // handling.
                        mSawComView.onLoadFailed();
                        return super.onProcessClientError(e);
                    }

                    @Override
                    public boolean onProcess400(BasePageResult<NoticeComItem> data, String errMsg) {
                        // A 400 response is read as the end of the list.
                        mSawComView.onLoadNoMoreData();
                        return super.onProcess400(data, errMsg);
                    }

                    @Override
                    public void onProcessResult(BasePageResult<NoticeComItem> data) {

                        // Only the latest request's result is used; an older response that arrives
                        // late is ignored. A response seen while page is 1 replaces the rows
                        // instead of appending to them.
                        if (requestId != mLoadRequestId) {
                            return;
                        }
                        // Because page rises only after rows arrive, page 1 here means the first
                        // page of a fresh load, so old rows are dropped.
                        if (page == 1) {
                            listData.clear();
                        }

                        // A response with no rows leaves page as it is, so the next loadMore asks
                        // for the same page again; the view is still told the load completed.
                        if (data.getRows() != null && data.getRows().size() > 0) {
                            listData.addAll(data.getRows());
                            //当返回的数据不为null时,将page+1
                            page++;
                        }

                        mSawComView.onLoadCompleted();
                        mSawComView.updateListData();
                    }
                }));
    }

    @Override
    public void loadCurrentPosition() {
        // Positions are fetched only once; later calls reuse the cached list, which already has
        // the placeholder at index 0, so it is not inserted twice.
        if (posList == null || posList.size() == 0) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getCurrentPositionList(new SimpleCallBack<>(mSawComView, new ProcessCallBack
                            <PosManageResult>() {

                        @Override
                        public void onProcessResult(PosManageResult data) {
                            // The rows list from the response is kept as is, and a placeholder
                            // item is put at index 0 before the dialog is set up.
                            posList = data.getPosPage().getRows();
                            //添加默认数据
                            posList.add(0, new PosManageItem("全部职位"));

                            mSawComView.configPosDialog(posList);
                        }
                    }, true));
        } else {
            mSawComView.configPosDialog(posList);
        }
    }

    @Override
    public List<NoticeComItem> getListData() {
        return listData;
    }

    /**
     * 加载热门城市数据
     */
    private void loadHotCityData() {
        // Failures are only logged, leaving mHotCityData null, so filterAllCityData then adds no
        // hot group.
        OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack
                <List<CityData>>() {

            @Override
            public void loadFailed(String message) {
                LogUtil.e("load hot city data error");
            }

            @Override
            public void loadSuccess(List<CityData> list) {
                // 热门城市列表
                if (list != null && list.size() > 0) {
                    // A null or empty list keeps any earlier value.
                    mHotCityData = list;
                }
            }

            @Override
            public void loadComplete() {
            }
        });
    }

    /**
     * 加载选择地址数据
     */
    @Override
    public void loadPickAddress() {
        // The loading dialog is shown on both paths; loadComplete closes it after a fetch, or it
        // is closed at once when cached data exists.
        mSawComView.showLoadDialog();

        // If a fetch returns an empty list, mAllCityData stays null and no pop is shown, so the
        // next call fetches again.
        if (mAllCityData == null) {
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack
                    <List<ProvinceData>>() {
                @Override
                public void loadFailed(String message) {
                    mSawComView.showToastTips(message);
                }

                @Override
                public void loadSuccess(List<ProvinceData> list) {
                    //所有城市数据
                    if (list != null && list.size() > 0) {
                        mAllCityData = filterAllCityData(list);
                        mSawComView.showFilterAddressPop();
                    }
                }

                @Override
                public void loadComplete() {
                    mSawComView.dismissLoadDialog();
                }
            });
        } else {
            mSawComView.dismissLoadDialog();
            mSawComView.showFilterAddressPop();
        }
    }

    /**
     * 对获取的城市数据进行操作
     *
     * @param allData 全部城市数据
     * @return 已处理好的数据
     */
    private List<ProvinceData> filterAllCityData(List<ProvinceData> allData) {
        // The list is changed in place and the same instance is returned; null or empty input is
        // returned untouched.
        if (allData != null && allData.size() > 0) {
            // zxs gathers the entries moved out of the top level by the check below.
            ProvinceData zxs = ProvinceData.createZXS();
            for (int i = 0; i < allData.size(); i++) {
                ProvinceData data = allData.get(i);
                // These two entries get a copy of themselves as their only child, so the
                // empty-child check below does not drop them.
                if (data.getName().equals("钓鱼岛") || data.getName().equals("国外")) {
                    List<CityData> temp = new ArrayList<>();
                    temp.add(ProvinceData.copyToCityData(data));
                    data.setChild(temp);
                }

                // After a removal, i is stepped back so the loop does not skip the element that
                // moved into this index.
                if (data.getChild() == null || data.getChild().size() == 0) {
                    allData.remove(data);
                    i--;
                }

                // An entry with a non-empty getA() and getS() equal to "市" is copied into zxs as a
                // city; remove returns false if it was already removed above, so i is stepped back
                // only once.
                if (!TextUtils.isEmpty(data.getA()) && data.getS().equals("市")) {
                    zxs.getChild().add(ProvinceData.copyToCityData(data));
                    if (allData.remove(data)) i--;
                }
            }

            // Each insert at index 0 pushes the earlier ones down, so the final order is the hot
            // group (if any), QG, zxs, then the remaining provinces.
            allData.add(0, zxs);
            allData.add(0, ProvinceData.createQG());

            //热门
            if (mHotCityData != null && mHotCityData.size() > 0) {
                allData.add(0, ProvinceData.createHot(mHotCityData));
            }
        }
        return allData;
    }

    /**
     * 获取城市数据
     *
     * @return 城市列表
     */
    @Override
    public List<ProvinceData> getAllCityData() {
        return mAllCityData;
    }

    /**
     * 获取热门城市数据
     *
     * @return 热门城市列表
     */
    @Override
    public List<CityData> getHotCityData() {
        return mHotCityData;
    }

    /**
     * 加载其他相关数据
     */
    private List<ItemData> mDegreeList;
    /**
     * The degree, work-year and sex lists are filled together by loadOtherData; all three being
     * non-null marks the options as cached.
     */
    private List<ItemData> mWorkyearList;
    private List<ItemData> mSexList;
    /**
     * The view emits an OtherType here to ask for a pop; null until initOtherData runs from
     * bindPresenter.
     */
    private PublishSubject<OtherType> mPublishSubject;

    /**
     * Picks which option pop callBackOtherData opens.
     */
    public enum OtherType {
        DEGREE, WORK_YEAR, SEX
    }

    private void initOtherData() {
        mPublishSubject = PublishSubject.create();
        // observeOn moves each request to the Android main thread, so loadOtherData and the view
        // calls it makes run there whatever thread emitted it.
        mPublishSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OtherType>() {
                    @Override
                    public void call(OtherType otherType) {
                        loadOtherData(otherType);
                    }
                });
    }

    private void loadOtherData(final OtherType otherType) {
        // Only when all three lists are present is the pop opened without a network call.
        if (mDegreeList != null && mWorkyearList != null && mSexList != null) {
            callBackOtherData(otherType);
            return;
        }

        mSawComView.showLoadDialog();

        OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
            @Override
            public void loadFailed(String message) {
                mSawComView.showToastTips(message);
            }

            // If isSuccessRequest is false, nothing is cached and no pop opens; loadComplete still
            // closes the dialog.
            @Override
            public void loadSuccess(BaseResult<OtherResult> objectBaseResult) {
                //学历、工作年限、性别数据
                if (objectBaseResult.isSuccessRequest()) {
                    mDegreeList = objectBaseResult.getData().getDegree2();
                    mWorkyearList = objectBaseResult.getData().getWorkyear();

                    // The sex list starts with a local ItemData(0, ...) entry ahead of the server
                    // items; Lists.newArrayList gives a mutable list, so addAll can extend it.
                    mSexList = Lists.newArrayList(new ItemData(0, "不限", ""));
                    mSexList.addAll(objectBaseResult.getData().getSex());

                    callBackOtherData(otherType);
                }
            }

            @Override
            public void loadComplete() {
                mSawComView.dismissLoadDialog();
            }
        });
    }

    private void callBackOtherData(OtherType otherType) {
        // Each of the three OtherType values maps to one view pop.
        switch (otherType) {
            case SEX:
                mSawComView.showSaxPop();
                break;
            case DEGREE:
                mSawComView.showDegreePop();
                break;
            case WORK_YEAR:
                mSawComView.showWorkExperiencePop();
                break;
        }
    }

    @Override
    public List<ItemData> getDegreeList() {
        // Null until loadOtherData succeeds; the same holds for the two getters below.
        return mDegreeList;
    }

    @Override
    public List<ItemData> getWorkyearList() {
        return mWorkyearList;
    }

    @Override
    public List<ItemData> getSexList() {
        return mSexList;
    }

    @Override
    public PublishSubject<OtherType> getPublishSubject() {
        return mPublishSubject;
    }
}
