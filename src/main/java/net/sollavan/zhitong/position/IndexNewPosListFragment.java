/*
 * Shows a paged job list in three modes (newest, recommend, nearby), with a banner header, town,
 * city and filter pop-ups, and an in-list batch-apply mode capped at 30 positions. initData builds
 * the presenter with this view, but mPresenter is only assigned in setPresenter. Pull-to-refresh
 * and load-more go to the presenter, which reads the filter string from getSearchFilterLabel and
 * answers through the contract callbacks such as updatePosListData. Per-position selection state
 * lives in stateMap and posIdsForDelivery, is handed to the adapter with setStateMap, and is reset
 * in cancleSelectState. Submitting resolves the default resume, calls batchApply, then opens chats
 * for the returned contacts.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.dialog.CitySelectionPop;
import net.sollavan.zhitong.dialog.MoreSelectionPop;
import net.sollavan.zhitong.dialog.TownSelectionPop;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.me.PrivacySettingActivity;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.Presenter.IndexNewPosListPresenter;
import net.sollavan.zhitong.position.adapter.IndexNewPosAdapter;
import net.sollavan.zhitong.position.contract.IndexNewPosListContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.ZtLoadMoreView;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找工作-新模版寻找职位fragment
 */
public class IndexNewPosListFragment extends BaseFragment implements IndexNewPosListContract.View, View.OnClickListener {

    /**
     * Argument key: newInstance stores the ResumeIntentItem under it and handleBundle reads it
     * back.
     */
    private static final String BUNDLE_KEY_JOB_TYPE = "BUNDLE_KEY_JOB_TYPE";

    private static final String TAG = IndexNewPosListFragment.class.getSimpleName();

    /**
     * List-type codes, passed to the presenter through setListType. Behaviour logs map them to
     * "from" values: NEWEST to "2", NEARBY to "1", RECOMMEND to "0".
     */
    public static final int NEWEST = 1;
    public static final int RECOMMEND = 2;
    public static final int NEARBY = 3;

    /**
     * Job intent that drives the list. When it is null, the batch-apply button and city layout are
     * hidden and the town pop-up will not open.
     */
    private ResumeIntentItem mResumeIntent;
    private IndexNewPosAdapter mIndexPosAdapter;
    /**
     * One empty-state layout serves three messages: no intent, recommendation switched off, and no
     * matching positions. onClick tells them apart only by the button text.
     */
    private View mIndexPosEmptyLayout;

    //------------------------------ Solitaire ----------------------------------
    private Group groupForPosDelivery;
    /**
     * Floating batch-apply entry. It is shown only while the selection group is hidden, and it
     * slides aside while the list is being dragged.
     */
    private Button btnPosDelivery;

    private TextView tvEmptyView;
    private Button btnEmptyView;
    private ImageView ivSelectAll;
    /**
     * Shows "picked / 30". Every reset writes "0 / 30" back.
     */
    private TextView tvSelectNum;
    private Button btnCanclePosDelivery;
    private Button btnSubmitPosDelivery;
    private LinearLayout llayoutContent;
    //------------------------------ Solitaire ----------------------------------

    private Banner mBanner;
    //banner索引
    private DrawableIndicator drawableIndicator;

    // 寻找职位的类型 1：最新 2：推荐 3：附近
    private int listType = RECOMMEND;
    /**
     * Last list taken from the presenter. Row positions index into it for openToItemDetail, and
     * select-all walks it in order. updatePosListData replaces the reference, not the contents.
     */
    private List<RecommendJobItem> mJobListData = new ArrayList<>();
    /**
     * Set by updateResumeIntent and used up by the next showFilterAddressPop, which then re-seeds
     * the town pop-up from the new intent's locations.
     */
    private boolean isUpdateData = false;

    private IndexNewPosListContract.Presenter mPresenter;
    /**
     * The town and filter pop-ups are built once and reused, and getSearchFilterLabel reads their
     * labels. showCityPop builds a new city pop-up on every call.
     */
    private CitySelectionPop mCitySelectionPop;
    private TownSelectionPop mTownSelectionPop;
    private MoreSelectionPop mMoreSelectionPop;

    private TextView mTvNewest;
    private TextView mTvRecommend;
    private TextView mTvNearby;
    private TextView mTvLocation;
    private TextView mTvCity;
    private TextView mTvMore;
    // 是否是第一次定位 （false：可以拉取已定位过的数据 请求数据 true：不能再拉取数据 重新定位）
    private boolean isFirstLocation = true;
    /**
     * Most recent permission helper. Each initPermission call replaces it, and onDestroy stops it.
     */
    private LocationPermission mLocationPermission;
    /**
     * The three tabs in display order. onClickTab selects the tab whose view id matches the
     * clicked id.
     */
    private List<TextView> mTabViewList;

    private ZtSmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    private View mVLocationLayout;
    private View mVCityLayout;
    private View mSearchBtn;
    /**
     * Anchor view for every pop-up and for the permission helper.
     */
    private View mViewPop;

    //记录当前选择城市
    private CityData mSelectCity;
    //记录当前选择的工业区
    private IndustryArea mSelectIndustry;

    //----------------------------- Solitaire ---------------------------------
    private ConstraintLayout clayoutBg;

    //标识列表是否正在滑动
    private boolean isScrolling = false;
    /**
     * Kept in a field so a repeat initView, as updateResumeIntent triggers, can remove the old
     * listener before adding a new one. Otherwise the hide/show animation would fire once per
     * registered listener.
     */
    private RecyclerView.OnScrollListener mPosDeliveryScrollListener;

    /**
     * Picked items in the order they were picked, at most 30. It supplies the comma-joined posIds
     * for batchApply and the lookup in getJobItem.
     */
    private List<RecommendJobItem> posIdsForDelivery = new ArrayList<>();
    /**
     * posId mapped to a selection state: -1 already applied, 0 selectable, 1 picked (see the
     * select-all branch). The adapter receives it through setStateMap, and cancleSelectState may
     * swap it for the map the adapter returns.
     */
    private LinkedHashMap<String, Integer> stateMap = new LinkedHashMap<>();

    //标识是否选中全部
    private boolean isSelectedAll = false;

    /**
     * Cached default resume id. An empty string means the resume list has not been fetched yet, so
     * getDefaultResumeAndDelivery fetches it before delivering.
     */
    String defaultResumeId = "";

    /**
     * Horizontal slide distance for the batch-apply button. It is measured on the first animation,
     * and zero means not measured yet.
     */
    private float distanceX = 0;
    //----------------------------- Solitaire ---------------------------------

