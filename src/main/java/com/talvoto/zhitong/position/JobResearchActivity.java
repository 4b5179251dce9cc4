/*
 * Runs the job search screen, moving between a search mode (input focused, history and suggestion
 * lists visible) and a result mode (filter bar, sort button and result list visible), switched
 * through the input's focus. Typing sends the keyword to the presenter for suggestions; a keyboard
 * search, suggestion tap, history tap, filter change or sort tap all go through
 * doSearchJobByKeyWord, which clears focus and hands the keyword to the presenter. The contract
 * methods give the presenter the keyword, an '&'-joined filter string built from the address,
 * industry and condition pops and the sort type, and refresh hooks for the lists. The same filter
 * string is split back into a map for behaviour logs. The location permission is requested through
 * the permissions dispatcher, and the first Baidu location fix is saved and passed to the
 * presenter's area lookup.
 */
package com.talvoto.zhitong.position;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.result.LocationResult;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.position.Presenter.JobResearchPresenter;
import com.talvoto.zhitong.position.adapter.IndexPosAdapter;
import com.talvoto.zhitong.position.adapter.JobLinkAdapter;
import com.talvoto.zhitong.position.adapter.ResearchHistoryAdapter;
import com.talvoto.zhitong.position.contract.JobResearchContract;
import com.talvoto.zhitong.register.SearchPickCityActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.SettingUtil;
import com.talvoto.zhitong.widget.LineItemMarginDecorator;
import com.talvoto.zhitong.widget.LineItemSpaceDecorator;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.widget.wheel.data.source.AreaData;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.talvoto.zhitong.widget.wheel.data.source.LocationData;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.math.NumberUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 职位搜索页面
 */