    public static IndexNewPosListFragment newInstance(ResumeIntentItem resumeIntentItem) {
        Bundle bundle = new Bundle();
        IndexNewPosListFragment indexPosListFragment = new IndexNewPosListFragment();
        // The intent is stored as a Serializable, so ResumeIntentItem must implement Serializable
        // for this to succeed.
        bundle.putSerializable(BUNDLE_KEY_JOB_TYPE, resumeIntentItem);
        indexPosListFragment.setArguments(bundle);
        return indexPosListFragment;
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        // With no arguments, mResumeIntent stays null and the fragment runs in its no-intent mode.
        if (bundle != null) {
            mResumeIntent = (ResumeIntentItem) bundle.getSerializable(BUNDLE_KEY_JOB_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_new_position_list;
    }


    /**
     * sticky = true means the latest sticky MessageEvent is delivered as soon as onCreate
     * registers. A cancel request posted before this fragment existed can therefore still reach
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(MessageEvent event) {
        switch (event.getType()) {
            case "EVENT_CANCEL_ONEKEY_DELIVERY":
                // Both payloads are cast and unboxed to booleans, so a sender must put Boolean
                // values in data1 and data2. They become isReset and resetState.
                cancleSelectState((Boolean) event.getData1(), (Boolean) event.getData2());
                break;
            case "EVENT_SETTING_POS_RECOMMEND":
                //就是刷新数据
                mSmartRefreshLayout.autoRefresh();
                break;
            case "INDEX_NEW_POST_TAB_CHANGE":
                // A sibling list fragment took the tab. This one leaves selection mode, keeping
                // applied marks via the adapter's cancel path.
                if ((Fragment) event.getData1() != this) {
                    cancleSelectState(false);
                }
                break;
            case "INDEX_TAB_CHANGE":
                // Leaving outer tab index 0 also ends any batch selection here.
                if ((int) event.getData1() != 0) {
                    cancleSelectState(false);
                }
                break;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter gets the intent at construction. mPresenter is set later, when
        // setPresenter is called.
        new IndexNewPosListPresenter(this, mResumeIntent);
    }

    @Override
    public void initView() {
        //----------------------------- Solitaire ---------------------------------
        btnPosDelivery = contentView.findViewById(R.id.btn_posDelivery_indexNewPosListFragment);
        // Hide batch apply when there is no intent, or on the recommend tab while recommendation
        // is off in the app. Otherwise the button keeps whatever visibility it already has.
        if (mResumeIntent == null) {
            btnPosDelivery.setVisibility(View.GONE);
        } else {
            if (listType == RECOMMEND) {
                if (!BaseApplication.getInstance().isRecommendOpen()) {
                    btnPosDelivery.setVisibility(View.GONE);
                }
            }
        }

        clayoutBg = contentView.findViewById(R.id.clayout_bg_indexNewPosListFragment);

        groupForPosDelivery = contentView.findViewById(R.id.group_posDelivery_indexNewPosListFragment);
        ivSelectAll = contentView.findViewById(R.id.iv_selectAll_indexNewPosListFragment);
        tvSelectNum = contentView.findViewById(R.id.tv_selectNum_indexNewPosListFragment);
        // The counter starts at zero of the 30-item cap.
        tvSelectNum.setText("0 / 30");
        btnSubmitPosDelivery = contentView.findViewById(R.id.btn_submitPosDelivery_indexNewPosListFragment);
        btnCanclePosDelivery = contentView.findViewById(R.id.btn_canclePosDelivery_indexNewPosListFragment);

        //----------------------------- Solitaire ---------------------------------

        mTvNewest = contentView.findViewById(R.id.tv_newest);
        mTvNewest.setOnClickListener(this);
        mTvRecommend = contentView.findViewById(R.id.tv_recommend);
        mTvRecommend.setOnClickListener(this);
        mTvNearby = contentView.findViewById(R.id.tv_nearby);
        mTvNearby.setOnClickListener(this);
        mSmartRefreshLayout = contentView.findViewById(R.id.index_layout_swipeRefreshLayout);
        mRecyclerView = contentView.findViewById(R.id.index_layout_recycleView);

        //----------------------------- Solitaire ---------------------------------
        if (mPosDeliveryScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mPosDeliveryScrollListener);
        }
        mPosDeliveryScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // IDLE slides the button back. The first DRAGGING of a gesture slides it away, and
                // isScrolling stops repeated DRAGGING states from restarting that animation.
                // SETTLING is ignored.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        animationForPosDelivery(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (!isScrolling) {
                            animationForPosDelivery(false);
                        }
                        isScrolling = true;
                        break;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mPosDeliveryScrollListener);
        //----------------------------- Solitaire ---------------------------------

        mTvLocation = contentView.findViewById(R.id.tv_location);

        mVLocationLayout = contentView.findViewById(R.id.location_layout);
        mVLocationLayout.setOnClickListener(this);

        mVCityLayout = contentView.findViewById(R.id.city_layout);
        mVCityLayout.setOnClickListener(this);

        mViewPop = contentView.findViewById(R.id.pop);

        mTvCity = contentView.findViewById(R.id.tv_city);
        mTvMore = contentView.findViewById(R.id.tv_more);
        mSearchBtn = contentView.findViewById(R.id.search_btn_layout);
        mSearchBtn.setOnClickListener(this);

        mIndexPosEmptyLayout = contentView.findViewById(R.id.index_pos_empty_layout);
        // The search is limited to the empty layout's own subtree, so this finds the text view
        // inside that layout.
        tvEmptyView = mIndexPosEmptyLayout.findViewById(R.id.tv_newest);
        btnEmptyView = mIndexPosEmptyLayout.findViewById(R.id.btn_goRegist_indexPosEmptyLayout);
        btnEmptyView.setOnClickListener(this);

        //----------------------------- Solitaire ---------------------------------
        btnPosDelivery.setOnClickListener(this);
        ivSelectAll.setOnClickListener(this);
        btnSubmitPosDelivery.setOnClickListener(this);
        btnCanclePosDelivery.setOnClickListener(this);
        llayoutContent = contentView.findViewById(R.id.llayout_content_indexNewPosListFragment);

        //----------------------------- Solitaire ---------------------------------

        mTabViewList = Lists.newArrayList(mTvNewest, mTvRecommend, mTvNearby);
        for (TextView textView : mTabViewList) {
            //设置字体加粗
            textView.getPaint().setFakeBoldText(true);
        }
        // initList creates a new adapter and banner header on each call. Running initView again
        // therefore rebuilds the whole list.
        initTabLayout();
        initList();

        // Builds the city label from the intent's locations. With two or more, each
        // getJobLocation() is divided by 10000 using integer division and the results are
        // compared. For example, 123401 and 123499 both give 12, so the label is "city·2". 123401
        // and 135601 give 12 and 13, so the label is "地区·2". With exactly one location, the town
        // is shown, or the city if the town is empty.
        if (mResumeIntent != null) {
            if(mResumeIntent.getJobLocationStr3() != null && mResumeIntent.getJobLocationStr3().size() > 1){
                if(mResumeIntent.getJobLocationStr3() != null && mResumeIntent.getJobLocationStr3().size() >1){
                    boolean isFit = true;
                    int size = mResumeIntent.getJobLocationStr3().size();
                    int p = 0;
                    for(int i = 0;i<size;i++){
                        ResumeIntentItem.LocationBean temp = mResumeIntent.getJobLocationStr3().get(i);
                        if(p == 0) {
                            p = temp.getJobLocation() / 10000;
                        }else{
                            if(p != temp.getJobLocation() / 10000){
                                isFit = false;
                            }
                        }
                    }
                    if(isFit) {//还是同一个城市
                        mTvCity.setText(Html.fromHtml("<font color=\"#0052FF\">"
                                + mResumeIntent.getJobLocationStr3().get(0).getCity() +
                                "·" + mResumeIntent.getJobLocationStr3().size() + "</font>"));
                    }else{//非同一个城市
                        mTvCity.setText(Html.fromHtml("<font color=\"#0052FF\">地区·" + mResumeIntent.getJobLocationStr3().size() + "</font>"));
                    }
                }
            }else {

                if(mResumeIntent.getJobLocationStr3() != null && mResumeIntent.getJobLocationStr3().size() >0){
                    ResumeIntentItem.LocationBean locationBean = mResumeIntent.getJobLocationStr3().get(0);
                    if (locationBean.getTown() == null || locationBean.getTown().isEmpty()) {
                        mTvCity.setText(Html.fromHtml("<font color=\"#0052FF\">" + locationBean.getCity() + "</font>"));
                    } else {
                        mTvCity.setText(Html.fromHtml("<font color=\"#0052FF\">" + locationBean.getTown() + "</font>"));
                    }
                }
            }
        }
        // The empty layout starts hidden. Only presenter callbacks make it visible.
        mIndexPosEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * 判断是否切换了求职意向
     *
     * @param resumeIntent
     */
    public void updateResumeIntent(ResumeIntentItem resumeIntent) {
        // Marks that the intent changed, so the next town pop-up re-seeds its cities. It then
        // rebinds views and reruns initView, which rebuilds the adapter and starts a refresh. It
        // passes the intent to the presenter and drops the stored town/industry choice and filter
        // selections. Any exception in this chain is printed and swallowed, which can leave the
        // view half-updated.
        isUpdateData = true;
        mResumeIntent = resumeIntent;
        try{
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            if (mPresenter != null) {
                mPresenter.setResumeIntent(mResumeIntent);
                mPresenter.bindPresenter();
            }
            mSelectCity = null;
            mSelectIndustry = null;
            if (mTownSelectionPop != null) {
                mTownSelectionPop.clearSelect();
            }
            if (mMoreSelectionPop != null) {
                mMoreSelectionPop.clean();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(IndexNewPosListContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding happens as soon as the presenter is attached. updateResumeIntent binds again
        // after changing the intent.
        mPresenter.bindPresenter();
    }

    /***************************** init Tab ****************************************/
    private void initTabLayout() {
        //默认展开推荐
        mTvRecommend.setSelected(true);
    }

    /**
     * Highlights the clicked tab, then switches listType and shows either the location bar
     * (nearby) or the city bar. Without an intent, the city bar is hidden and a tab-changed event
     * is posted with index 0 for recommend, 2 for newest and 1 for nearby. These indexes differ
     * from the list-type constants.
     */
    private void onClickTab(int id) {
        for (TextView tabView : mTabViewList) {
            if (tabView.getId() == id) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
        String event = "";
        switch (id) {
            case R.id.tv_recommend:   //对应为 推荐
                listType = RECOMMEND;
                mVLocationLayout.setVisibility(View.GONE);
                mVCityLayout.setVisibility(View.VISIBLE);
                event = "per:app:homePage:recommend";
                if (mResumeIntent == null) {
                    mVCityLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_INDEX_NEW_POS_LIST_FRAGMENT_TAB_CHANGED", 0));
                }
                break;
            case R.id.tv_newest:  //最新
                listType = NEWEST;
                mVLocationLayout.setVisibility(View.GONE);
                mVCityLayout.setVisibility(View.VISIBLE);
                event = "per:app:homePage:newest";
                if (mResumeIntent == null) {
                    mVCityLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_INDEX_NEW_POS_LIST_FRAGMENT_TAB_CHANGED", 2));
                }
                break;
            case R.id.tv_nearby:   //附近
                listType = NEARBY;
                mVLocationLayout.setVisibility(View.VISIBLE);
                mVCityLayout.setVisibility(View.GONE);
                // Nearby label source: saved location result address first, then the saved
                // location data's street, and otherwise "", which setLocationName shows as "定位失败".
                LocationResult locationBean = SPUtils.getInstance().getLocationResult();
                if ((locationBean != null) && (locationBean.getAddress() != null) && !locationBean.getAddress().isEmpty()) {
                    setLocationName(locationBean.getAddress());
                } else if ((SPUtils.getInstance().getLocationData() != null) &&
                        (SPUtils.getInstance().getLocationData().getStreet() != null)
                        && !SPUtils.getInstance().getLocationData().getStreet().isEmpty())
                    setLocationName(SPUtils.getInstance().getLocationData().getStreet());
                else {
                    setLocationName("");
                }
                event = "per:app:homePage:nearby";
                if (mResumeIntent == null) {
                    mVCityLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_INDEX_NEW_POS_LIST_FRAGMENT_TAB_CHANGED", 1));
                }
                break;
        }
        mPresenter.setListType(listType);
        RxPermissions rx = new RxPermissions(getActivity());
        // Nearby goes through the permission flow if neither location permission is granted, or if
        // no location has been taken yet. So the first nearby visit always relocates.
        // locationCallBack clears isFirstLocation and refreshes, so later visits refresh directly.
        if (listType == NEARBY && (((!rx.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) && (!rx.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))) ||
                isFirstLocation)) {
            initPermission();
        } else {
            // A running refresh is ended first so the new autoRefresh reloads with the newly set
            // list type.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.autoRefresh();
        }

        // Without an intent, the literal "null" is logged as the intent id.
        LogUtil.takeBehaviorLog(event, "intentId", mResumeIntent == null ? "null" : mResumeIntent.getId());
    }

    private void initList() {
        mSmartRefreshLayout.autoRefresh();
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, the many notifyDataSetChanged and selection updates redraw rows
        // without change animations.
        mRecyclerView.setItemAnimator(null);
        //----------------------------- Solitaire ---------------------------------
        mIndexPosAdapter = new IndexNewPosAdapter(false, true, true);
        //----------------------------- Solitaire ---------------------------------
        mIndexPosAdapter.bindToRecyclerView(mRecyclerView);
        mIndexPosAdapter.setLoadMoreView(new ZtLoadMoreView());
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Every pull-to-refresh reloads the first page through the presenter. Results come
                // back through updatePosListData, updatePosListDataFailed or the empty-state
                // callbacks.
                mPresenter.loadRecommendPosNetWork();
            }
        });
        // The list stays scrollable and clickable during refresh and load-more instead of being
        // blocked.
        mSmartRefreshLayout.setDisableContentWhenRefresh(false);
        mSmartRefreshLayout.setDisableContentWhenLoading(false);

        mIndexPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendJobItem jobItem = (RecommendJobItem) adapter.getItem(position);
                if (jobItem != null) {
                    if (mIndexPosAdapter.isSelecting()) {  //处于选择状态时
                        // In selection mode, a click does nothing if there is no state yet or the
                        // position is already applied (-1). stateMap must hold the posId, because
                        // unboxing a missing entry would throw.
                        if (stateMap == null || stateMap.size() == 0 || stateMap.get(jobItem.getPosId()) == -1) {
                            return;
                        }
                        // Toggle rule: clicking a picked item removes it. A new item is added
                        // unless 30 are already picked, in which case a toast is shown. The
                        // removal inside the for-each is followed straight away by break, so the
                        // iterator is never advanced after the change.
                        if (posIdsForDelivery.size() > 0) {
                            boolean isRepeat = false;   //是否重复
                            for (RecommendJobItem item : posIdsForDelivery) {
                                if (item.getPosId().equals(jobItem.getPosId())) {
                                    isRepeat = true;
                                    posIdsForDelivery.remove(item);
                                    break;
                                }
                            }
                            if (!isRepeat) {
                                if (posIdsForDelivery.size() >= 30) {
                                    ToastUtil.showShort(String.format("最多只能选择%s条", 30));
                                    return;
                                } else {
                                    posIdsForDelivery.add(jobItem);
                                }
                            }
                        } else {
                            posIdsForDelivery.add(jobItem);
                        }
                        mIndexPosAdapter.clickSelect(((RecommendJobItem) adapter.getItem(position)).getPosId(), position);
                        // Submit is enabled only while at least one item is picked.
                        btnSubmitPosDelivery.setEnabled((posIdsForDelivery.size() == 0) ? false : true);
                        tvSelectNum.setText(String.format("%s / %s", posIdsForDelivery.size(), 30));
                        // Reaching 30 by single clicks also sets select-all, so the next
                        // select-all tap clears everything. Deselecting back below 30 does not
                        // reset isSelectedAll. A later select-all tap then takes the fill path
                        // instead of clearing.
                        if (posIdsForDelivery.size() == 30) {
                            isSelectedAll = true;
                            ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_select_true));
                        }
                    } else {
                        if (listType == NEWEST) {
                            // The click position is logged 1-based, so the first row is logged as
                            // "1".
                            LogUtil.takeBehaviorLog("per:app:newest:enterPosDetail", "posId", jobItem.getPosId(), "clickPosition", String.valueOf(position + 1));
                        } else if (listType == RECOMMEND) {
                            LogUtil.takeBehaviorLog("per:app:recommend:enterPosDetail", "posId", jobItem.getPosId(), "clickPosition", String.valueOf(position + 1));
                        } else if (listType == NEARBY) {
                            LogUtil.takeBehaviorLog("per:app:nearby:enterPosDetail", "posId", jobItem.getPosId(), "clickPosition", String.valueOf(position + 1));
                        }
                        // Marks the item read and redraws before opening the detail pager, so the
                        // row shows as read when the user comes back.
                        jobItem.setHasRead(true);
                        mIndexPosAdapter.notifyDataSetChanged();
                        openToItemDetail(position);
                    }
                }
            }
        });
        mIndexPosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreRecommendPosNetWork();
            }
        });
        // The banner is added as an adapter header, so it scrolls with the job rows.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_index_banner, null);
        mIndexPosAdapter.addHeaderView(headerView);
        mBanner = headerView.findViewById(R.id.index_banner);
        drawableIndicator = headerView.findViewById(R.id.dIndicator_banner_indexBannerLayout);

        initBanner();

    }

    /**
     * Collects the posNum of every loaded item in list order and opens the pager at the given
     * index. position must index mJobListData: position 2 opens the third item's posNum.
     */
    public void openToItemDetail(int position) {
        ArrayList<String> posNums = new ArrayList<>();

        for (RecommendJobItem recommendJobItem : mJobListData) {
            String posNUm = recommendJobItem.getPosNum();
            posNums.add(posNUm);
        }
        ActivityUtil.startActivity(JobItemListActivity.getBundle(posNums, position, false, true),
                JobItemListActivity.class);
    }

    @Override
    public void updatePosListData() {
        // Without a bound refresh layout the view is not set up, so the whole update is skipped.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mJobListData = mPresenter.getRecommendJobList();
            if (mIndexPosAdapter != null) {
                if (mJobListData != null && mJobListData.size() > 0) {
                    //----------------------------- Solitaire ---------------------------------
                    for (RecommendJobItem item : mJobListData) {
                        if (item.isApplyPos()) {
                            stateMap.put(item.getPosId(), -1);
                        } else {
                            //不存在该Key才填进去
                            if (!stateMap.containsKey(item.getPosId())) {
                                stateMap.put(item.getPosId(), 0);
                            }
                        }
                    }
                    mIndexPosAdapter.setStateMap(stateMap, false);
                    mIndexPosAdapter.setNewData(mJobListData);
                    //----------------------------- Solitaire ---------------------------------
                    mIndexPosEmptyLayout.setVisibility(View.GONE);
                    // While the selection group is showing, the batch-apply button stays hidden so
                    // both are never visible together.
                    if (groupForPosDelivery.getVisibility() != View.VISIBLE) {
                        btnPosDelivery.setVisibility(View.VISIBLE);
                    }

                } else {
                    //----------------------------- Solitaire ---------------------------------
                    stateMap.clear();
                    mIndexPosAdapter.setStateMap(stateMap, false);
                    // Clearing the state map and list together keeps the adapter from holding
                    // stale picks for rows that are gone.
                    mIndexPosAdapter.setNewData(null);
                    //----------------------------- Solitaire ---------------------------------
                    btnPosDelivery.setVisibility(View.GONE);
                    configEmptyViewStatus();
                }
            }
        }
    }

    @Override
    public void updatePosListDataFailed() {
        // A failed load shows the same "暂无相关岗位" empty state as an empty result.
        configEmptyViewStatus();
    }

    @Override
    public void showNoIntentView() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        //求职意向不存在  添加求职意向的空白页
        btnPosDelivery.setVisibility(View.GONE);
        mIndexPosEmptyLayout.setVisibility(View.VISIBLE);
        mVCityLayout.setVisibility(View.GONE);
        tvEmptyView.setText("完善你的求职意向，即可获取精准职位推荐，\n求职效率提升3倍");
        btnEmptyView.setVisibility(View.VISIBLE);
        btnEmptyView.setText("添加求职意向");
        //----------------------------- Solitaire ---------------------------------
        stateMap.clear();
        mIndexPosAdapter.setStateMap(stateMap, false);
        mIndexPosAdapter.setNewData(null);
        //----------------------------- Solitaire ---------------------------------
    }

    /**
     * 显示因关闭接收职位对应
     */
    @Override
    public void showRecommendCloseView() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (listType == RECOMMEND) {
            btnPosDelivery.setVisibility(View.GONE);
            mIndexPosEmptyLayout.setVisibility(View.VISIBLE);
            mVCityLayout.setVisibility(View.GONE);
            tvEmptyView.setText("您已关闭职位推荐功能，因此暂无推荐的职位\n为了提升您的求职效率，建议您开启");
            btnEmptyView.setVisibility(View.VISIBLE);
            btnEmptyView.setText("去开启职位");
            //----------------------------- Solitaire ---------------------------------
            stateMap.clear();
            mIndexPosAdapter.setStateMap(stateMap, false);
            mIndexPosAdapter.setNewData(null);
            //----------------------------- Solitaire ---------------------------------
        }
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        // Tells the adapter no more pages exist, so the load-more footer stops asking.
        if (mIndexPosAdapter != null) {
            mIndexPosAdapter.loadMoreEnd();
        }
    }

    /**
     * Generic empty state with no action button. Unlike the other two empty states, it leaves the
     * city bar visible.
     */
    private void configEmptyViewStatus() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        mIndexPosEmptyLayout.setVisibility(View.VISIBLE);
        tvEmptyView.setText("暂无相关岗位");
        btnEmptyView.setVisibility(View.GONE);
        //----------------------------- Solitaire ---------------------------------
        stateMap.clear();
        mIndexPosAdapter.setStateMap(stateMap, false);
        mIndexPosAdapter.setNewData(null);
        //----------------------------- Solitaire ---------------------------------
    }

    @Override
    public void updateBannerListData() {
        // The banner is rebuilt only when the presenter returns at least one item. An empty or
        // null list leaves the current banner as it is.
        final List<IndexPosBannerItem> bannerItemList = mPresenter.getIndexBannerList();
        if (bannerItemList != null && bannerItemList.size() > 0) {
            mBanner.setAdapter(new BannerImageAdapter<IndexPosBannerItem>(bannerItemList) {
                @Override
                public void onBindView(BannerImageHolder holder, IndexPosBannerItem indexPosBannerItem, int position, int size) {
                    // Items without an image URL show a bundled placeholder. Clicking one of these
                    // opens the job fair screen instead of the ad link.
                    if (TextUtils.isEmpty(indexPosBannerItem.getImgUrl())) {
                        holder.imageView.setImageResource(R.mipmap.icon_index_head_sample);
                    } else {
                        GlideApp.with(getContext())
                                .load(indexPosBannerItem.getImgUrl())
                                .loadBannerLogo()
                                .into(holder.imageView);
                    }
                }
            }).addBannerLifecycleObserver(this)
                    .setBannerGalleryEffect(6, 12)
                    .addPageTransformer(new ScaleInTransformer())
                    .addPageTransformer(new AlphaPageTransformer())
                    .setIndicator(drawableIndicator, false)
                    .setIndicatorGravity(IndicatorConfig.Direction.LEFT)
                    .setIndicatorSpace(20)
                    .setIndicatorHeight(4)
                    .setIndicatorWidth(4, 4)
                    .setOnBannerListener(new OnBannerListener<IndexPosBannerItem>() {
                        @Override
                        public void OnBannerClick(IndexPosBannerItem data, int position) {
                            LogUtil.takeBehaviorLog("per:app:indexAd:click", "advId", data.getId() + "");

                            if (TextUtils.isEmpty(data.getImgUrl())) {  // 没有图片时进入招聘会
                                ActivityUtil.startActivity(JobFairActivity.class);
                            } else {
                                Common.adLinkJump(getContext(), data);
                            }
                        }
                    });
        }
    }

    @Override
    public void showMorePop() {
        // The filter pop-up is built on the first call from whatever the presenter holds at that
        // time. Later calls reuse it, so later presenter data is not passed in again.
        if (mMoreSelectionPop == null) {
            MoreSelectionPop.Builder builder = new MoreSelectionPop.Builder();
            builder.setOtherResult(mPresenter.getOtherResult())
                    .setIndustryList(mPresenter.getIndustryList());
            builder.setListener(new MoreSelectionPop.Builder.OnConditionListener() {
                @Override
                public void onFilterConCallBack(String conditionValue, int selectTieNum) {
                    // With at least one active filter, selection is cancelled with a full reset
                    // (stateMap cleared) and the filter button is marked with the count. With
                    // none, selection ends but stateMap comes back from the adapter's cancel path.
                    if (selectTieNum > 0) {
                        IndexNewPosListFragment.this.cancleSelectState(true);
                        mSearchBtn.setSelected(true);
                        mTvMore.setText(Html.fromHtml("筛选<font color=\"#0052FF\">·" + selectTieNum + "</font>"));
                    } else {
                        IndexNewPosListFragment.this.cancleSelectState(false);
                        mSearchBtn.setSelected(false);
                        mTvMore.setText("筛选");
                    }
                    mPresenter.loadRecommendPosNetWork();
                    // Without an intent, the log receives a null map instead of the parsed filter
                    // labels.
                    LogUtil.takeBehaviorLog("per:app:homePage:screen:fix", mResumeIntent == null ? null : getSearchFilterLabelMap());
                }
            });
            mMoreSelectionPop = new MoreSelectionPop(getActivity(), builder);
        }
        mMoreSelectionPop.antiElection();
        mMoreSelectionPop.show(mViewPop);
    }

    /**
     * Splits the filter string into a map. Empty pieces are skipped, and pieces without "=value"
     * are dropped. For example, "posTypeList=0&locationList=12340000&" gives {posTypeList=0,
     * locationList=12340000}. Only the first two parts of a piece are used, and a repeated key
     * keeps its last value.
     */
    private Map<String, String> getSearchFilterLabelMap() {
        String label = getSearchFilterLabel();
        String[] pares = label.split("&");
        Map<String, String> map = Maps.newHashMap();
        for (String par : pares) {
            if (TextUtils.isEmpty(par)) {
                continue;
            }
            String[] vs = par.split("=");
            if (vs.length > 1) {
                map.put(vs[0], vs[1]);
            }
        }
        return map;
    }

    @Override
    public String getSearchFilterLabel() {
        StringBuilder builder = new StringBuilder();
        //添加工作类型
        builder.append("posTypeList=");
        //获取预期岗位编码
        builder.append(mResumeIntent == null ? 0 : mResumeIntent.getJobCode());
        builder.append("&");
        //添加其他筛选内容
        if (mMoreSelectionPop != null) {
            String conFilterLabel = mMoreSelectionPop.getConFilterLabel();
            if (!TextUtils.isEmpty(conFilterLabel)) {
                builder.append(conFilterLabel);
                builder.append("&");
            }
        }

        if (listType != NEARBY) {   //附近没有地点筛选

            //添加地点参数
            String location = null;
            // The town pop-up label is appended as is, with no key added here. Only the fallback
            // path adds "locationList=".
            if (mTownSelectionPop != null) {
                location = mTownSelectionPop.getConFilterLabel();
            }
            if (StringUtils.isEmpty(location)) {
                //如果地点筛选为空  则拿求职意向中地点查询参数
                String jobLocation = mResumeIntent == null ? "" : mResumeIntent.getJobLocation();
                if (StringUtils.isNotEmpty(jobLocation)) {
                    builder.append("locationList=");
                    location = jobLocation;
                    // Fallback location: a value not ending in "0000" keeps its first four
                    // characters plus "0000", so "12345678" becomes "12340000". A value shorter
                    // than four characters throws inside the try. The exception is printed and the
                    // raw value is appended after the key already written.
                    try {
                        //判断是否以0000结尾,如果不是以0000结尾，则说明是精确到区上,那么取前4位+0000 变成城市查询
                        if (!location.endsWith("0000")) {
                            location = location.substring(0, 4) + "0000";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (StringUtils.isNotEmpty(location)) {
                builder.append(location);
                builder.append("&");
            }
        }

        return builder.toString();
    }

    /***************************** 选择求职地点 data **************************************/
    private void setLocationName(String locationName) {
        // A blank name shows "定位失败". Names longer than five characters are cut to three plus
        // "...", so "ABCDEFG" shows "ABC...". A five-character name is shown in full.
        if (mTvLocation != null) {
            if (StringUtils.isBlank(locationName)) {
                mTvLocation.setText("定位失败");
            } else {
                String subLocation;
                if (locationName.length() > 5) {
                    subLocation = locationName.substring(0, 3) + "...";
                } else {
                    subLocation = locationName;
                }
                mTvLocation.setText(subLocation);
            }
        }
    }

    private void gotoLocationActivity() {
        // The chosen address comes back through onActivityResult with REQUEST_CODE_LOCATION.
        ActivityUtil.startActivityForResult(this, null, LocationActivity.class, LocationActivity.REQUEST_CODE_LOCATION);
    }

    /***************************** 选择求职地点 data **************************************/

    @Override
    public void showFilterAddressPop() {

        // The town pop-up needs an intent to seed its selection, so without one only a toast is
        // shown.
        if (mResumeIntent == null) {
            showToastTips("请完善您的求职意向");
            return;
        }

        // First call: build the pop-up from the presenter's city data and industry areas,
        // preselecting the intent's locations. Later calls reuse it and only re-seed the selection
        // in the else branch below.
        if (mTownSelectionPop == null) {
            TownSelectionPop.Builder builder = new TownSelectionPop.Builder();
            builder.from(TownSelectionPop.FROM_INDEX)
                    .setAllCityData(mPresenter.getAllCityData())
                    .setIndustryArea(mPresenter.getIndustryAreaList())
                    .setSelect(mResumeIntent.getJobLocationList());
            mTownSelectionPop = new TownSelectionPop(getActivity(), builder);
            mTownSelectionPop.setOnListener(new TownSelectionPop.OnListener() {
                @Override
                public void changeCity(List<Integer> cityIds) {

                    // Switching cities inside the town pop-up hands off to the city picker,
                    // preselecting the ids passed in.
                    LogUtil.takeBehaviorLog("per:app:location:change", "city", StringUtils.join(cityIds, ","));
                    showCityPop(cityIds);
                }

                @Override
                public void onSubmit(CityData child, IndustryArea industryArea) {

                    mSelectCity = child;
                    mSelectIndustry = industryArea;

                    //查询工业区
                    if (industryArea != null && industryArea.getChild().size() > 0) {
                        cancleSelectState(true);
                        //set txt
                        String txt;
                        List<String> idList = Lists.newArrayList();
                        if (industryArea.getChild().size() == 1) {
                            txt = "<font color=\"#0052FF\">" + industryArea.getLocationName() + "</font>";
                            idList.add(String.valueOf(industryArea.getLocation()));
                        } else {
                            txt = industryArea.getLocationName() + "<font color=\"#0052FF\">·" + industryArea.getChild().size() + "</font>";
                            idList.addAll(Lists.transform(industryArea.getChild(), new Function<IndustryArea, String>() {
                                @Override
                                public String apply(IndustryArea child) {
                                    return child.getIndustryAreaCode();
                                }
                            }));
                        }
                        LogUtil.takeBehaviorLog("per:app:location:industry", "IndustryList", StringUtils.join(idList, ","));
                        mTvCity.setText(Html.fromHtml(txt));
                        mVCityLayout.setSelected(true);
                        ToastUtil.bigShow("已为你推荐所选工业区附近的职位");
                    } else {//查询地址
                        // Address branch: "镇区" is a placeholder that setCity overwrites. setCity
                        // shows "城市" when no area is chosen.
                        cancleSelectState(false);
                        mTvCity.setText("镇区");
                        //set txt
                        setCity(child);
                    }
                    // Each submit reloads the first page with the new location in the filter
                    // string.
                    mPresenter.loadRecommendPosNetWork();
                }

                @Override
                public void onSubmit(CityData selectCity, IndustryArea selectIndustry, double latitude, double longitude, String address, CityData cityData) {
                }
            });
        } else {
            // Re-seed order: a changed intent wins, then the last chosen city, then the last
            // chosen industry area. If none of these apply, the intent's first location is used,
            // but only if it is a city.
            if (isUpdateData) {    //当求职意向发生了切换的时候 更改选择的地点
                isUpdateData = false;
                mTownSelectionPop.changeCity(mResumeIntent.getJobLocationList());
            } else if (mSelectCity != null) {
                mTownSelectionPop.setSelectCity(mSelectCity);
            } else if (mSelectIndustry != null) {
                mTownSelectionPop.setSelectCity(mSelectIndustry);
            } else {
                if (mResumeIntent.getJobLocationList().size() > 0
                        && TownSelectionPop.isCity(mResumeIntent.getJobLocationList().get(0))) {
                    mTownSelectionPop.changeCity(mResumeIntent.getJobLocationList());
                }
            }
        }

        //如果没有选择过,则用求职意向中的地点判断 不是城市且以000000结尾时 弹出城市选择框
        if (mSelectCity == null && mSelectIndustry == null
                && mResumeIntent.getJobLocationList() != null
                && mResumeIntent.getJobLocationList().size() > 0) {
            Integer locationId = mResumeIntent.getJobLocationList().get(0);
            //判断是否是城市
            if (!TownSelectionPop.isCity(locationId)) {
                String countStr = String.valueOf(locationId);  //转成字符串
                //判断结尾是否是000000
                if (StringUtils.endsWith(countStr, "000000")) {
                    showCityPop(Lists.newArrayList(locationId));
                    return;
                }
            }
        }

        mTownSelectionPop.show(mViewPop);
    }

    /**
     * With exactly one area, its name is shown. If the area id ends in "0000", the first character
     * is dropped, so "ABC" shows "BC". With several areas the label is "cityName·count". The area
     * ids are logged joined by commas.
     */
    private void setCity(CityData child) {
        if (child != null && child.getChild().size() > 0) {
            String txt;
            if (child.getChild().size() == 1) {
                AreaData area = child.getChild().get(0);
                String name = area.getName();
                txt = "<font color=\"#0052FF\">" + (StringUtils.endsWith(String.valueOf(area.getId()), "0000")
                        ? name.substring(1, name.length()) : name) + "</font>";
            } else {
                txt = child.getName() + "<font color=\"#0052FF\">·" + child.getChild().size() + "</font>";
            }
            setCity(Html.fromHtml(txt));
            mVCityLayout.setSelected(true);
            LogUtil.takeBehaviorLog("per:app:location:town", "CityList", StringUtils.join(Lists.transform(child.getChild(), new Function<AreaData, Integer>() {
                @Override
                public Integer apply(AreaData child) {
                    return child.getId();
                }
            }), ","));
        } else {
            // No city or no areas: the city bar is unselected and labelled "城市".
            mVCityLayout.setSelected(false);
            setCity("城市");
        }
    }

    private void setCity(CharSequence txt) {
        mTvCity.setText(txt);
    }

    /**
     * A fresh city picker is built on every call, preselecting the given ids, from the presenter's
     * full and hot city lists.
     */
    private void showCityPop(List<Integer> ids) {
        CitySelectionPop.Builder builder = new CitySelectionPop.Builder();
        builder.setAllCityData(mPresenter.getAllCityData(), mPresenter.getHotCityData())
                .setSelect(ids);
        mCitySelectionPop = new CitySelectionPop(getActivity(), builder);
        mCitySelectionPop.setListener(new CitySelectionPop.OnClickListener() {
            @Override
            public boolean onSubmit(List<CityData> selectCitys) {
                // An empty submit shows a toast and returns false. Otherwise the chosen ids
                // re-seed the town pop-up, which is shown if it is not already open, and true is
                // returned.
                if (selectCitys.size() == 0) {
                    ToastUtil.bigShow("请先选择城市~");
                    return false;
                } else {
                    List<Integer> ids = Lists.newArrayList();
                    for (CityData each : selectCitys) {
                        ids.add(each.getId());
                    }
                    // If the town pop-up was never built, the chosen ids are dropped and only true
                    // is returned.
                    if (mTownSelectionPop != null) {
                        mTownSelectionPop.changeCity(ids);
                        if (!mTownSelectionPop.isShowing()) {
                            mTownSelectionPop.show(mViewPop, true);
                            mVCityLayout.setSelected(false);
                        }

                    }

                }
                return true;
            }

            @Override
            public boolean onLocation() {
                //定位选择
                initPermission();
                return false;
            }
        });
        mCitySelectionPop.show(mViewPop);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful location pick is handled. The address comes from the
        // "BUNDLE_KEY_LOCATION" extra, and an empty value changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == LocationActivity.REQUEST_CODE_LOCATION) {
            String address = data.getStringExtra("BUNDLE_KEY_LOCATION");
            if (!TextUtils.isEmpty(address)) {
                setLocationName(address);
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Builds a new permission helper on each call, anchored to the pop-up anchor view. Both
     * outcomes dismiss the loading dialog, and only success continues to locationCallBack.
     */
    private void initPermission() {
        mLocationPermission = new LocationPermission(getActivity(), mViewPop);
        mLocationPermission.setOnListener(new LocationPermission.OnListener() {
            @Override
            public void requestSuccess() {
                dismissLoadDialog();
                locationCallBack();
            }

            @Override
            public void requestFail() {
                dismissLoadDialog();
            }

        });
        mLocationPermission.request();
    }

    @Override
    public void locationCallBack() {
        if (mCitySelectionPop != null) {
            mCitySelectionPop.initLocation();
        }

        LocationResult result = SPUtils.getInstance().getLocationResult();
        if (result != null) {
            isFirstLocation = false;
            setLocationName(result.getAddress());
        }

        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        // Unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The location helper is stopped before teardown so it does not call back into a destroyed
        // fragment.
        if (mLocationPermission != null) {
            mLocationPermission.stop();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend:
            case R.id.tv_newest:
            case R.id.tv_nearby:
                // Switching tabs leaves selection mode with a full reset, so picks and states from
                // the old list type do not carry over.
                cancleSelectState(true);
                onClickTab(view.getId());
                break;
            case R.id.location_layout:
                gotoLocationActivity();
                break;
            case R.id.city_layout:
                mPresenter.loadPickAddress();
                LogUtil.takeBehaviorLog("per:app:homePage:city");
                break;
            case R.id.search_btn_layout:
                mPresenter.getOtherData();
                LogUtil.takeBehaviorLog("per:app:homePage:screen");
                break;
            case R.id.btn_goRegist_indexPosEmptyLayout:
                //---------------------------------  Solitaire   --------------------------------
                if (btnEmptyView.getText().toString().contains("完善简历")) {
                    switch (listType) {
                        case NEWEST:
                            LogUtil.takeBehaviorLog("per:app:homePage:PerfectResume", "from", "2");
                            break;
                        case NEARBY:
                            LogUtil.takeBehaviorLog("per:app:homePage:PerfectResume", "from", "1");
                            break;
                        case RECOMMEND:
                            LogUtil.takeBehaviorLog("per:app:homePage:PerfectResume", "from", "0");
                            break;
                    }
                    //跳转完善简历
                    BaseApplication.getInstance().gotoComplete();
                } else if (btnEmptyView.getText().toString().contains("开启职位")) {
                    LogUtil.takeBehaviorLog("per:app:homePage:PosRecommend");
                    ActivityUtil.startActivity(PrivacySettingActivity.class);
                } else if (btnEmptyView.getText().toString().contains("求职意向")) {
                    String from = "";
                    switch (listType) {
                        case NEWEST:
                            from = "2";
                            break;
                        case NEARBY:
                            from = "1";
                            break;
                        case RECOMMEND:
                            from = "0";
                            break;
                    }
                    LogUtil.takeBehaviorLog("per:app:homePage:PerfectResume", "from", from);
                    //跳转求职意向(填写简历信息)
                    IntentionDetailsActivity.gotoActivity(getContext(), from);
                }
                //---------------------------------  Solitaire   --------------------------------
                break;
            case R.id.btn_posDelivery_indexNewPosListFragment:
                //---------------------------------  Solitaire   --------------------------------
                switch (listType) {
                    case NEWEST:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:click", "from", "2");
                        OnekeyDeliveryActivity.gotoActivity(getContext(), "FROM_index_new",
                                mPresenter.getOneKeyDeliveryParams());
                        break;
                    case NEARBY:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:click", "from", "1");
                        OnekeyDeliveryActivity.gotoActivity(getContext(), "FROM_index_nearly",
                                mPresenter.getOneKeyDeliveryParams());
                        break;
                    case RECOMMEND:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:click", "from", "0");
                        OnekeyDeliveryActivity.gotoActivity(getContext(), "FROM_index_recommend",
                                mPresenter.getOneKeyDeliveryParams());
                        break;
                }
                //---------------------------------  Solitaire   --------------------------------
                break;
            //---------------------------------  Solitaire   --------------------------------
            case R.id.iv_selectAll_indexNewPosListFragment:
                // Select-all tap: if select-all is on and 30 are picked, everything is cleared. If
                // select-all is off and 30 are picked already, a toast is shown and nothing
                // changes. Otherwise free slots are filled.
                if (posIdsForDelivery != null) {
                    if (isSelectedAll) {
                        if (posIdsForDelivery.size() >= 30) {
                            cancleSelectState(false, false);
                            return;
                        }
                    } else if (posIdsForDelivery.size() >= 30) {
                        ToastUtil.showShort(String.format("最多只能选择%s条", 30));
                        return;
                    }
                }
                switch (listType) {
                    case NEWEST:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:all","from","2");
                        break;
                    case RECOMMEND:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:all","from","0");
                        break;
                    case NEARBY:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:all","from","1");
                        break;
                }

                if (mIndexPosAdapter != null) {
                    // Fills free slots in list order, skipping applied and already-picked items.
                    // With 27 picked and 10 eligible new rows, only the first 3 are added. The
                    // labelled break leaves both loops as soon as 30 is reached.
                    int selectableCount = 30 - posIdsForDelivery.size();
                    int remainCount = selectableCount;
                    if (mJobListData != null && mJobListData.size() > 0) {
                        oloop:
                        for (RecommendJobItem item : mJobListData) {
                            if (remainCount == 0) { //当选择30条了则退出循环
                                break;
                            }
                            //排除投递过的 和在选择的列表中已经存在的职位
                            if (!item.isApplyPos() && stateMap.get(item.getPosId()) != -1) {
                                boolean isRepeat = false;
                                String key = item.getPosId();
                                if (posIdsForDelivery.size() > 0) {
                                    for (RecommendJobItem recommendItem : posIdsForDelivery) {
                                        if (recommendItem.getPosId().equals(item.getPosId())) {
                                            isRepeat = true;
                                            break;
                                        }
                                    }
                                    if (!isRepeat) {    //如果已选列表中没重复则 插入
                                        stateMap.put(key, 1);    //1为高亮选择
                                        posIdsForDelivery.add(item);    //将id添加
                                        remainCount--;
                                        if (remainCount == 0) {
                                            break oloop;
                                        }
                                    }
                                } else {
                                    stateMap.put(key, 1);    //1为高亮选择
                                    posIdsForDelivery.add(item);    //将id添加
                                    remainCount--;
                                    if (remainCount == 0) {
                                        break oloop;
                                    }
                                }
                            }
                        }
                        // If no slot could be filled, the whole selection is cleared, including
                        // picks made earlier, and selection mode stays on.
                        if (remainCount == selectableCount) {
                            cancleSelectState(false, false);
                            return;
                        } else {
                            ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_select_true));
                            isSelectedAll = true;
                            btnSubmitPosDelivery.setEnabled((posIdsForDelivery.size() == 0) ? false : true);
                            tvSelectNum.setText(String.format("%s / %s", posIdsForDelivery.size(), 30));

                            mIndexPosAdapter.setStateMap(stateMap, true);
                        }
                    }
                }
                break;
            case R.id.btn_submitPosDelivery_indexNewPosListFragment:
                //一键投递
                getDefaultResumeAndDelivery();
                String posIds = "";
                for (int i = 0; i < posIdsForDelivery.size(); i++) {
                    posIds += posIdsForDelivery.get(i).getPosId();
                    if (i != posIdsForDelivery.size() - 1) {
                        posIds += ",";
                    }
                }
                switch (listType) {
                    case NEWEST:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:apply", "from", "2", "PosList", posIds);
                        break;
                    case RECOMMEND:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:apply", "from", "0", "PosList", posIds);
                        break;
                    case NEARBY:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:apply", "from", "1", "PosList", posIds);
                        break;
                }
                break;
            case R.id.btn_canclePosDelivery_indexNewPosListFragment:
                //取消按钮
                cancleSelectState(false);
                switch (listType) {
                    case NEWEST:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:cancel", "from", "2");
                        break;
                    case RECOMMEND:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:cancel", "from", "0");
                        break;
                    case NEARBY:
                        LogUtil.takeBehaviorLog("per:app:BatchApply:cancel", "from", "1");
                        break;
                }

                break;
            //---------------------------------  Solitaire   --------------------------------
            default:
                break;
        }
    }

    //---------------------------------  Solitaire   --------------------------------
    private void getDefaultResumeAndDelivery() {
        // The loading dialog stays up through resume lookup, apply and contact fetch. The success
        // path closes it at the end of getChatComUsers, and each failure path closes it itself.
        showLoadDialog();
        if (defaultResumeId.isEmpty()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(this, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                @Override
                public void onProcessResult(ResumeItem.ResumeItemResult result) {
                    // The default resume id is cached as a string, so later submits skip the
                    // resume-list request.
                    defaultResumeId = result.getDefaultId() + "";
                    deliveryPos();
                }

                @Override
                public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult result, String msg) {
                    dismissLoadDialog();
                    if (code == HttpStatusCode.CODE_FAILED) {
                        showNoResumeDialog();
                    }
                    return super.onProcessOtherCode(code, result, msg);
                }
            }));
        } else {
            deliveryPos();
        }
    }

    /**
     * Joins the picked posIds with commas in pick order: 11, 22, 33 become "11,22,33". That string
     * goes to batchApply with the cached default resume id.
     */
    private void deliveryPos() {
        String posIds = "";
        for (int i = 0; i < posIdsForDelivery.size(); i++) {
            posIds += posIdsForDelivery.get(i).getPosId();
            if (i != posIdsForDelivery.size() - 1) {
                posIds += ",";
            }
        }

        // posIds is reassigned in the loop, so the anonymous callback needs this single-assignment
        // copy to capture.
        String finalPosId = posIds;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).batchApply(posIds, defaultResumeId, new SimpleCallBack<String>(this, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                // Each delivered position becomes -1, so it can no longer be picked until the
                // state is reset.
                for (int i = 0; i < posIdsForDelivery.size(); i++) {
                    stateMap.put(posIdsForDelivery.get(i).getPosId(), -1);
                    if (mIndexPosAdapter != null) {
                        mIndexPosAdapter.setStateMap(stateMap, true);
                    }
                }
                showToastTips("投递成功");
                getChatComUsers(finalPosId, null, 2);
            }

            @Override
            public boolean onProcessOtherCode(int code, String status, String msg) {
                dismissLoadDialog();
                if (code == HttpStatusCode.CODE_FAILED) {
                    // "apply_failure_non" opens the incomplete-resume dialog, and
                    // "apply_failure_unaudit" shows the server message in the optimize dialog.
                    // Other failures fall through to the default handling.
                    switch (status) {
                        case "apply_failure_non":
                            showNoResumeDialog();
                            break;
                        case "apply_failure_unaudit":
                            showOptimizeDialog(msg);
                            break;
                    }
                }
                return super.onProcessOtherCode(code, status, msg);
            }
        }));
    }

    public void showNoResumeDialog() {
        // Touching outside does not close this dialog. The user must choose one of its two
        // buttons.
        new SimpleDialog.Builder(getContext())
                .title("当前简历不完整，完善后再投递，面试机会更高哦~")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect","from:", "homePage");
                        BaseApplication.getInstance().gotoComplete();
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("再看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:wait","from:", "homePage");
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public void showOptimizeDialog(String msg) {
        // setCancelable(false) is applied to the dialog returned by show(), so back-press does not
        // dismiss it.
        new SimpleDialog.Builder(getContext())
                .title("简历状态提醒")
                .content(msg)
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.startActivity(OptimizeActivity.class);
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(false);
    }

    /**
     * 获取联系人，环信进行直聊
     */
    public void getChatComUsers(String posIds, String fishPoolId, int talkChannel) {
        // Parses the contact list with Gson. Each contact is matched to a picked item by posId,
        // and its fields are copied into a ChatPosition to start a direct chat. The item's posId
        // and posNum must be numeric strings for Integer.parseInt. The selection is cleared only
        // after the loop, because getJobItem searches posIdsForDelivery.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getChatComUsers(posIds, fishPoolId,
                        talkChannel,
                        defaultResumeId,
                        new SimpleCallBack(this, new ProcessCallBack<String>() {
                            @Override
                            public void onProcessResult(String result) {
                                ChatComUsers responseBean = new Gson().fromJson(result, ChatComUsers.class);
                                for (int i = 0; i < responseBean.getComUserList().size(); i++) {
                                    ChatComUsersItem itemBean = responseBean.getComUserList().get(i);
                                    ChatPosition positionBean = new ChatPosition();
                                    RecommendJobItem recommendJobItem = getJobItem(String.valueOf(itemBean.getPosId()));
                                    if (recommendJobItem != null) {
                                        positionBean.setPosName(recommendJobItem.getPosName());
                                        positionBean.setPosId(Integer.parseInt(recommendJobItem.getPosId()));
                                        positionBean.setPosNum(Integer.parseInt(recommendJobItem.getPosNum()));
                                        positionBean.setCreateDate(recommendJobItem.getCreateDate());
                                        positionBean.setReqWorkYear(recommendJobItem.getReqWorkYear());
                                        positionBean.setReqDegree(recommendJobItem.getReqDegree());
                                        positionBean.setReqWorkLocationCityAddr(recommendJobItem.getReqWorkLocationCityAddr());
                                        positionBean.setSalaryStr(recommendJobItem.getSalaryStr());
                                        positionBean.setPropertyStr(recommendJobItem.getPropertyStr());
                                        EaseUtil.straightTalk(itemBean, positionBean);
                                    }
                                }
                                // resetState false keeps selection mode on, with the group visible
                                // and the button hidden, while the picks and counter are cleared.
                                cancleSelectState(false, false);
                                dismissLoadDialog();
                            }

                            @Override
                            public boolean onProcessOtherCode(int code, String srt, String msg) {
                                return super.onProcessOtherCode(code, srt, msg);
                            }
                        }, true));
    }

    /**
     * Linear search of the picked items by exact posId string. It returns null for a position the
     * user did not pick.
     */
    private RecommendJobItem getJobItem(String posId) {
        for (RecommendJobItem item : posIdsForDelivery) {
            if (item.getPosId().equals(posId))
                return item;
        }
        return null;
    }

    /**
     * These holders are built once, the first time the animator is null, so they keep the first
     * measured distanceX.
     */
    PropertyValuesHolder translate;
    PropertyValuesHolder alpha;
    PropertyValuesHolder translateBack;
    PropertyValuesHolder alphaBack;
    private ObjectAnimator animator;

    /**
     * Slides the batch-apply button right and fades it to half opacity, or brings it back. Nothing
     * happens unless the button is visible. Each call starts a new 500 ms animator.
     */
    private void animationForPosDelivery(boolean isBack) {
        if (btnPosDelivery == null || clayoutBg == null || btnPosDelivery.getVisibility() != View.VISIBLE) {
            return;
        }
        Log.e(TAG, "animationForPosDelivery: " + isBack);

        if (distanceX == 0) {
            float x = btnPosDelivery.getX();
            float width = btnPosDelivery.getMeasuredWidth();
            // The offset leaves half the button past the container's right edge. With container
            // 1080, x 900 and width 120, the offset is 1080-900-60 = 120. The right edge moves to
            // 1140, so 60 of the button's 120 pixels are off screen.
            distanceX = clayoutBg.getMeasuredWidth() - x - width / 2;
        }

        if (animator == null) {
            translate = PropertyValuesHolder.ofFloat("translationX", distanceX);
            alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f);
            translateBack = PropertyValuesHolder.ofFloat("translationX", 0);
            alphaBack = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
        }

        if (isBack) {
            animator = ObjectAnimator.ofPropertyValuesHolder(btnPosDelivery, translateBack, alphaBack);
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(btnPosDelivery, translate, alpha);
        }
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.start();
    }


    /**
     * 取消选择
     */
    public void cancleSelectState(boolean isReset) {
        // Short form that always leaves selection mode, with resetState true.
        cancleSelectState(isReset, true);
    }

    /**
     * resetState true leaves selection mode: the group is hidden and the button shown, subject to
     * the intent and recommend-off rules. false enters or keeps it: the group is shown and the
     * button hidden. isReset true clears stateMap, so applied marks are lost until the next load
     * rebuilds them. false takes the map returned by the adapter's cancelSelect. Every call clears
     * picks, the counter, the select-all icon, submit and isSelectedAll.
     */
    public void cancleSelectState(boolean isReset, boolean resetState) {
        if (mIndexPosAdapter != null) {
            mIndexPosAdapter.setSelecting(!resetState, false);
            if (isReset) {
                stateMap.clear();
                // The list is redrawn only when leaving selection mode after a full clear. Other
                // paths rely on the adapter's own updates.
                if (resetState) mIndexPosAdapter.notifyDataSetChanged();
            } else {
                stateMap = mIndexPosAdapter.cancleSelect(true);
            }
        }
        if (posIdsForDelivery != null) {
            posIdsForDelivery.clear();
        }
        if (groupForPosDelivery != null) {
            groupForPosDelivery.setVisibility(resetState ? View.GONE : View.VISIBLE);
        }

        if (btnPosDelivery != null) {
            if (mResumeIntent == null) {
                btnPosDelivery.setVisibility(View.GONE);
            } else if (listType == RECOMMEND && !BaseApplication.getInstance().isRecommendOpen()) {
                btnPosDelivery.setVisibility(View.GONE);
            } else {
                btnPosDelivery.setVisibility(resetState ? View.VISIBLE : View.GONE);
            }
        }

        if (tvSelectNum != null) {
            tvSelectNum.setText("0 / 30");
        }
        if (ivSelectAll != null) {
            ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_selecte_null));
        }
        if (btnSubmitPosDelivery != null) {
            btnSubmitPosDelivery.setEnabled(false);
        }

        isSelectedAll = false;
    }
    //---------------------------------  Solitaire   --------------------------------

    private void initBanner() {

    }

    // 捕获 RecyclerView 布局异常并上报
    public static class MyLinearLayoutManager extends LinearLayoutManager {
        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Layout exceptions are reported with this fragment's class name and the exception
         * message, then printed. The layout pass is abandoned instead of crashing. Only Exception
         * subclasses are caught. The two catch blocks differ only in their message prefix.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadErrorMsg(IndexNewPosListFragment.class.getSimpleName(), "IndexOutOfBoundsException recyclerView Error" + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadErrorMsg(IndexNewPosListFragment.class.getSimpleName(), "Exception recyclerView Error" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