@RuntimePermissions
public class JobResearchActivity extends BaseActivity implements JobResearchContract.View, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private TextView mTextViewCancel;
    private ImageButton mImageButtonBack, mImageButtonDelete;
    private EditText mEditTextInput;
    private LinearLayout mLlJobResearchResult;
    private FrameLayout jobResearchHistory;
    private LinearLayout jobHistoryLinkLayout;
    private TagFlowLayoutCompact flowLayoutCompact;
    /** 地址选择 */
    private LinearLayout mLlFilterAddress;
    /** 行业选择 */
    private LinearLayout mLlFilterIndustry;
    /** 条件选择 */
    private LinearLayout mLlFilterCondition;

    private ImageView mIvFilterAddress;
    private ImageView mIvFilterIndustry;
    private ImageView mIvFilterCondition;

    private TextView mTvlAddress;
    private TextView mTvIndustry;
    private TextView mTvCondition;

    /** 职位联想Adapter */
    private JobLinkAdapter mJobAssociationAdapter;
    private RecyclerView mRecyclerViewAssociation;
    /** 职位展示Adapter */
    private IndexPosAdapter mJobResultAdapter;
    private RecyclerView mRecyclerViewResearch;
    /**
     * The address and industry pops are rebuilt on every show, so these fields always hold the
     * latest instance; the condition pop is built once and reused, so its choices persist between
     * openings.
     */
    private FilterAddressPop mFilterAddressPop;
    private FilterIndustryPop mFilterIndustryPop;
    private FilterConditionPop mFilterConPop;
    private ResearchHistoryAdapter mResearchHistoryAdapter;

    private JobResearchContract.Presenter mPresenter;
    private LocationClient mLocationClient = null;
    /**
     * Created once and registered on every new LocationClient that requestLocation builds.
     */
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Last address filter choice, set by the presenter through setCityFilterData or by the address
     * pop callback, and passed back to the pop so it can show the current selection.
     */
    private ProvinceData cityFilterData;
    /**
     * Selected industry; getSearchFilterLabel adds it only once the industry pop has been created.
     */
    private ItemData industryFilterData;
    /**
     * Set true after the first location fix; from then on requestLocation does nothing and later
     * fixes are not saved.
     */
    private boolean isLocation;
    /**
     * False until the first search runs; it decides what Cancel and Back do, which empty layout is
     * shown, and the flag passed to the presenter's search.
     */
    private boolean isSearchResult;
    /**
     * Position numbers the user has opened, loaded from SPUtils and handed to the result adapter
     * so it can mark read items; changes are saved back through SPUtils.
     */
    private ArrayList<String> hasReadList;
    @BindView(R.id.iv_search_sort)
    ImageView mIvSearchSort;
    @BindView(R.id.job_search_history_empty)
    TextView mSearchHistoryEmpty;
    /** 搜索页码 */
    @BindView(R.id.index_pos_page)
    TextView mPosPage;
    /** 排序 */
    @BindView(R.id.rl_search_sort)
    RelativeLayout mRlSearchSort;
    @BindView(R.id.tv_search_sort)
    TextView mTvSearchSort;
    /**
     * Null until initView calls changeSort, then cycles 0 -> 7 -> 8 -> 0 and is sent as the sortBy
     * filter value.
     */
    private Integer mSearchSortType;
    /**
     * Keyword of the last search, put back into the input when Cancel is pressed in result mode.
     */
    private String tempSearchKey;
    /**
     * Built once in changeSort; it fades the sort label in and out again.
     */
    private ObjectAnimator mSortAnimator;
    private ObjectAnimator mShowAnimator;
    private ObjectAnimator mHideAnimator;
    /** 页码消失定时器 */
    private Subscription subscription;
    @BindView(R.id.job_search_location)
    TextView mTvSearchLocation;
    @BindView(R.id.iv_delete)
    ImageView mDeleteHistoryBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_research;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter instance is not kept here; mPresenter is assigned only in setPresenter.
        new JobResearchPresenter(this);
    }

    /**
     * Finds the views, wires listeners, then sets the first sort type and enters search mode. The
     * sort type must be set here, because getSearchFilterLabel writes it into every query.
     */
    @Override
    public void initView() {
        mLlJobResearchResult = (LinearLayout) findViewById(R.id.job_research_result_layout);
        mImageButtonBack = (ImageButton) findViewById(R.id.job_research_back);
        jobHistoryLinkLayout = (LinearLayout) findViewById(R.id.job_search_history_linkLayout);
        mImageButtonDelete = (ImageButton) findViewById(R.id.job_research_input_delete);
        mTextViewCancel = (TextView) findViewById(R.id.job_research_input_cancel);
        mEditTextInput = (EditText) findViewById(R.id.job_research_input);

        jobResearchHistory = (FrameLayout) findViewById(R.id.job_research_history_layout);
        flowLayoutCompact = (TagFlowLayoutCompact) findViewById(R.id.job_search_history);

        mLlFilterAddress = (LinearLayout) findViewById(R.id.job_research_address);
        mLlFilterIndustry = (LinearLayout) findViewById(R.id.job_research_industry);
        mLlFilterCondition = (LinearLayout) findViewById(R.id.job_research_condition);

        mIvFilterAddress = (ImageView) findViewById(R.id.job_research_filter_address);
        mIvFilterIndustry = (ImageView) findViewById(R.id.job_research_filter_industry);
        mIvFilterCondition = (ImageView) findViewById(R.id.job_research_filter_condition);

        mTvlAddress = (TextView) findViewById(R.id.job_research_label_address);
        mTvIndustry = (TextView) findViewById(R.id.job_research_label_industry);
        mTvCondition = (TextView) findViewById(R.id.job_research_label_condition);

        initBothRecyclerView();
        //注册监听
        mTextViewCancel.setOnClickListener(this);
        mImageButtonBack.setOnClickListener(this);
        mLlFilterAddress.setOnClickListener(this);
        mLlFilterIndustry.setOnClickListener(this);
        mLlFilterCondition.setOnClickListener(this);
        mImageButtonDelete.setOnClickListener(this);
        mEditTextInput.addTextChangedListener(this);
        mEditTextInput.setOnEditorActionListener(this);
        mDeleteHistoryBtn.setOnClickListener(this);

        mIvSearchSort.setOnClickListener(this);

        // Each call also refreshes the address label from the stored picked area, so running it
        // three times gives the same label.
        configFilterCondition(mIvFilterAddress);
        configFilterCondition(mIvFilterIndustry);
        configFilterCondition(mIvFilterCondition);

        // Gaining focus shows history and suggestions, and losing it shows results;
        // doSearchJobByKeyWord clears focus, which is how a search switches the screen to the
        // result list.
        mEditTextInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toggleSearchMode(hasFocus);
            }
        });
        mEditTextInput.requestFocus();

        initSearchLocation();
        // mSearchSortType is null at this point, so this sets sort type 0 and plays the sort label
        // animation once.
        changeSort();
        toggleSearchMode(true);
    }

    /**
     * 初始化搜索地址
     */
    private void initSearchLocation() {
        // Shows the stored area's town name when present, otherwise its city name, shortened by
        // cityNameShear; a tap opens the city picker.
        mTvSearchLocation.setOnClickListener(this);
        LocationData pickAreaCode = SPUtils.getInstance().getPickAreaCode();
        mTvSearchLocation.setText(cityNameShear(pickAreaCode.getTownName() != null ? pickAreaCode.getTownName() : pickAreaCode.getCityName()));
    }

    /**
     * 改变搜索排序样式
     */
    private void changeSort() {
        // Moves the sort type to its next value: null -> 0, 0 -> 7, 7 -> 8, 8 -> 0, and any other
        // value -> 0. It then takes the id and label text from the dictionary entry and picks the
        // matching icon.
        Integer sort = 0;
        if (mSearchSortType == null) {
            sort = 0;
        } else if (mSearchSortType == 0) {
            sort = 7;
        } else if (mSearchSortType == 7) {
            sort = 8;
        } else if (mSearchSortType == 8) {
            sort = 0;
        }
        Dictionaries.PosSearchSortType statusForValue = Dictionaries.PosSearchSortType.getStatusForValue(sort);
        mSearchSortType = statusForValue.getId();
        mTvSearchSort.setText(statusForValue.toString());

        if (statusForValue.getId() == 0) {
            //智能匹配
            mIvSearchSort.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_sort_intelligence));
        } else if (statusForValue.getId() == 7) {
            //相关度
            mIvSearchSort.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_sort_relevant));
        }
        if (statusForValue.getId() == 8) {
            //刷新
            mIvSearchSort.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_sort_refresh));
        }

        if (mSortAnimator == null) {
            // The five keyframes are spread evenly over 2000 ms: fade in over 0-500 ms, fully
            // visible from 500 to 1500 ms, fade out over 1500-2000 ms.
            mSortAnimator = ObjectAnimator.ofFloat(mTvSearchSort, "alpha", 0f,1f,1f,1f,0f);
            mSortAnimator.setDuration(2000);
        }
        // A tap during a running animation still changes the text and icon but does not restart
        // the fade.
        if (!mSortAnimator.isRunning()) {
            mTvSearchSort.setVisibility(View.VISIBLE);
            mSortAnimator.start();
        }
    }

    /**
     * 初始化两个展示列表
     */
    private void initBothRecyclerView() {

        // Sets up the suggestion list and the result list; the result list gets item clicks,
        // load-more and a scroll listener that drives the page indicator.
        mRecyclerViewAssociation = (RecyclerView) findViewById(R.id.job_research_association);
        mRecyclerViewResearch = (RecyclerView) findViewById(R.id.job_research_result_recycleView);
        mRecyclerViewResearch.setNestedScrollingEnabled(false);
        mJobAssociationAdapter = new JobLinkAdapter();
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        mRecyclerViewAssociation.setLayoutManager(linearLayout);
        mRecyclerViewAssociation.addItemDecoration(new LineItemMarginDecorator(this));
        mRecyclerViewAssociation.setAdapter(mJobAssociationAdapter);
        mJobAssociationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText also fires afterTextChanged, which asks the presenter for suggestions
                // before the search runs; source 2 marks a dropdown pick in the log.
                String data = (String) adapter.getData().get(position);
                mEditTextInput.setText(data);
                takeBehaviorLog(2, data);
                doSearchJobByKeyWord(data, false);
            }
        });

        mJobResultAdapter = new IndexPosAdapter(false,true);
        // The adapter is given this same list, so adding to it and calling notifyDataSetChanged
        // refreshes the read marks.
        hasReadList = SPUtils.getInstance().getJobSearchHasReadList();
        mJobResultAdapter.setHasReadList(hasReadList);
        LinearLayoutManager linearLayout2 = new LinearLayoutManager(this);
        mRecyclerViewResearch.setLayoutManager(linearLayout2);
        mRecyclerViewResearch.addItemDecoration(new LineItemSpaceDecorator(true));
        mJobResultAdapter.bindToRecyclerView(mRecyclerViewResearch);
        mJobResultAdapter.setEmptyView(R.layout.layout_status_load);
        mJobResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendJobItem item = (RecommendJobItem) adapter.getItem(position);
                if (item != null) {
                    // Only the first opening of a position adds it and saves the list; opening it
                    // again does not duplicate the entry.
                    if (!hasReadList.contains(item.getPosNum())) {
                        LogUtil.d("oye    不包含 进行添加");
                        hasReadList.add(item.getPosNum());
                        SPUtils.getInstance().saveJobSearchHasReadList(hasReadList);
                        mJobResultAdapter.notifyDataSetChanged();
                    }
                    Bundle data = JobItemDetailActivity.newBundle(item.getPosNum());
                    //上报行为日志，e=posId&e=posUrgent&e=posTop&e=keyword&e=index&e=freDate
                    Map<String, String> labelMap = getSearchFilterLabelMap();
                    labelMap.put("keyword", getSearchKeyWord());
                    labelMap.put("posId", item.getPosId());
                    labelMap.put("index", position + "");
                    labelMap.put("posUrgent", item.isUrgent() + "");
                    labelMap.put("posTop", item.isRankPos() + "");
                    labelMap.put("freDate", item.getFreDate() + "");
                    // The referrer is this class name followed by the presenter's current query
                    // parameters.
                    LogUtil.takeBehaviorLog("search:pos:enterPosDetail", JobItemDetailActivity.class.getName(), JobResearchActivity.class.getName() + "?" + mPresenter.getQueryParams(), labelMap);
                    ActivityUtil.startActivity(data, JobItemDetailActivity.class);
                }
            }
        });
        mJobResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more goes straight to the presenter and does not scroll to the top or
                // change search state.
                takeBehaviorLog();
                mPresenter.loadMoreJobByKeyWord(getSearchKeyWord());
            }
        });
        mRecyclerViewResearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Worked out on every state change but used only when dragging, to show the page
                // of the top item.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // When scrolling stops, the page label hides after a 2-second delay; a new drag
                // cancels that timer in showPosPage.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pageAnimator();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setPageText(firstVisibleItemPosition);
                    showPosPage();
                }
            }
        });
    }

    /**
     * Stores the presenter and binds it at once, before initView's listeners can call into it.
     */
    @Override
    public void setPresenter(JobResearchContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 is the one startPickCityPage uses; any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6:
                    ArrayList<CityData> pickCityResults = (ArrayList<CityData>) data.getSerializableExtra("RESULT_PICK_CITY");
                    // Only the first picked city is used. With no child area it is saved as a
                    // city-level location, with the city id used for both codes. Otherwise its
                    // first area is saved, and its name is used as the town name and the label.
                    CityData provinceData = pickCityResults.get(0);
                    if (provinceData.getChild() == null || provinceData.getChild().size() <= 0) {
                        mTvSearchLocation.setText(cityNameShear(provinceData.getName()));
                        mTvlAddress.setText(cityNameShear(provinceData.getName()));
                        LocationData locationData = new LocationData(provinceData.getName(), provinceData.getId(), provinceData.getId());
                        SPUtils.getInstance().savePickAreaResult(locationData);
                    } else {
                        AreaData areaData = (AreaData) provinceData.getChild().get(0);
                        mTvSearchLocation.setText(cityNameShear(areaData.getName()));
                        mTvlAddress.setText(cityNameShear(areaData.getName()));
                        LocationData locationData = new LocationData(provinceData.getName(), provinceData.getId(), areaData.getId());
                        locationData.setTownName(areaData.getName());
                        SPUtils.getInstance().savePickAreaResult(locationData);
                    }
                    break;
            }
        }
    }

    /**
     * 区域截取规则
     */
    private String cityNameShear(String areaName) {
        // Names longer than five characters keep their first three characters plus "...": a
        // seven-character name becomes its first three characters and "..."; a five-character name
        // is left as is.
        return areaName.length() > 5 ? areaName.substring(0,3) + "..." : areaName;
    }

    /**
     * 切换搜索模式
     */
    private void toggleSearchMode(boolean isSearchMode) {
        // Search mode hides the results with INVISIBLE rather than GONE, so their layout space is
        // kept. The delete button appears only when the trimmed keyword is non-empty.
        if (isSearchMode) {
            mRlSearchSort.setVisibility(View.GONE);
            mTextViewCancel.setVisibility(View.VISIBLE);
            mImageButtonBack.setVisibility(View.GONE);
            jobResearchHistory.setVisibility(View.VISIBLE);
            mLlJobResearchResult.setVisibility(View.INVISIBLE);
            mImageButtonDelete.setVisibility(TextUtils.isEmpty(getSearchKeyWord()) ? View.GONE : View.VISIBLE);
            mTvSearchLocation.setVisibility(View.VISIBLE);
            mEditTextInput.requestFocus();
        } else {
            try {
                mTvSearchLocation.setVisibility(View.GONE);
                mImageButtonBack.setVisibility(View.VISIBLE);
                mTextViewCancel.setVisibility(View.GONE);
                jobResearchHistory.setVisibility(View.INVISIBLE);
                mLlJobResearchResult.setVisibility(View.VISIBLE);
                mImageButtonDelete.setVisibility(View.GONE);
                mRlSearchSort.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示职位搜索联想/历史
     */
    private void toggleSearchHistory(boolean isSearchHistory) {
        // Shows or hides the container that holds the search history.
        jobHistoryLinkLayout.setVisibility(isSearchHistory ? View.VISIBLE : View.GONE);
    }

    /**
     * 更改结果集空页面样式
     */
    private void toggleResultEmptyMode(boolean isEmpty) {
        // True selects the loading layout; false selects the empty-result layout.
        mJobResultAdapter.setEmptyView(isEmpty ? R.layout.layout_status_load : R.layout.layout_status_empty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the city picker with the stored area preselected.
            case R.id.job_search_location:   //改变地址
                startPickCityPage();
                break;
            case R.id.job_research_input_cancel:    //取消
                // After a search, Cancel puts back the last searched keyword and clears focus,
                // which returns to the result list; before any search it closes the screen.
                if (isSearchResult) {
                    if (!TextUtils.isEmpty(tempSearchKey)) {
                        mEditTextInput.setText(tempSearchKey);
                    }
                    mEditTextInput.clearFocus();
                } else {
                    finish();
                }
                break;
            case R.id.job_research_input_delete:    //清空输入内容
                cleanInputContent();
                break;
            case R.id.job_research_back:
                finish();
                break;
            case R.id.job_research_address:
                // Data loading is left to the presenter; the pop itself is opened by
                // showFilterAddressPop.
                mPresenter.loadPickAddress();
                break;
            case R.id.job_research_industry:
                mPresenter.loadPickWorkTypeData();
                break;
            case R.id.job_research_condition:
                showFilterConditionPop();
                break;
            case R.id.iv_delete:
                showDeleteHistoryDialog();
                break;
            // Cycles the sort type, logs the filter state, searches again with the current keyword
            // and scrolls back to the top.
            case R.id.iv_search_sort:
                changeSort();
                takeBehaviorLog();
                doSearchJobByKeyWord(getSearchKeyWord(), false);
                mRecyclerViewResearch.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * 清空输入框
     */
    private void cleanInputContent() {
        // Clearing the text also fires afterTextChanged, which shows the history; the suggestions
        // are cleared here as well.
        Editable editableText = this.mEditTextInput.getEditableText();
        editableText.clear();
        mJobAssociationAdapter.setNewData(null);
    }

    /**
     * 配置默认高亮样式
     */
    private void configFilterCondition(ImageView imageView) {
        // Tints the triangle icon by selected state; the filter layouts call setSelected(true)
        // while their pop is open, which passes the state to this child icon.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search_triangle);
        int defaultColor = getResources().getColor(R.color.btn_color);
        int normalColor = getResources().getColor(R.color.text_color_333333);
        // The first state that matches wins: selected uses btn_color, not selected and the empty
        // fallback use the dark text colour.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}, new int[]{}},
                new int[]{defaultColor, normalColor, normalColor});
        DrawableCompat.setTintList(drawable, colorStateList);
        imageView.setImageDrawable(drawable);
        // The label is "city" or "city/town" before shortening, so a combined name longer than
        // five characters is cut to its first three characters.
        LocationData pickAreaCode = SPUtils.getInstance().getPickAreaCode();
        if (pickAreaCode != null) {
            if (TextUtils.isEmpty(pickAreaCode.getTownName())) {
                mTvlAddress.setText(cityNameShear(pickAreaCode.getCityName()));
            } else {
                mTvlAddress.setText(cityNameShear(pickAreaCode.getCityName() + "/" + pickAreaCode.getTownName()));
            }
        }
    }

    @Override
    public void setCityFilterData(ProvinceData data) {
        cityFilterData = data;
    }

    @Override
    public void showFilterAddressPop() {
        mLlFilterAddress.setSelected(true);
        // A new pop per call, so getSearchFilterLabel always reads the address filter from the
        // latest instance.
        mFilterAddressPop = new FilterAddressPop(this, Gravity.TOP);
        mFilterAddressPop.setOnFilterAddressListener(new FilterAddressPop.OnFilterAddressListener() {
            @Override
            public void onFilterAddress(ProvinceData addressData) {
                JobResearchActivity.this.cityFilterData = addressData;
                // With no choice the label goes back to the default text, but a search still runs
                // below.
                if (addressData == null || addressData.getChild() == null || addressData.getChild().size() == 0) {
                    mTvlAddress.setText("所在地区");
                } else if (addressData.getId() == -4) {
                    CityData cityData = (CityData) addressData.getChild().get(0);
                    if (cityData.getChild() != null) {
                        mTvlAddress.setText(cityNameShear(cityData.getName()));
                    }
                } else {
                    // The first city is applied only when it was picked as a whole or has picked
                    // areas. The choice is saved as the picked area and the top location label is
                    // updated, so later screens use the same region.
                    CityData provinceData = (CityData) addressData.getChild().get(0);
                    if (provinceData.isPick() || (provinceData.getChild() != null && provinceData.getChild().size() > 0)) {
                        String cityName;
                        LocationData locationData;
                        if (provinceData.getChild() == null || provinceData.getChild().size() <= 0) {
                            cityName = provinceData.getName();
                            locationData = new LocationData(provinceData.getName(), provinceData.getId(), provinceData.getId());
                        } else {
                            AreaData areaData = (AreaData) provinceData.getChild().get(0);
                            // When the whole city is picked, the label is the city name; otherwise
                            // it is "city/area" built from the first area.
                            cityName = provinceData.isPick() ? provinceData.getName() : provinceData.getName() + "/" + areaData.getName();
                            locationData = new LocationData(provinceData.getName(), provinceData.getId(), areaData.getId());
                            locationData.setTownName(areaData.getName());
                        }
                        mTvlAddress.setText(cityNameShear(cityName));
                        SPUtils.getInstance().savePickAreaResult(locationData);
                        mTvSearchLocation.setText(cityNameShear(provinceData.getName()));
                    }
                }
                // Every choice, including a cleared one, logs the filter state and re-runs the
                // search with the current keyword.
                takeBehaviorLog();
                doSearchJobByKeyWord(getSearchKeyWord(), false);
            }
        });
        mFilterAddressPop.setPermissionListener(new FilterAddressPop.OnPermissionListener() {
            @Override
            public void onGetLocationPermission() {
                // Goes through the generated dispatcher, so applyLocation runs only after the
                // coarse location permission is granted.
                JobResearchActivityPermissionsDispatcher.applyLocationWithPermissionCheck(JobResearchActivity.this);
            }
        });

        // Removes the selected state, which also returns the triangle tint to normal.
        mFilterAddressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLlFilterAddress.setSelected(false);
            }
        });
        // The pop is filled with the presenter's full and hot city lists plus the current choice
        // before it is shown.
        if (!mFilterAddressPop.isShowing()) {
            mFilterAddressPop.setNewAddressData(mPresenter.getAllCityData(), mPresenter.getHotCityData(), cityFilterData);
            mFilterAddressPop.show(mLlFilterAddress, mIvFilterAddress);
        }
    }

    @Override
    public void showFilterIndustryPop() {
        mLlFilterIndustry.setSelected(true);
        // Rebuilt on each call like the address pop; the stored industryFilterData is passed back
        // in so the previous choice shows as selected.
        mFilterIndustryPop = new FilterIndustryPop(this, Gravity.TOP);
        mFilterIndustryPop.setOnFilterIndustryListener(new FilterIndustryPop.OnFilterIndustryListener() {
            @Override
            public void onFilterIndustry(ItemData item) {
                // The chosen item is kept and the search re-runs.
                industryFilterData = item;
                takeBehaviorLog();
                doSearchJobByKeyWord(getSearchKeyWord(), false);
            }
        });
        mFilterIndustryPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLlFilterIndustry.setSelected(false);
            }
        });
        if (!mFilterIndustryPop.isShowing()) {
            mFilterIndustryPop.setIndustryData(mPresenter.getIndustryList(), industryFilterData);
            mFilterIndustryPop.show(mLlFilterAddress, mIvFilterIndustry);
        }
    }

    @Override
    public void showFilterConditionPop() {
        mLlFilterCondition.setSelected(true);
        // Built only once, so its condition choices stay between openings and getSearchFilterLabel
        // can read them.
        if (this.mFilterConPop == null) {
            this.mFilterConPop = new FilterConditionPop(this, Gravity.TOP);
            this.mFilterConPop.setOnConditionListener(new FilterConditionPop.OnConditionListener() {
                @Override
                public void onFilterConCallBack(String conFilterLabel) {
                    takeBehaviorLog();
                    doSearchJobByKeyWord(getSearchKeyWord(), false);
                }
            });
            this.mFilterConPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLlFilterCondition.setSelected(false);
                }
            });
        }
        if (!this.mFilterConPop.isShowing()) {
            this.mFilterConPop.show(mLlFilterCondition, mIvFilterCondition);
        }
    }

    @Override
    public void showLinkSearchPop() {
        // Holds true when the trimmed keyword is empty. In that case the suggestion adapter gets
        // null results and the history is shown.
        boolean hasKeyword = TextUtils.isEmpty(getSearchKeyWord());
        mJobAssociationAdapter.updateLinkData(mEditTextInput.getEditableText().toString(),
                hasKeyword ? null : mPresenter.getLinkSearchResult());

        // History stays visible when there is no suggestion result, or when it has neither hot nor
        // history words, or when the keyword is empty. For example, keyword "java" with non-null
        // hot words gives false, so only the suggestions show.
        toggleSearchHistory(!(mPresenter.getLinkSearchResult() != null
                && (mPresenter.getLinkSearchResult().getHotWords() != null
                || mPresenter.getLinkSearchResult().getHistoryWords() != null))
                || hasKeyword);
    }

    @Override
    public void updateResearchHistoryData() {
        // The adapter and tag listener are set up on the first call only; later calls just replace
        // the tag data.
        if (mResearchHistoryAdapter == null) {
            mResearchHistoryAdapter = new ResearchHistoryAdapter(this);
            flowLayoutCompact.setAdapter(mResearchHistoryAdapter);
            flowLayoutCompact.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                    // Focus is requested so the input is in search mode, then the search clears it
                    // again, which switches to the result list; source 3 marks a history pick.
                    String searchHistory = (String) mResearchHistoryAdapter.getTagDataList().get(position);
                    mEditTextInput.setText(searchHistory);
                    mEditTextInput.requestFocus();
                    takeBehaviorLog(3, searchHistory);
                    doSearchJobByKeyWord(searchHistory, false);
                    mEditTextInput.clearFocus();
                    return false;
                }
            });
        }
        mResearchHistoryAdapter.updateTagDataList(mPresenter.getSearchHistory());
        flowLayoutCompact.changeAdapter();
        // A null or empty history shows the "no history" text.
        if (mPresenter.getSearchHistory() != null && mPresenter.getSearchHistory().size() > 0) {
            mSearchHistoryEmpty.setVisibility(View.GONE);
        } else {  //为空时, 展示搜索历史为空
            mSearchHistoryEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trimmed input text, or null only before initView has found the input.
     */
    @Override
    public String getSearchKeyWord() {
        return mEditTextInput != null ? mEditTextInput.getEditableText().toString().trim() : null;
    }

    /**
     * Builds the '&'-joined filter query. The address comes from the address pop once it exists,
     * otherwise from the stored area. Industry is added only when the industry pop exists and an
     * item is chosen; sortBy is always added; the condition label is added as given. Doubled '&'
     * separators can occur; getSearchFilterLabelMap skips the empty pieces.
     */
    @Override
    public String getSearchFilterLabel() {
        StringBuilder builder = new StringBuilder();
        if (mFilterAddressPop != null) {
            String addressFilter = mFilterAddressPop.getAddressPopFilter();
            if (!TextUtils.isEmpty(addressFilter)) {
                builder.append(addressFilter);
                builder.append("&");
            }
        } else {
            // Uses the stored code, falling back to the city code when the code is 0; -1 leaves
            // the address out. Example: code 0 and city code 101, no industry, sort 7, no
            // condition pop gives "locationList=101&&sortBy=7&".
            LocationData data = SPUtils.getInstance().getPickAreaCode();
            int areaCode = data.getCode();
            if (areaCode == 0) {
                areaCode = data.getCityCode();
            }
            if (areaCode == -1) {
                data = null;
            }
            String address = null;
            if (data != null) {
                address = "locationList=" + areaCode;
            }
            if (!TextUtils.isEmpty(address)) {
                builder.append(address);
                builder.append("&");
            }
        }
        if (mFilterIndustryPop != null) {
            ItemData item = industryFilterData;
            if (item != null) {
                builder.append("&industryList=" + item.getId());
                builder.append("&");
            }
        }
        builder.append("&sortBy=" + mSearchSortType);
        builder.append("&");
        if (mFilterConPop != null) {
            String conFilterLabel = mFilterConPop.getConFilterLabel();
            if (!TextUtils.isEmpty(conFilterLabel)) {
                builder.append(conFilterLabel);
            }
        }
        return builder.toString();
    }

    /**
     * A null or empty result list clears the adapter and switches its empty view from loading to
     * the empty-result layout.
     */
    @Override
    public void updateJobSearchResultList() {
        if (mJobResultAdapter != null) {
            if (mPresenter.getSearchJobList() != null && mPresenter.getSearchJobList().size() > 0) {
                mJobResultAdapter.setNewData(mPresenter.getSearchJobList());
            } else {
                mJobResultAdapter.setNewData(null);
                toggleResultEmptyMode(false);
            }
        }
    }

    /**
     * The presenter calls this when no more pages exist; the adapter then stops asking for more.
     */
    @Override
    public void loadMoreHasNoDataCallBack() {
        if (this.mJobResultAdapter != null) {
            this.mJobResultAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        if (this.mJobResultAdapter != null) {
            this.mJobResultAdapter.loadMoreFail();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Keeps the delete button in step with the trimmed text while typing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyWord = getSearchKeyWord();
        this.mImageButtonDelete.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs after programmatic setText as well. A non-empty keyword asks the presenter for
     * suggestions; an empty one clears them and shows the history.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyWord = getSearchKeyWord();
        if (!TextUtils.isEmpty(keyWord)) {
            mPresenter.updateLinkInput(keyWord);
        } else {
            mJobAssociationAdapter.setNewData(null);
            toggleSearchHistory(true);
        }
    }

    /**
     * Only the keyboard's search action is handled: it hides the keyboard, logs source 1 and
     * searches. Returning true consumes the action; other actions fall through to default
     * handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) mEditTextInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            takeBehaviorLog(1, getSearchKeyWord());
            doSearchJobByKeyWord(getSearchKeyWord(), false);
            return true;
        }
        return false;
    }

    /**
     * 搜索职位列表信息
     * @param loadMore 是否为加载更多
     */
    private void doSearchJobByKeyWord(String keyWord, boolean loadMore) {
        // Scrolls to the top first, so new results start at the first item.
        mRecyclerViewResearch.scrollToPosition(0);
        // The first search shows the loading layout while it runs; later searches show the
        // empty-result layout when nothing comes back.
        toggleResultEmptyMode(!isSearchResult);
        // Clearing focus fires the focus listener, which switches the screen to result mode.
        mEditTextInput.clearFocus();

        if (loadMore) {
            mPresenter.loadMoreJobByKeyWord(keyWord);
        } else {
            // The presenter gets the keyword and whether a search has already run; the filters are
            // read back through getSearchFilterLabel.
            mPresenter.doSearchJobByFilter(keyWord, isSearchResult);
        }
        // Set after the presenter call, so that call still sees the previous value.
        isSearchResult = true;
        tempSearchKey = keyWord;
    }

    /**
     * Stops location updates when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * 页码延时隐藏
     */
    private void pageAnimator() {
        // Hides the page label after 2000 ms, delivered on the main thread because it changes a
        // view.
        subscription = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        hidePosPage();
                    }
                });
    }

    /**
     * 展示页码
     */
    private void showPosPage() {
        // The first call sets the label fully transparent before building the fade-in. Each call
        // then cancels a running fade-out and any pending hide timer. The fade-in starts only when
        // the label is fully transparent and not already fading in.
        if (mShowAnimator == null) {
            mPosPage.setAlpha(NumberUtils.FLOAT_ZERO);
            mShowAnimator = ObjectAnimator.ofFloat(mPosPage, "alpha", 0f, 1f);
        }
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        float alpha = mPosPage.getAlpha();
        if (!mShowAnimator.isRunning() && alpha == NumberUtils.FLOAT_ZERO) {
            mPosPage.setVisibility(View.VISIBLE);
            mShowAnimator.start();
        }
    }

    /**
     * 隐藏页码
     */
    private void hidePosPage() {
        // If a fade-out is already running, a new 2-second timer is scheduled instead of
        // restarting it.
        if (mHideAnimator == null) {
            mHideAnimator = ObjectAnimator.ofFloat(mPosPage, "alpha", 1f, 0f);
        }
        try {
            if (!mHideAnimator.isRunning()) {
                mHideAnimator.start();
            } else {
                pageAnimator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置页码文字
     */
    private void setPageText(int firstVisibleItem) {
        // A page size of zero skips the update, avoiding a division by zero. Example with page
        // size 20 and top item 45: 45 / 20 = 2, remainder 5, so the page is 3 and the text is "3/"
        // plus the page count.
        if (mPresenter.getSearchPageSize() > 0) {
            long size = firstVisibleItem / mPresenter.getSearchPageSize();
            long page = (firstVisibleItem == 0 || firstVisibleItem % mPresenter.getSearchPageSize() != 0) ? size + 1 : size;
            String pageStr = page + "/" + mPresenter.getSearchPageCount();
            mPosPage.setText(pageStr);
        }
    }

    /**
     * 删除历史弹窗
     */
    private void showDeleteHistoryDialog() {
        // Only the positive button asks the presenter to delete all history; both buttons dismiss
        // the dialog.
        new SimpleDialog.Builder(getContext())
                .title("是否确认删除所有搜索历史？")
                .withPositiveContent("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteDeleteHistory();
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void successDeleteHistory() {
        // Shows a toast, then reloads the history tags from the presenter so the empty text
        // appears.
        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_LONG).show();
        updateResearchHistoryData();
    }

    /**
     * 展示城市选择
     */
    private void startPickCityPage() {
        // Preselects the stored code, or the city code when the code is 0; with both 0 the picker
        // opens with nothing selected. The result comes back to onActivityResult under request
        // code 6.
        LocationData location = SPUtils.getInstance().getPickAreaCode();
        List<Integer> cityIds = Lists.newArrayList();
        if (location.getCode() != 0) {
            cityIds.add(location.getCode());
        } else if (location.getCityCode() != 0){
            cityIds.add(location.getCityCode());
        }
        Bundle bundle = SearchPickCityActivity.newSimpleBundle(Lists.newArrayList(cityIds));
        ActivityUtil.startActivityForResult(this, bundle, 6, SearchPickCityActivity.class);
    }

    /**
     * After a search with results visible, Back returns to search mode instead of closing;
     * otherwise it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isSearchResult && mLlJobResearchResult.getVisibility() == View.VISIBLE) {
            toggleSearchMode(true);
        } else {
            finish();
        }
    }

    /**
     * Shows the located city in highlighted text. Confirming saves it as both the picked area and
     * the stored location and updates both labels; cancelling changes nothing.
     */
    @Override
    public void showDifferentAreaDialog(final LocationData locationData) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        Spanned htmlTitle = Html.fromHtml("当前定位城市是 <font color=\"#ff8832\">" + locationData.getCityName() + "</font><br/>" + "是否切换地区");
        builder.title(htmlTitle).titleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        builder.withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SPUtils.getInstance().savePickAreaResult(locationData);
                SPUtils.getInstance().saveLocationData(locationData);
                if (mTvSearchLocation != null) {
                    mTvSearchLocation.setText(cityNameShear(locationData.getCityName()));
                }
                if (mTvlAddress != null) {
                    mTvlAddress.setText(cityNameShear(locationData.getCityName()));
                }
            }
        });
        builder.show();
    }

    /**
     * 采集用户操作行为日志
     * @param from 1直接搜索 2 搜索下拉   3 搜索历史
     * @param keyword 关键词
     */
    private void takeBehaviorLog(Integer from, String keyword) {
        // Logs a keyword entry with the current filters; from is 1 for a direct search, 2 for a
        // dropdown pick and 3 for a history pick.
        Map<String, String> labelMap = getSearchFilterLabelMap();
        labelMap.put("keywordFrom", "" + from);
        labelMap.put("keyword", keyword);
        LogUtil.takeBehaviorLog("per:app:searchPos:keywordInput", labelMap);
    }

    /**
     * 采集用户操作行为日志
     */
    private void takeBehaviorLog() {
        // Logs a filter or sort change with the current filters and keyword.
        Map<String, String> labelMap = getSearchFilterLabelMap();
        labelMap.put("keyword", getSearchKeyWord());
        LogUtil.takeBehaviorLog("per:app:searchPos:filter", labelMap);
    }

    /**
     * 获取搜索筛选字段Map
     */
    private Map<String, String> getSearchFilterLabelMap() {
        // Splits the filter string on '&' and then each piece on '='. Empty pieces and pieces with
        // no value are skipped, and a repeated key keeps its last value. Example:
        // "locationList=101&&sortBy=7&" gives locationList=101 and sortBy=7.
        Map<String, String> labelMap = Maps.newHashMap();
        String[] filterLabelArray = getSearchFilterLabel().split("&");
        for (String filter : filterLabelArray) {
            if (TextUtils.isEmpty(filter)) {
                continue;
            }
            String[] split = filter.split("=");
            if (split.length > 1) {
                labelMap.put(split[0], split[1]);
            }
        }
        return labelMap;
    }

    /**
     * Called by the generated dispatcher once coarse location is granted.
     */
    @NeedsPermission({
            Manifest.permission.ACCESS_COARSE_LOCATION,})
    public void applyLocation() {
        requestLocation();
    }

    /**
     * Forwards permission results to the generated dispatcher so the annotated methods are called.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JobResearchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Continues the request at once, without showing an explanation.
     */
    @OnShowRationale({
            Manifest.permission.ACCESS_COARSE_LOCATION,})
    void showRationaleForPermission(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * When the user has turned off further prompts, the dialog points to the system settings.
     */
    @OnNeverAskAgain({
            Manifest.permission.ACCESS_COARSE_LOCATION,})
    public void onPermissionAskAgain() {
        showRationaleDialog(true, null);
    }

    /**
     * With isOpenSetting true, the positive button opens app settings and the negative only
     * dismisses. With false, they proceed or cancel the pending request. The dialog cannot be
     * cancelled outside its buttons.
     */
    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("该功能需要【定位】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例应用>开启权限")
                .contentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(JobResearchActivity.this);
                        } else {
                            dialog.dismiss();
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isOpenSetting) request.cancel();
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(false);
    }

    private void requestLocation() {
        // Runs only before the first fix. Any old client is stopped, and a new one is built,
        // configured and started with the shared listener.
        if (!isLocation) {
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(this.getContext());
            configLocationOption();
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.restart();
        }
    }

    /**
     * 配置定位
     */
    private void configLocationOption() {
        // Besides the inline settings, the scan span of 1001 ms asks for repeated fixes, but the
        // listener stops the client after the first one.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setIsNeedAddress(true);//需要地址信息
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(1001);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIgnoreKillProcess(false);//设置是否在Stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集Crash信息
        option.setWifiCacheTimeOut(5 * 60 * 1000);//WiFi缓存有效期，单位ms
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Stops location updates while paused; isLocation stays false if no fix arrived, so a later
     * requestLocation starts again.
     */
    @Override
    public void onPause() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onPause();
    }

    /**
     * Handles fixes from whichever client requestLocation last built.
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stops first so the repeating scan span sends no more fixes; only the first fix is
            // saved and passed to the presenter's area lookup.
            mLocationClient.stop();
            if (!isLocation) {
                LocationResult location = new LocationResult(bdLocation.getLatitude(), bdLocation.getLongitude());
                SPUtils.getInstance().saveLocationResult(location);
                mPresenter.loadCurrentArea();
            }
            isLocation = true;
        }
    }
}
