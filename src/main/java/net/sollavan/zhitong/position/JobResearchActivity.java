/*
 * Runs a search screen that finds positions or companies by keyword. While the input has focus it
 * shows history tags, hot keywords and live suggestions; when focus leaves it shows the result
 * lists. Typing, IME search, tag taps, sorting and the city, town and filter pops all end in
 * doSearchJobByKeyWord or doSearchComByKeyWord. Those hand the request to a
 * JobResearchContract.Presenter, which reads the keyword and filter string back through
 * getSearchKeyWord and getSearchFilterLabel and answers through the View callbacks. A batch-apply
 * mode lets up to 30 positions be marked in posIdsForDelivery and stateMap, then submits them with
 * the default resume and opens chats for them.
 */
package net.sollavan.zhitong.position;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.PandaJobResearchResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SearchComItem;
import net.sollavan.zhitong.dialog.CitySelectionPop;
import net.sollavan.zhitong.dialog.MoreSelectionPop;
import net.sollavan.zhitong.dialog.TownSelectionPop;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.Presenter.JobResearchPresenter;
import net.sollavan.zhitong.position.adapter.IndexNewPosAdapter;
import net.sollavan.zhitong.position.adapter.JobLinkAdapter;
import net.sollavan.zhitong.position.adapter.ResearchHistoryAdapter;
import net.sollavan.zhitong.position.adapter.SearchComListAdapter;
import net.sollavan.zhitong.position.contract.JobResearchContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DensityUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.LineItemMarginDecorator;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import org.apache.commons.lang3.StringUtils;

import rx.Subscription;

/**
 * One object plays every UI role: it is the contract's view for the presenter, the click handler
 * for every button wired in initView, and the text watcher and editor-action listener of the
 * single search input.
 */
public class JobResearchActivity extends BaseActivity implements JobResearchContract.View, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {


    /**
     * Tag for the Log.e debug lines in the filter, logging, animation and activity-result code.
     */
    private String TAG = JobResearchActivity.class.getSimpleName();
    @BindView(R.id.job_search_history_empty)
    TextView mSearchHistoryEmpty;
    /**
     * Filled only by setPresenter. toggleSearchMode and changeSearchType check it for null, so
     * calls made before it arrives skip the presenter work.
     */
    private JobResearchContract.Presenter mPresenter;
    private LinearLayout mLlJobResearchResult;
    private RecyclerView mRecyclerViewAssociation;
    @BindView(R.id.com_research_result_recycleView)
    RecyclerView mRvComResearch;
    private EditText mEditTextInput;
    private JobLinkAdapter mJobAssociationAdapter;
    private RecyclerView mRecyclerViewResearch;
    private FrameLayout jobResearchHistory;
    private ResearchHistoryAdapter mResearchHistoryAdapter;
    private IndexNewPosAdapter mJobResultAdapter;
    private SearchComListAdapter mComListAdapter;
    private LinearLayout jobHistoryLinkLayout;
    private ImageButton mImageButtonDelete;
    private TextView mTextViewCancel;
    @BindView(R.id.iv_delete)
    ImageView mDeleteHistoryBtn;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.index_pos_layout_swipeRefreshLayout)
    ZtSmartRefreshLayout mIndexPosRefreshLayout;
    @BindView(R.id.index_com_layout_swipeRefreshLayout)
    ZtSmartRefreshLayout mIndexComRefreshLayout;
    @BindView(R.id.rl_search_sort)
    RelativeLayout mRlSearchSort;
    @BindView(R.id.iv_panda_jobSearchActivity)
    ImageView ivPanda;
    @BindView(R.id.hot_job_linkLayout)
    LinearLayout mLlHotJob;
    @BindView(R.id.clayout_bg_jobSearchActivity)
    ConstraintLayout clayoutBg;
    @BindView(R.id.tv_tips_jobResearchActivity)
    TextView tvTips;
    @BindView(R.id.btn_posDelivery_jobResearchActivity)
    Button btnPosDelivery;
    @BindView(R.id.iv_searchJob_jobResearchActivity)
    ImageView ivSearchJob;
    @BindView(R.id.iv_searchCom_jobResearchActivity)
    ImageView ivSearchCom;
    @BindView(R.id.iv_selectAll_jobResearchActivity)
    ImageView ivSelectAll;
    @BindView(R.id.tv_selectNum_jobResearchActivity)
    TextView tvSelectNum;
    @BindView(R.id.btn_submitPosDelivery_jobResearchActivity)
    Button btnSubmitPosDelivery;
    @BindView(R.id.btn_canclePosDelivery_jobResearchActivity)
    Button btnCanclePosDelivery;
    @BindView(R.id.rlayout_panda_jobResearchActivity)
    RelativeLayout rlayoutPanda;
    @BindView(R.id.group_posDelivery_jobResearchActivity)
    Group groupForPosDelivery;

    private PopupWindow popupWindow;

    /**
     * Holds posNum values of positions opened from the result list. It is loaded from SPUtils and
     * shared by reference with the result adapter, so adding an entry and calling
     * notifyDataSetChanged marks that row as read. Every new entry is saved back at once.
     */
    private ArrayList<String> hasReadList;
    /**
     * Holds comId values, as strings, of companies opened from the company list. It is shared with
     * the company adapter in the same way as hasReadList.
     */
    private ArrayList<String> hasReadComList;

    /*
     * 切换职位、企业搜索读取不同的 Type 进行搜索
     * */
    private int mSearchType = 0;

    /**
     * The last keyword sent to a search. The cancel button puts it back into the input when the
     * result view is showing.
     */
    private String tempSearchKey;
    /**
     * Holds the argument of the last toggleSearchMode call. It is true while the history panel is
     * shown and false while results are shown. Cancel, back, the city pop's submit and the
     * empty-view choice all branch on it.
     */
    private boolean isSearchResult;
    /**
     * Set to true when the town pop asks to change city, and to false when the location label is
     * tapped. The city pop's submit reopens the town pop only while it is true.
     */
    private boolean isShowCityPop = false;

    private CitySelectionPop mCitySelectionPop;
    private MoreSelectionPop mMoreSelectionPop;
    /**
     * Stays null until the first changeSort call. After that it cycles through 0, 7 and 8 and is
     * appended as sortBy to the filter string.
     */
    private Integer mSearchSortType;
    /**
     * The town selection last submitted from the town pop. It is restored into the reused pop when
     * the pop reopens, and set to null when a new city is picked while the history view is shown.
     */
    private CityData mSelectCity;
    /**
     * The industry-area selection last submitted from the town pop. On reopen it is restored only
     * when no town selection exists.
     */
    private IndustryArea mSelectIndustry;
    private ProvinceData cityFilterData;
    private ItemData industryFilterData;
    private TagFlowLayoutCompact flowLayoutCompact;
    private ResearchHistoryAdapter mHotJobAdapter;
    @BindView(R.id.hot_job_tag)
    TagFlowLayoutCompact mHotJobFlowLayoutCompact;
    @BindView(R.id.iv_search_sort)
    ImageView mIvSearchSort;
    @BindView(R.id.tv_search_sort)
    TextView mTvSearchSort;
    @BindView(R.id.job_search_location)
    FakeBoldTextView mTvSearchLocation;
    @BindView(R.id.search_com)
    TextView mSearchCom;
    @BindView(R.id.search_job)
    TextView mSearchJob;
    @BindView(R.id.search_btn_layout)
    LinearLayout mLlSearchLayout;
    @BindView(R.id.city_layout)
    LinearLayout mLlCityLayout;
    private ObjectAnimator mShowAnimator;
    /**
     * Fades the sort label in and out. It is created once and reused on later sort changes.
     */
    private ObjectAnimator mSortAnimator;
    private ObjectAnimator mHideAnimator;
    private LocationPermission mLocationPermission;
    @BindView(R.id.pop)
    View mViewPop;
    /**
     * Set to true when the city pop's locate action requests permission, and passed to
     * loadCurrentArea after the permission is granted. locationCallBack resets it to false.
     */
    private boolean isCityPop;
    /**
     * Makes the batch button slide away only on the first drag event of a gesture. It is reset
     * when scrolling goes idle.
     */
    private boolean isScrolling = false;
    private TownSelectionPop mTownSelectionPop;
    private Subscription subscription;
    /**
     * The outgoing and return property holders are built once, on the first
     * animationForPosDelivery call. They therefore keep the distanceX measured at that moment.
     */
    PropertyValuesHolder translate;
    PropertyValuesHolder alpha;
    PropertyValuesHolder translateBack;
    PropertyValuesHolder alphaBack;
    /**
     * A new animator is built on every animation call. Its null test only tells whether the
     * holders have been built yet.
     */
    private ObjectAnimator animator;
    /*选中的职位id和其顺序*/
    private List<RecommendJobItem> posIdsForDelivery = new ArrayList<>();
    /**
     * Entries are only ever added, keyed by position type. Each type therefore shows the category
     * tip at most once for this activity instance.
     */
    private Map<String, Boolean> popMap = new HashMap<>();//弹窗显示标识,一种职位只提示一次
    private boolean isSelectedAll = false;//是否全选
    /**
     * showCitySelectionPop uses up one retry each time it finds the city data missing, and resets
     * the count to 3 when the data is present or the retries run out.
     */
    int errorTime = 3;//网络异常重试次数

    /**
     * The same list reference the presenter returned for the current results. Select-all walks it
     * in display order.
     */
    private List<RecommendJobItem> mJobListData = new ArrayList<>();

    /**
     * Maps posId to a selection state: -1 means already applied and not selectable, 0 means
     * selectable, 1 means selected by select-all. updateJobSearchResultList adds only missing ids,
     * so a state survives reloads until cancleSelectState or an empty result replaces or clears
     * the map.
     */
    private LinkedHashMap<String, Integer> stateMap = new LinkedHashMap<>();

    /**
     * Banner data from loadPandaDataCallBack. It is null until then, and a banner tap does nothing
     * while it is null or has no URL.
     */
    private PandaJobResearchResult pandaResearchResult;

    /**
     * True after the user taps the category tip. Searches and load-more then pass it to the
     * presenter so the keyword is sent as a position code. Gaining focus or switching tabs turns
     * it off.
     */
    private boolean searchByPosCode = false;
    private View contentView;
    /**
     * Empty until getDefaultResumeAndDelivery fetches the default resume id. The id is then cached
     * for later deliveries and is sent with chat requests.
     */
    String defaultResumeId = "";
    /**
     * Horizontal slide distance for the batch button. Zero means it has not been measured yet; it
     * is computed once from the first measured layout.
     */
    private float distanceX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_research;
    }

    @Override
    public void initData(Bundle bundle) {
        // Creates the presenter with this view. The instance is not stored here: mPresenter is
        // filled only through setPresenter.
        new JobResearchPresenter(this);
    }


    /**
     * Looks up the views and wires the listeners, then sets the start state: input focused,
     * position search, default sort, history panel shown, and a location permission request.
     */
    @Override
    public void initView() {
        mLlJobResearchResult = findViewById(R.id.job_research_result_layout);
        jobHistoryLinkLayout = findViewById(R.id.job_search_history_linkLayout);
        mImageButtonDelete = findViewById(R.id.job_research_input_delete);
        mTextViewCancel = findViewById(R.id.job_research_input_cancel);
        mEditTextInput = findViewById(R.id.job_research_input);
        jobResearchHistory = findViewById(R.id.job_research_history_layout);
        flowLayoutCompact = findViewById(R.id.job_search_history);


        initBothRecyclerView();

        ivPanda.setOnClickListener(this);
        // The counter starts at zero of the 30-position selection limit that the batch code
        // enforces.
        tvSelectNum.setText("0 / 30");
        mTextViewCancel.setOnClickListener(this);
        mImageButtonDelete.setOnClickListener(this);
        mEditTextInput.addTextChangedListener(this);
        mEditTextInput.setOnEditorActionListener(this);
        mDeleteHistoryBtn.setOnClickListener(this);
        mIvSearchSort.setOnClickListener(this);
        mSearchCom.setOnClickListener(this);
        mSearchJob.setOnClickListener(this);
        mTvSearchLocation.setOnClickListener(this);
        mLlCityLayout.setOnClickListener(this);
        mLlSearchLayout.setOnClickListener(this);
        btnPosDelivery.setOnClickListener(this);
        ivSelectAll.setOnClickListener(this);
        btnSubmitPosDelivery.setOnClickListener(this);
        btnCanclePosDelivery.setOnClickListener(this);
        // Dragging the result list slides the batch button toward the right edge and fades it;
        // going idle brings it back.
        mRecyclerViewResearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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

        });

        // Gaining focus leaves category mode, dismisses the tip popup, hides the top tips and
        // clears any selection. The batch button is hidden while typing and shown again when focus
        // leaves in position mode.
        mEditTextInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchByPosCode = false;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    tvTips.setVisibility(View.GONE);
                    groupForPosDelivery.setVisibility(View.GONE);
                    cancleSelectState(true);
                }
                btnPosDelivery.setVisibility(hasFocus || mSearchType != 0 ? View.GONE : View.VISIBLE);
                // Focus shows the history panel and loss of focus shows the results. Any
                // clearFocus on the input therefore switches the view.
                toggleSearchMode(hasFocus);
            }
        });
        mEditTextInput.requestFocus();
        initSearchLocation();
        // Besides setting up the tabs, this also runs the first position search, but only if the
        // presenter is already set.
        changeSearchType(0);
        // With mSearchSortType still null, this call selects sort 0 rather than advancing the
        // cycle, and flashes the sort label.
        changeSort();
        toggleSearchMode(true);
        mTvCity.setText("地区");
        // Shows the load dialog and asks for location permission. On success the presenter looks
        // up the current area.
        initPermission();
    }


    /**
     * Shows the town name if one was saved, otherwise the city name, shortened by cityNameShear.
     * The saved LocationData is used here without a null check.
     */
    private void initSearchLocation() {
        mTvSearchLocation.setOnClickListener(this);
        LocationData pickAreaCode = SPUtils.getInstance().getPickAreaCode();
        String cityName = pickAreaCode.getTownName() != null ? pickAreaCode.getTownName() : pickAreaCode.getCityName();
        mTvSearchLocation.setText(cityNameShear(cityName));
    }

    /**
     * Advances the sort in the cycle null→0, 0→7, 7→8, 8→0. It maps the value through
     * PosSearchSortType, stores the resulting id, shows its label and picks the icon for that id.
     * Example: three taps from the default go 0→7→8→0. The caller has to rerun the search itself.
     */
    private void changeSort() {
        Integer type = 0;
        if (mSearchSortType == null) {
            type = 0;
        } else if (mSearchSortType == 0) {
            type = 7;
        } else if (mSearchSortType == 7) {
            type = 8;
        } else if (mSearchSortType == 8) {
            type = 0;
        }
        Dictionaries.PosSearchSortType sortStatus = Dictionaries.PosSearchSortType.getStatusForValue(type);
        mSearchSortType = sortStatus.getId();
        mTvSearchSort.setText(sortStatus.toString());
        if (sortStatus.getId() == 0) {
            mIvSearchSort.setImageDrawable(getResources().getDrawable((R.mipmap.icon_search_sort_intelligence)));
        } else if (sortStatus.getId() == 7) {
            mIvSearchSort.setImageDrawable(getResources().getDrawable((R.mipmap.icon_search_sort_relevant)));
        }
        if (sortStatus.getId() == 8) {
            mIvSearchSort.setImageDrawable(getResources().getDrawable((R.mipmap.icon_search_sort_refresh)));
        }
        if (mSortAnimator == null) {
            // The five alpha keyframes are spaced evenly over 2000 ms: 0 at 0 ms, 1 at 500, 1000
            // and 1500 ms, and 0 at 2000 ms. The label is thus fully visible for the middle
            // second.
            mSortAnimator = ObjectAnimator.ofFloat(mTvSearchSort, "alpha", 0.0f, 1f, 1f, 1f, 0.0f);
            mSortAnimator.setDuration(2000);
        }
        // If the fade is still running, the new label text shows right away but the fade is not
        // restarted.
        if (!mSortAnimator.isRunning()) {
            mTvSearchSort.setVisibility(View.VISIBLE);
            mSortAnimator.start();
        }
    }

    /**
     * Sets up three lists: keyword suggestions, position results and company results. Each gets
     * its click, load-more and pull-to-refresh handlers.
     */
    private void initBothRecyclerView() {
        mRecyclerViewAssociation = findViewById(R.id.job_research_association);
        mRecyclerViewResearch = findViewById(R.id.job_research_result_recycleView);
        mRecyclerViewResearch.setItemAnimator(null);
        mRecyclerViewResearch.setNestedScrollingEnabled(false);
        /*联想设置*/
        mJobAssociationAdapter = new JobLinkAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewAssociation.setLayoutManager(linearLayoutManager);
        mRecyclerViewAssociation.addItemDecoration(new LineItemMarginDecorator(this));
        mRecyclerViewAssociation.setAdapter(mJobAssociationAdapter);
        // A suggestion tap fills the input, logs keyword source 2 and searches in the current tab.
        // Other sources are 1 for the IME search key and 3 for a history tag.
        mJobAssociationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyWord = (String) adapter.getData().get(position);

                mEditTextInput.setText(keyWord);
                takeBehaviorLog(2, keyWord);
                if (mSearchType == 0) {
                    doSearchJobByKeyWord(keyWord, false);
                } else {
                    doSearchComByKeyWord(keyWord);
                }
            }
        });
        mJobResultAdapter = new IndexNewPosAdapter(false, true);

        hasReadList = SPUtils.getInstance().getJobSearchHasReadList();
        // The adapter receives the same list object, so later additions in the click handler show
        // up after a refresh without being passed in again.
        mJobResultAdapter.setHasReadList(hasReadList);

        LinearLayoutManager jobLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewResearch.setLayoutManager(jobLinearLayoutManager);
        mJobResultAdapter.bindToRecyclerView(mRecyclerViewResearch);
        mJobResultAdapter.setEmptyView(R.layout.layout_status_load);
        mJobResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                RecommendJobItem item = (RecommendJobItem) adapter.getItem(position);
                if (item != null) {
                    // In selecting mode a tap toggles the row in posIdsForDelivery. The tap is
                    // ignored when the state map is empty or marks the row -1. A row already in
                    // the list is removed, and a new row is added only while fewer than 30 are
                    // chosen.
                    if (mJobResultAdapter.isSelecting()) {
                        /*添加至待投递列表*/
                        if (stateMap == null || stateMap.size() == 0 || stateMap.get(item.getPosId()) == -1) {
                            return;
                        }
                        boolean returnFlag = false;
                        if (posIdsForDelivery.size() > 0) {
                            // The loop breaks right after remove, so the for-each iterator is
                            // never advanced over the changed list.
                            for (RecommendJobItem jobItem : posIdsForDelivery) {
                                if (jobItem.getPosId().equals(item.getPosId())) {
                                    posIdsForDelivery.remove(jobItem);
                                    returnFlag = true;
                                    break;
                                }
                            }
                            if (!returnFlag) {
                                // Example: with 30 rows chosen, tapping a 31st only shows the
                                // limit toast; the list, the adapter and the counter stay
                                // unchanged.
                                if (posIdsForDelivery.size() >= 30) {
                                    ToastUtil.showShort(String.format("最多只能选择%s条", 30));
                                    return;
                                } else {
                                    posIdsForDelivery.add(item);
                                }
                            }
                        } else {
                            posIdsForDelivery.add(item);
                        }
                        // The adapter redraws the row's check state from its posId and position.
                        // The counter and submit button then follow the new list size.
                        mJobResultAdapter.clickSelect(((RecommendJobItem) adapter.getItem(position)).getPosId(), position);
                        btnSubmitPosDelivery.setEnabled(posIdsForDelivery.size() == 0 ? false : true);
                        tvSelectNum.setText(String.format("%s / 30", posIdsForDelivery.size()));
                        // Reaching exactly 30 by single taps also marks select-all as checked, so
                        // the next select-all tap clears the selection.
                        if (posIdsForDelivery.size() == 30) {
                            isSelectedAll = true;
                            ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_select_true));
                        }
                    } else {
                        // In normal mode the position is recorded as read by posNum, persisted,
                        // and the list redrawn before the detail screen opens.
                        if (!hasReadList.contains(item.getPosNum())) {
                            LogUtil.d("dev    不包含 进行添加");
                            hasReadList.add(item.getPosNum());
                            SPUtils.getInstance().saveJobSearchHasReadList(hasReadList);
                            mJobResultAdapter.notifyDataSetChanged();
                        }
                        // The analytics map starts from the parsed filter string. "index" is
                        // zero-based and "clickPosition" is one-based, so the first row logs "0"
                        // and "1".
                        Map<String, String> label = getSearchFilterLabelMap();
                        label.put("keyword", getSearchKeyWord());
                        label.put("posId", item.getPosId());
                        label.put("index", position + "");
                        label.put("posUrgent", item.isUrgent() + "");
                        label.put("posTop", item.isRankPos() + "");
                        label.put("freDate", item.getFreDate() + "");
                        label.put("clickPosition", String.valueOf(position + 1));

                        LogUtil.takeBehaviorLog("search:pos:enterPosDetail", JobItemListActivity.class.getName(), JobResearchActivity.class.getName() + "?" + mPresenter.getQueryParams(), label);

                        // The detail screen receives the posNum of every loaded result plus the
                        // tapped index, not just the tapped item.
                        ArrayList<String> list = new ArrayList<>();
                        for (RecommendJobItem mJobListDatum : mJobResultAdapter.getData()) {
                            list.add(mJobListDatum.getPosNum());
                        }
                        ActivityUtil.startActivity(JobItemListActivity.getBundle(list, position, false, false), JobItemListActivity.class);
                    }
                }
            }
        });

        mJobResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page with the current keyword and the same
                // position-code mode as the first page.
                mPresenter.loadMoreJobByKeyWord(getSearchKeyWord(), searchByPosCode);
            }
        });

        mIndexPosRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns a first-page position search.
                doSearchJobByKeyWord(getSearchKeyWord(), false);
            }
        });
        //公司
        mComListAdapter = new SearchComListAdapter();
        LinearLayoutManager comLinearLayoutManager = new LinearLayoutManager(this);
        mRvComResearch.setLayoutManager(comLinearLayoutManager);
        mComListAdapter.bindToRecyclerView(mRvComResearch);
        mComListAdapter.setEmptyView(R.layout.layout_status_load);


        hasReadComList = SPUtils.getInstance().getComSearchHasReadList();
        mComListAdapter.setHasReadList(hasReadComList);


        mComListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // comId is turned into a string for both the read list and the detail bundle.
                SearchComItem item = (SearchComItem) adapter.getData().get(position);

                if (!hasReadComList.contains(String.valueOf(item.getComId()))) {
                    hasReadComList.add(String.valueOf(item.getComId()));
                    SPUtils.getInstance().saveComSearchHasReadList(hasReadComList);
                    mComListAdapter.notifyDataSetChanged();
                }

                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(item.getComId())), JobComDetailActivity.class);
            }
        });
        mComListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Company load-more takes no keyword argument here.
                mPresenter.getSearchComList();
            }
        });

        mIndexComRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doSearchComByKeyWord(getSearchKeyWord());
            }
        });
    }

    @Override
    public void setPresenter(JobResearchContract.Presenter presenter) {
        // The presenter is bound as soon as it is stored.
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Shows a bottom tip suggesting a search by position category. Tapping it re-searches with
     * posCode while the input shows posType. Each posType is offered only once, tracked in popMap.
     */
    @Override
    public void initAndShowPopupWindow(String posType, String posCode) {
        if (popMap.containsKey(posType)) {
            return;
        } else {
            if(popMap.isEmpty()){
                popMap.clear();
            }
            popMap.put(posType, true);
        }
        // Any tip still on screen is dismissed before a new one replaces popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_jobsearch_tips, null, false);
        TextView tvTipsForPop = contentView.findViewById(R.id.tv_tips_jobSearchTipsPopwindow);
        // The text is the fixed prefix, then posType, then the fixed suffix. The span offsets
        // below depend on this layout.
        String tipsText = String.format("%s%s查看更多结果", "按关键字搜索结果不多？试试点击职位类别", posType);
        tvTipsForPop.setText(tipsText);
        // Runs after layout so the TextView's Layout and width exist. It then rebuilds the text
        // with a space inserted near the first line break, a colored underlined posType, and a
        // hand icon at the end.
        tvTipsForPop.post(new Runnable() {
            @Override
            public void run() {
                // Before the first layout pass getLayout returns null, and the offsets below
                // cannot be computed.
                if (tvTipsForPop == null || tvTipsForPop.getLayout() == null) {
                    return;
                }

                float textWidth = tvTipsForPop.getLayout().getLineWidth(0);
                int lineEnd = tvTipsForPop.getLayout().getLineEnd(0);
                // Average character width, taken from the first line's pixel width over its end
                // offset plus one. Example: a 300 px first line ending at offset 19 gives 15 px
                // per character.
                float charCount = textWidth / (lineEnd + 1);
                // Number of characters that fit across the view. Example: a 330 px wide view at 15
                // px per character gives 22.
                int accountPerLine = (int) Math.floor(tvTipsForPop.getWidth() / charCount);
                // A space goes in at one less than the fitting count, 21 in the example, and
                // Math.min keeps the index within the text length.
                StringBuilder builder = new StringBuilder(tipsText).insert(Math.min(accountPerLine - 1, tipsText.length()), " ");
                // The extra trailing space is the one character the ImageSpan below draws over.
                SpannableString spanString = new SpannableString(builder.toString() + " ");
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.color_0052ff));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View view) {

                    }
                };
                // The +1 on both offsets accounts for the inserted space. No movement method is
                // set on this TextView, so the ClickableSpan only colors and underlines the text;
                // taps go to the view's own click listener.
                spanString.setSpan(span, "按关键字搜索结果不多？试试点击职位类别".length() + 1, "按关键字搜索结果不多？试试点击职位类别".length() + posType.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Drawable drawable = getResources().getDrawable(R.mipmap.jobsearch_hand_icon);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                // The last character, the appended space, is drawn as the hand icon.
                spanString.setSpan(imageSpan, spanString.length() - 1, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTipsForPop.setText(spanString);
            }

        });
        tvTipsForPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleSelectState(true);
                LogUtil.takeBehaviorLog("per:app:searchPos:more");
                /*重新搜索*/
                searchByPosCode = true;
                // The input has to hold posType before the search, because in position-code mode
                // doSearchJobByKeyWord copies the input text into tempSearchKey.
                mEditTextInput.setText(posType);
                doSearchJobByKeyWord(posCode, false);
                popupWindow.dismiss();
                showTopTips(posType);
            }
        });
        contentView.findViewById(R.id.iv_cancle_jobSearchTipsPopwindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.takeBehaviorLog("per:app:searchPos:more:close");
                popupWindow.dismiss();
            }
        });
        // The popup spans the root's measured width minus 36 dp. If the root has not been measured
        // yet, that width is based on zero.
        popupWindow = new PopupWindow(contentView, clayoutBg.getMeasuredWidth() - DensityUtil.dpToPx(this, 36), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setPadding(0, 0, 0, 28);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        showPopWindow();
    }

    @Override
    public void loadPandaDataCallBack(PandaJobResearchResult result) {
        pandaResearchResult = result;
        // The banner shows only when showAdvertising equals 1.
        rlayoutPanda.setVisibility(result.getShowAdvertising() == 1 ? View.VISIBLE : View.GONE);
        // The logo loads only when the URL is not empty. getLogoUrl is used here without a null
        // check.
        if (!result.getLogoUrl().isEmpty()) {
            GlideApp.with(this).load(result.getLogoUrl()).into(ivPanda);
        }
    }

    private void showPopWindow() {
        // Posting to the root delays the show until the root can anchor it. The check inside
        // avoids a second show of the same popup.
        clayoutBg.post(new Runnable() {
            @Override
            public void run() {
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(clayoutBg, Gravity.BOTTOM, 0, 100);
                }
            }
        });


    }

    /**
     * Colors the text from the first occurrence of posType up to the closing quote mark, so only
     * the category name is highlighted.
     */
    private void showTopTips(String posType) {
        tvTips.setVisibility(View.VISIBLE);
        String tipsText = String.format("根据职位类型“%s”为你推荐搜索结果", posType);
        SpannableString spannable = new SpannableString(tipsText);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0052ff")), tipsText.indexOf(posType), tipsText.indexOf("”"), 0);
        tvTips.setText(spannable);
    }

    /**
     * Names longer than five characters keep their first three plus "...". A five-character name
     * is returned unchanged, and a six-character name becomes three characters and the dots.
     */
    private String cityNameShear(String cityName) {
        if (cityName.length() > 5) {
            return cityName.substring(0, 3) + "...";
        } else {
            return cityName;
        }
    }

    /**
     * true shows the history and suggestion panel and focuses the input; false shows the results
     * and the sort bar. Each call also asks the presenter to reload the search history.
     */
    private void toggleSearchMode(boolean isSearchMode) {
        if (isSearchMode) {
            /*显示搜索历史，隐藏结果*/
            mRlSearchSort.setVisibility(View.GONE);
            jobResearchHistory.setVisibility(View.VISIBLE);
            mLlJobResearchResult.setVisibility(View.INVISIBLE);
            // The clear button shows only when the trimmed input is not empty.
            mImageButtonDelete.setVisibility(TextUtils.isEmpty(getSearchKeyWord()) ? View.GONE : View.VISIBLE);
            mTvSearchLocation.setVisibility(View.VISIBLE);
            mEditTextInput.requestFocus();

        } else {
            /*显示结果，隐藏搜索历史联想*/
            try {
                // The result view switches are wrapped so an exception is only printed and the
                // rest of the method still runs.
                jobResearchHistory.setVisibility(View.INVISIBLE);
                mLlJobResearchResult.setVisibility(View.VISIBLE);
                mImageButtonDelete.setVisibility(View.GONE);
                mRlSearchSort.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Stored after the views switch, so later searches read the new mode.
        isSearchResult = isSearchMode;
        if (mPresenter != null) {
            mPresenter.loadSearchHistory();
        }
    }

    /**
     * Shows or hides the history block and the hot-keyword block together.
     */
    private void toggleSearchHistory(boolean isShowHistory) {

        jobHistoryLinkLayout.setVisibility(isShowHistory ? View.VISIBLE : View.GONE);
        mLlHotJob.setVisibility(isShowHistory ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the tab: 0 for positions, 1 for companies. Position-code mode is reset, and the
     * area, filter and batch controls show only on the position tab. Moving to companies exits
     * batch selection with its states cleared. With a presenter set, it then reruns the search for
     * the new tab.
     */
    private void changeSearchType(int type) {
        searchByPosCode = false;
        mSearchType = type;
        mSearchJob.setSelected(type == 0);
        mSearchJob.getPaint().setFakeBoldText(type == 0);
        ivSearchJob.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mSearchCom.setSelected(type == 1);
        mSearchCom.getPaint().setFakeBoldText(type == 1);
        ivSearchCom.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mLlCityLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mLlSearchLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        mIndexPosRefreshLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        mIndexComRefreshLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (mPresenter != null) {
            if (type == 1) {
                cancleSelectState(true, true);
            }
            btnPosDelivery.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            if (type == 0) {
                doSearchJobByKeyWord(getSearchKeyWord(), false);
            } else {
                doSearchComByKeyWord(getSearchKeyWord());
            }
        }
    }

    /**
     * The loading layout shows while a search is pending and the empty layout shows when results
     * are empty. The title is set only if the layout has a tv_empty_title view.
     */
    private void toggleResultEmptyMode(boolean isLoading) {
        mJobResultAdapter.setEmptyView(isLoading ? R.layout.layout_status_load : R.layout.layout_status_empty);
        TextView tvEmptyTitle = mJobResultAdapter.getEmptyView().findViewById(R.id.tv_empty_title);
        if (tvEmptyTitle != null) {
            tvEmptyTitle.setText("暂无相关岗位");
        }
    }

    private void toggleComResultEmptyMode(boolean isLoading) {
        mComListAdapter.setEmptyView(isLoading ? R.layout.layout_status_load : R.layout.layout_status_empty);
        TextView tvEmptyTitle = mComListAdapter.getEmptyView().findViewById(R.id.tv_empty_title);
        if (tvEmptyTitle != null) {
            tvEmptyTitle.setText("暂无相关企业");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_job:
                /*切换到职位搜索*/
                changeSearchType(0);
                LogUtil.takeBehaviorLog("per:app:searchPos:pos");
                break;
            case R.id.search_com:
                /*切换到企业搜索*/
                changeSearchType(1);
                searchByPosCode = false;
                LogUtil.takeBehaviorLog("per:app:searchPos:com");
                break;

            // Asks the presenter for filter options; nothing opens here directly.
            case R.id.search_btn_layout:
                /*筛选*/
                mPresenter.getOtherData();
                LogUtil.takeBehaviorLog("per:app:searchPos:screen");
                break;
            // Asks the presenter for industry-area data for the town and area filter.
            case R.id.city_layout:
                mPresenter.getIndustryArea();
                LogUtil.takeBehaviorLog("per:app:searchPos:town");
                break;

            case R.id.job_search_location:
                // Cleared so that a city picked from this label does not reopen the town pop.
                isShowCityPop = false;
                mPresenter.loadHotCityData();
                LogUtil.takeBehaviorLog("per:app:searchPos:city");
                break;

            case R.id.iv_search_sort:
                /*改变排序*/
                changeSort();
                // The sort changes first, so the search reads the new sortBy value from
                // getSearchFilterLabel.
                doSearchJobByKeyWord(getSearchKeyWord(), false);
                break;

            case R.id.iv_delete:
                showDeleteHistoryDialog();
                break;

            case R.id.btn_posDelivery_jobResearchActivity:
                // Checks the resume is complete on the server before opening the one-key delivery
                // screen.
                checkComplete();
                LogUtil.takeBehaviorLog("per:app:BatchApply:click","from","3");
                break;

            // Select-all toggles. When already all-selected with 30 chosen, it clears the
            // selection but stays in selecting mode. When not all-selected but already at 30, it
            // only shows the limit toast. Otherwise it tops the selection up to 30 from the loaded
            // list.
            case R.id.iv_selectAll_jobResearchActivity:
                if (posIdsForDelivery != null) {
                    if (isSelectedAll) {
                        if (posIdsForDelivery.size() >= 30) {
                            cancleSelectState(false, false);
                            return;
                        }
                    } else {
                        if (posIdsForDelivery.size() >= 30) {
                            ToastUtil.showShort(String.format("最多只能选择%s条", 30));
                            return;
                        }
                    }
                }
                LogUtil.takeBehaviorLog("per:app:BatchApply:all","from","3");
                if (mJobResultAdapter != null) {
                    // i is the number of free slots. Example: 12 already chosen gives 18, and j
                    // counts down from it as rows are added.
                    int i = 30 - posIdsForDelivery.size();
                    if (mJobListData != null && mJobListData.size() > 0) {
                        int j = i;
                        boolean returnFlag = false;
                        // Rows are taken in list order. Applied rows, rows marked -1 and rows
                        // already chosen are skipped, and the loop stops once j reaches 0.
                        for (final RecommendJobItem jobItem : mJobListData) {
                            if (returnFlag) {
                                break;
                            }
                            boolean existFlag = false;
                            if (!jobItem.isApplyPos() && stateMap.get(jobItem.getPosId()) != -1) {
                                String code = jobItem.getPosId();
                                if (posIdsForDelivery.size() > 0) {
                                    for (RecommendJobItem posIdsForDeliveryItem : posIdsForDelivery) {
                                        if (posIdsForDeliveryItem.getPosId().equals(jobItem.getPosId())) {
                                            existFlag = true;
                                            break;
                                        }
                                    }
                                    if (!existFlag) {
                                        stateMap.put(code, 1);
                                        posIdsForDelivery.add(jobItem);
                                        j--;
                                        if (j == 0) {
                                            returnFlag = true;
                                        }
                                    }
                                } else {
                                    stateMap.put(code, 1);
                                    posIdsForDelivery.add(jobItem);
                                    j--;
                                    if (j == 0) {
                                        returnFlag = true;
                                    }
                                }
                            }
                        }

                        // i == j means no eligible row was added. The tap then acts as deselect
                        // and clears the selection instead.
                        if (i == j) {
                            cancleSelectState(false, false);
                            return;
                        } else {
                            ivSelectAll.setImageDrawable(getResources().getDrawable(R.mipmap.pos_delivery_select_true));
                            isSelectedAll = true;
                            btnSubmitPosDelivery.setEnabled(posIdsForDelivery.size() == 0 ? false : true);
                            tvSelectNum.setText(String.format("%s / 30", posIdsForDelivery.size()));
                            // Rows just added carry state 1 in stateMap. Pushing the map makes the
                            // adapter draw them checked.
                            mJobResultAdapter.setStateMap(stateMap, true);
                        }
                    }
                }
                break;

            case R.id.btn_canclePosDelivery_jobResearchActivity:
                cancleSelectState(false);
                LogUtil.takeBehaviorLog("per:app:BatchApply:cancel","from","3");
                break;

            case R.id.btn_submitPosDelivery_jobResearchActivity:
                // Submitting with nothing chosen only shows a toast.
                if (posIdsForDelivery.size() == 0) {
                    ToastUtil.showShort("请选择职位");
                    return;
                }
                // Delivery runs asynchronously. The comma-joined id string built below feeds only
                // the analytics log; for example, ids 11 and 12 give "11,12".
                getDefaultResumeAndDelivery();
                String posId = "";
                for (int i = 0; i < posIdsForDelivery.size(); i++) {
                    posId += posIdsForDelivery.get(i).getPosId();
                    if (i != posIdsForDelivery.size() - 1) {
                        posId += ",";
                    }
                }
                LogUtil.takeBehaviorLog("per:app:BatchApply:apply","from","3","PosList",posId);

                break;

            case R.id.iv_panda_jobSearchActivity:
                // Without a non-empty banner URL the tap is ignored.
                if (pandaResearchResult == null || pandaResearchResult.getUrl() == null || pandaResearchResult.getUrl().isEmpty()) {
                    return;
                }
                LogUtil.takeBehaviorLog("per:app:searchPos:banner");


                ActivityUtil.startActivity(WebLinkActivity.newBundle(pandaResearchResult.getUrl(), "熊猫进厂", false, false), WebLinkActivity.class);
                break;
            case R.id.job_research_input_cancel:
                // In result view the last searched keyword is put back first, so the history view
                // that onBackPressed returns to shows it. In history view, onBackPressed finishes
                // the activity.
                if (!isSearchResult) {
                    if (!TextUtils.isEmpty(tempSearchKey)) {
                        mEditTextInput.setText(tempSearchKey);
                    }
                    mEditTextInput.clearFocus();
                }
                onBackPressed();
                break;
            case R.id.job_research_input_delete:
                // Clearing the text fires afterTextChanged, which shows the history block again.
                cleanInputContent();
                break;

            default:
                break;
        }
    }

    /**
     * Re-reads the login state by token. The batch delivery screen opens only when the basic,
     * education, work and intent parts are all complete; otherwise the incomplete-resume dialog
     * shows.
     */
    public void checkComplete() {
        ApiClient.getApiClientInstance(this).tokenLogin(new SimpleCallBack<>(this, new ProcessCallBack<LoginResult>() {
            @Override
            public void onProcessResult(LoginResult result) {
                if (result.isBasicComplete() && result.isEducationComplete() && result.isWorkComplete() && result.isIntentInComplete()) {
                    OnekeyDeliveryActivity.gotoActivity(getContext(), "From_search", mPresenter.getOneKeyDeliveryParam());
                } else {
                    showNoResumeDialog();
                }
            }

            @Override
            public boolean onProcessClientError(Throwable message) {
                return false;
            }

            @Override
            public boolean onProcessOtherCode(int code, LoginResult result, String message) {
                return true;
            }
        }, true));
    }

    /**
     * The city pop is built once and then reused. It needs both the all-city and hot-city lists.
     * When either is missing, the presenter is asked to load it and the method returns without
     * showing anything. Example: starting at 3, three calls with missing data each trigger a load,
     * and a fourth only resets the count to 3.
     */
    @Override
    public void showCitySelectionPop() {
        if (mCitySelectionPop == null) {
            CitySelectionPop.Builder builder = new CitySelectionPop.Builder();
            if (mPresenter.getAllCityData() == null || mPresenter.getAllCityData().size() == 0) {
                if (errorTime != 0) {
                    errorTime--;
                    mPresenter.loadPickAddress(true);
                    return;
                } else {
                    errorTime = 3;
                    return;
                }
            } else if
                    (mPresenter.getHotCityData() == null || mPresenter.getHotCityData().size() == 0) {
                if (errorTime != 0) {
                    errorTime--;
                    mPresenter.loadHotCityData();
                    return;
                } else {
                    errorTime = 3;
                    return;
                }
            } else {
                errorTime = 3;
            }
            // The pop allows one city at most.
            builder.setAllCityData(mPresenter.getAllCityData(), mPresenter.getHotCityData()).setMax(1).setSelect(false);
            mCitySelectionPop = new CitySelectionPop(this, builder);
            mCitySelectionPop.setListener(new CitySelectionPop.OnClickListener() {
                // Clears batch selection, saves the first picked city as the pick area with its id
                // as both codes, and updates the location label. It then passes the new city ids
                // to the town pop, if one exists.
                @Override
                public boolean onSubmit(List<CityData> data) {
                    cancleSelectState(true);
                    List<String> name = Lists.newArrayList();
                    List<Integer> ids = Lists.newArrayList();
                    for (CityData item : data) {
                        name.add(item.getName());
                        ids.add(item.getId());
                    }
                    if (data.size() > 0) {
                        CityData city = data.get(0);
                        SPUtils.getInstance().savePickAreaResult(new LocationData(city.getName(), city.getId(), city.getId()));
                    }
                    mTvSearchLocation.setText(StringUtils.join(name, ","));
                    if (mTownSelectionPop != null) {
                        mTownSelectionPop.changeCity(ids);
                        LogUtil.takeBehaviorLog("per:app:searchPos:town:city", "city", StringUtils.join(ids, ","));

                        // The town pop reopens only when it was the one that asked for a city
                        // change and is not already showing. Otherwise its label and highlight are
                        // reset.
                        if (!mTownSelectionPop.isShowing() && isShowCityPop) {
                            mTownSelectionPop.show(mViewPop, true);
                        } else {
                            mTvCity.setText("地区");
                            mLlCityLayout.setSelected(false);
                        }
                    }
                    // Only in result view does a city change rerun the search. For positions it
                    // first drops the town, industry and filter selections, which may not apply to
                    // the new city.
                    if (!isSearchResult) {
                        if (mSearchType == 0) {
                            if (mTownSelectionPop != null) {
                                mTownSelectionPop.clearSelect();
                                mSelectCity = null;
                                mSelectIndustry = null;
                            }
                            if (mMoreSelectionPop != null) {
                                mMoreSelectionPop.clean();
                                mLlSearchLayout.setSelected(false);
                                mTvMore.setText("筛选");
                            }
                            doSearchJobByKeyWord(getSearchKeyWord(), false);
                        } else {
                            doSearchComByKeyWord(getSearchKeyWord());
                        }
                    }
                    return true;
                }

                @Override
                public boolean onLocation() {
                    isCityPop = true;
                    initPermission();
                    return false;
                }
            });
        }
        mCitySelectionPop.show(mViewPop);
    }

    /**
     * The town and industry pop is built once, with all cities, industry areas and the saved city
     * preselected. On later opens it only restores the last town selection, or else the last
     * industry selection.
     */
    @Override
    public void showFilterAddressPop() {
        if (mTownSelectionPop == null) {
            TownSelectionPop.Builder builder = new TownSelectionPop.Builder();
            builder.from(TownSelectionPop.FROM_JOBRESEARCH).setAllCityData(mPresenter.getAllCityData()).setIndustryArea(mPresenter.getIndustryAreaList());
            if (SPUtils.getInstance().getPickAreaCode() != null) {
                builder.setSelect(Lists.newArrayList(SPUtils.getInstance().getPickAreaCode().getCityCode()));
            }
            mTownSelectionPop = new TownSelectionPop(this, builder);
            mTownSelectionPop.setOnListener(new TownSelectionPop.OnListener() {


                @Override
                public void changeCity(List<Integer> data) {
                    LogUtil.takeBehaviorLog("per:app:location:change", "city", StringUtils.join(data, ","));
                    // Setting this before loading hot cities makes the city pop's submit reopen
                    // the town pop afterwards.
                    isShowCityPop = true;
                    mPresenter.loadHotCityData();
                }

                @Override
                public void onSubmit(CityData data, IndustryArea industryArea) {

                }

                @Override
                public void onSubmit(CityData cityData, IndustryArea industryArea, double lat, double lng, String distance, CityData nearbyCity) {
                    cancleSelectState(true);
                    mSelectCity = cityData;
                    mSelectIndustry = industryArea;
                    String nowCityName = null;
                    if (distance.isEmpty()) {
                        if (industryArea != null && industryArea.getChild().size() > 0) {
                            if (industryArea.getChild().size() == 1) {
                                nowCityName = "<font color=\"#0052FF\">" + industryArea.getLocationName() + "</font>";
                            } else {
                                nowCityName = industryArea.getLocationName() + "<font color=\"#0052FF\">·" + industryArea.getChild().size() + "</font>";
                            }
                            mTvCity.setText(Html.fromHtml(nowCityName));
                            mLlCityLayout.setSelected(true);
                            List<String> industryCodes = Lists.transform(industryArea.getChild(), item -> item.getIndustryAreaCode());
                            LogUtil.takeBehaviorLog("per:app:searchPos:town:industry", "IndustryList", StringUtils.join(industryCodes, ","));

                        } else {
                            mTvCity.setText("镇区");
                            if (cityData != null && cityData.getChild().size() > 0) {
                                if (cityData.getChild().size() == 1) {
                                    AreaData aerData = cityData.getChild().get(0);
                                    String locationName = aerData.getName();
                                    // A single town whose id ends in "0000" is shown without its
                                    // first character; any other town name is shown whole.
                                    nowCityName = "<font color=\"#0052FF\">" + (StringUtils.endsWith(String.valueOf(aerData.getId()), "0000") ? locationName.substring(1, locationName.length()) : locationName) + "</font>";
                                } else {
                                    nowCityName = cityData.getName() + "<font color=\"#0052FF\">·" + cityData.getChild().size() + "</font>";
                                }
                                mTvCity.setText(Html.fromHtml(nowCityName));
                                mLlCityLayout.setSelected(true);
                                List<Integer> townIds = Lists.transform(cityData.getChild(), item -> item.getId());
                                LogUtil.takeBehaviorLog("per:app:searchPos:town:town", "TownList", StringUtils.join(townIds, ","));
                            } else {
                                mTvCity.setText("地区");
                            }
                        }
                    } else {
                        nowCityName = "<font color=\"#0052FF\">附近·" + distance + "</font>";
                        mTvCity.setText(Html.fromHtml(nowCityName));
                        mLlCityLayout.setSelected(true);
                        // Every distance value, listed or not, runs the same block. It needs a
                        // non-null nearbyCity.
                        switch (distance) {
                            case "500米":
                            case "1公里":
                            case "2公里":
                            case "3公里":
                            case "5公里":
                            case "10公里":
                            case "20公里":
                            default:
                                List<String> name = Lists.newArrayList();
                                List<Integer> ids = Lists.newArrayList();
                                name.add(nearbyCity.getName());
                                ids.add(nearbyCity.getId());
                                SPUtils.getInstance().savePickAreaResult(new LocationData(nearbyCity.getName(), nearbyCity.getId(), nearbyCity.getId()));
                                mTvSearchLocation.setText(nearbyCity.getName());
                                if (mTownSelectionPop != null) {
                                    LogUtil.takeBehaviorLog("per:app:searchPos:town:city", "city", StringUtils.join(ids, ","));
                                }
                                break;
                        }
                    }

                    // With neither towns nor industry areas picked, the area control is shown as
                    // unselected, even if a distance set it above.
                    if ((cityData == null || cityData.getChild().size() == 0) && (industryArea == null || industryArea.getChild().size() == 0)) {
                        mLlCityLayout.setSelected(false);
                    }
                    doSearchJobByKeyWord(getSearchKeyWord(), false);
                }
            });
        } else {
            if (mSelectCity != null) {
                mTownSelectionPop.setSelectCity(mSelectCity);
            } else if (mSelectIndustry != null) {
                mTownSelectionPop.setSelectCity(mSelectIndustry);
            }
        }
        mTownSelectionPop.show(mViewPop);
    }

    /**
     * The filter pop is built once. Its callback labels the filter button with the number of
     * active conditions, e.g. a count of 2 gives "·2". It then clears batch selection, reruns the
     * position search and logs the filter map. antiElection runs before every show.
     */
    @Override
    public void showMorePop() {
        if (mMoreSelectionPop == null) {
            MoreSelectionPop.Builder builder = new MoreSelectionPop.Builder();
            builder.setOtherResult(mPresenter.getOtherResult()).setIndustryList(mPresenter.getIndustryList());
            builder.setListener(new MoreSelectionPop.Builder.OnConditionListener() {

                @Override
                public void onFilterConCallBack(String param, int count) {
                    if (count > 0) {
                        mLlSearchLayout.setSelected(true);
                        mTvMore.setText(Html.fromHtml("筛选<font color=\"#0052FF\">·" + count + "</font>"));
                    } else {
                        mLlSearchLayout.setSelected(false);
                        mTvMore.setText("筛选");
                    }
                    cancleSelectState(true);
                    doSearchJobByKeyWord(getSearchKeyWord(), false);
                    LogUtil.takeBehaviorLog("per:app:searchPos:screen:fix", getSearchFilterLabelMap());
                    takeBehaviorLog();
                    Log.e(TAG, "onFilterConCallBack: " + getSearchFilterLabelMap());
                }
            });
            mMoreSelectionPop = new MoreSelectionPop(this, builder);
        }
        mMoreSelectionPop.antiElection();
        mMoreSelectionPop.show(mViewPop);
    }

    /**
     * Clearing the editable fires the text watcher. The suggestion list is then emptied
     * explicitly.
     */
    private void cleanInputContent() {
        mEditTextInput.getEditableText().clear();
        mJobAssociationAdapter.setNewData(null);
    }


    @Override
    public void setCityFilterData(ProvinceData data) {
        cityFilterData = data;
    }

    /**
     * An empty keyword sends null data to the suggestion adapter. The history block shows when the
     * presenter has no suggestion result, when both its hot and history word lists are null, or
     * when the keyword is empty.
     */
    @Override
    public void showLinkSearchPop() {

        boolean isEmpty = TextUtils.isEmpty(getSearchKeyWord());
        mJobAssociationAdapter.updateLinkData(mEditTextInput.getEditableText().toString(), isEmpty ? null : mPresenter.getLinkSearchResult());
        toggleSearchHistory((mPresenter.getLinkSearchResult() == null) || (mPresenter.getLinkSearchResult().getHotWords() == null && mPresenter.getLinkSearchResult().getHistoryWords() == null) || isEmpty);
    }

    /**
     * Also ends a pending pull-to-refresh on the position list. Tag listeners are created once. A
     * tap runs a search with keyword source 3, and a long press asks to delete that single entry.
     */
    @Override
    public void updateResearchHistoryData() {
        if (mIndexPosRefreshLayout != null) {
            mIndexPosRefreshLayout.finishRefresh();
        }
        if (mResearchHistoryAdapter == null) {
            mResearchHistoryAdapter = new ResearchHistoryAdapter(this);
            flowLayoutCompact.setAdapter(mResearchHistoryAdapter);
            flowLayoutCompact.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                    String keyWord = mResearchHistoryAdapter.getTagDataList().get(position);
                    mEditTextInput.setText(keyWord);
                    // Taking focus first runs the focus listener, which resets position-code mode
                    // and batch selection before the search drops focus again.
                    mEditTextInput.requestFocus();
                    takeBehaviorLog(3, keyWord);
                    if (mSearchType == 0) {
                        doSearchJobByKeyWord(keyWord, false);
                    } else {
                        doSearchComByKeyWord(keyWord);
                    }
                    mEditTextInput.clearFocus();
                    return false;
                }
            });
            flowLayoutCompact.setOnTagLongClickListener(new TagFlowLayoutCompact.OnTagLongClickListener() {
                @Override
                public boolean onTagLongClick(View view, int position, TagFlowLayoutCompact parent) {
                    String keyWord = mResearchHistoryAdapter.getTagDataList().get(position);
                    showDeleteAHistoryDialog(keyWord);
                    return false;
                }
            });
        }
        mResearchHistoryAdapter.updateTagDataList(mPresenter.getSearchHistory());
        flowLayoutCompact.changeAdapter();
        // The empty-history label shows when the presenter's history is null or empty.
        if (mPresenter.getSearchHistory() != null && mPresenter.getSearchHistory().size() > 0) {
            mSearchHistoryEmpty.setVisibility(View.GONE);
        } else {
            mSearchHistoryEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the presenter's type keywords as hot tags. Tapping one searches the current tab, and
     * the block is hidden when the list is empty.
     */
    @Override
    public void updateHotJobData() {
        if (mHotJobAdapter == null) {
            mHotJobAdapter = new ResearchHistoryAdapter(this);
            mHotJobFlowLayoutCompact.setAdapter(mHotJobAdapter);
            mHotJobFlowLayoutCompact.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                    String keyWord = mHotJobAdapter.getTagDataList().get(position);
                    mEditTextInput.setText(keyWord);
                    mEditTextInput.requestFocus();
                    if (mSearchType == 0) {
                        doSearchJobByKeyWord(keyWord, false);
                    } else {
                        doSearchComByKeyWord(keyWord);
                    }
                    LogUtil.takeBehaviorLog("per:app:searchPos:hotPos", "hotPos", keyWord);
                    mEditTextInput.clearFocus();
                    return false;
                }
            });
        }
        mHotJobAdapter.updateTagDataList(mPresenter.getTypeKeywordsList());
        mHotJobFlowLayoutCompact.changeAdapter();
        if (mPresenter.getTypeKeywordsList() != null && mPresenter.getTypeKeywordsList().size() > 0) {
            mLlHotJob.setVisibility(View.VISIBLE);
        } else {
            mLlHotJob.setVisibility(View.GONE);
        }

    }

    @Override
    public String getSearchKeyWord() {

        // Returns the trimmed input text, or null before the input view is found.
        return mEditTextInput != null ? mEditTextInput.getEditableText().toString().trim() : null;
    }

    /**
     * Builds the query string: the filter pop's conditions followed by "&", then either the town
     * pop's label or "locationList=" with the saved city code and "&", then "sortBy=" with the
     * sort and "&". Example with no pops, saved code 100 and sort 7: "locationList=100&sortBy=7&".
     */
    @Override
    public String getSearchFilterLabel() {
        StringBuilder builder = new StringBuilder();
        if (mMoreSelectionPop != null) {
            String conFilterLabel = mMoreSelectionPop.getConFilterLabel();
            if (!TextUtils.isEmpty(conFilterLabel)) {
                builder.append(conFilterLabel);
                builder.append("&");
            }
        }
        String addressFilterLabel = "";
        if (mTownSelectionPop != null) {
            addressFilterLabel = mTownSelectionPop.getConFilterLabel();
        }
        if (!TextUtils.isEmpty(addressFilterLabel)) {
            builder.append(addressFilterLabel);
        } else {
            LocationData locationData = SPUtils.getInstance().getPickAreaCode();
            if (locationData != null) {
                builder.append("locationList=");
                builder.append(locationData.getCityCode());
                builder.append("&");
            }
        }
        builder.append("sortBy=" + mSearchSortType);
        builder.append("&");
        return builder.toString();
    }

    /**
     * Ends the refresh and takes the presenter's list. Each posId not yet in stateMap gets -1 if
     * already applied and 0 otherwise, and the map goes to the adapter before the data. A null or
     * empty result clears all states and shows the empty layout.
     */
    @Override
    public void updateJobSearchResultList() {
        mIndexPosRefreshLayout.finishRefresh();
        if (mJobResultAdapter != null) {
            mJobListData = mPresenter.getSearchJobList();
            if (mPresenter.getSearchJobList() != null && mPresenter.getSearchJobList().size() > 0) {
                for (RecommendJobItem item : mJobListData) {
                    if (item.isApplyPos()) {
                        if (!stateMap.containsKey(item.getPosId())) {
                            stateMap.put(item.getPosId(), -1);
                        }
                    } else {
                        if (!stateMap.containsKey(item.getPosId())) {
                            stateMap.put(item.getPosId(), 0);
                        }
                    }
                }
                mJobResultAdapter.setStateMap(stateMap, false);
                mJobResultAdapter.setNewData(mPresenter.getSearchJobList());
            } else {
                stateMap.clear();
                mJobResultAdapter.setStateMap(stateMap, false);
                mJobResultAdapter.setNewData(null);
                toggleResultEmptyMode(false);
            }
        }
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        // Ends any refresh and marks load-more as finished, so the adapter stops asking for pages.
        mIndexPosRefreshLayout.finishRefresh();
        if (mJobResultAdapter != null) {
            mJobResultAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreHasNoComDataCallBack() {
        mIndexComRefreshLayout.finishRefresh();
        if (mComListAdapter != null) {
            mComListAdapter.loadMoreEnd();
        }
    }

    /**
     * Load-more failure lets the adapter show its retry footer state.
     */
    @Override
    public void loadMoreFailedCallBack() {
        mIndexPosRefreshLayout.finishRefresh();
        if (mJobResultAdapter != null) {
            mJobResultAdapter.loadMoreFail();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The clear button follows whether the trimmed text is empty on every keystroke.
        String searchKeyWord = getSearchKeyWord();
        mImageButtonDelete.setVisibility(TextUtils.isEmpty(searchKeyWord) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text asks the presenter for suggestions. Empty text clears them and brings
        // back history and hot tags. Text set by code also passes through here.
        String searchKeyWord = getSearchKeyWord();
        if (!TextUtils.isEmpty(searchKeyWord)) {
            mPresenter.updateLinkInput(searchKeyWord);
        } else {
            mJobAssociationAdapter.setNewData(null);
            toggleSearchHistory(true);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled: the keyboard is hidden and the current tab
        // searched, and only position searches log source 1. Returning true consumes the key,
        // while other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (getCurrentFocus() != null) {
                ((InputMethodManager) mEditTextInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (mSearchType == 0) {
                takeBehaviorLog(1, getSearchKeyWord());
                doSearchJobByKeyWord(getSearchKeyWord(), false);
            } else {
                doSearchComByKeyWord(getSearchKeyWord());
            }
            return true;
        }
        return false;
    }


    /**
     * Scrolls the list to the top, picks the empty view, drops focus and sends the request, then
     * records tempSearchKey.
     */
    private void doSearchJobByKeyWord(String keyWord, boolean isLoadMore) {
        mRecyclerViewResearch.scrollToPosition(0);
        // The loading layout is chosen when called from result view, and the empty layout when
        // called from history view.
        toggleResultEmptyMode(!isSearchResult);
        /*隐藏键盘 重置列表为首屏*/
        mEditTextInput.clearFocus();
        // The clearFocus just above fires the focus listener. If the input had focus,
        // isSearchResult is already false when it is passed to the presenter.
        if (isLoadMore) {
            mPresenter.loadMoreJobByKeyWord(keyWord, searchByPosCode);
        } else {
            mPresenter.doSearchJobByFilter(keyWord, searchByPosCode, isSearchResult);
        }
        // In position-code mode the input holds the category name, so that name is kept rather
        // than the code that was searched.
        if (searchByPosCode) {
            tempSearchKey = mEditTextInput.getText().toString().trim();
        } else {
            tempSearchKey = keyWord;
        }
    }

    private void doSearchComByKeyWord(String keyWord) {
        tvTips.setVisibility(View.GONE);

        mRvComResearch.scrollToPosition(0);
        toggleComResultEmptyMode(!isSearchResult);
        /*隐藏键盘 重置列表为首屏*/
        mEditTextInput.clearFocus();
        // The presenter takes no keyword argument here; keyWord only updates tempSearchKey.
        mPresenter.loadSearchComList();
        tempSearchKey = keyWord;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationPermission != null) {
            // Stops any location request still running when the activity ends.
            mLocationPermission.stop();
        }
    }

    private void showDeleteHistoryDialog() {
        // Confirming asks the presenter to clear all history and logs it; cancel only closes the
        // dialog.
        new SimpleDialog.Builder(getContext()).title("清空所有历史搜索记录？").withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.deleteDeleteHistory();
                LogUtil.takeBehaviorLog("per:app:searchPos:ClearHistory");

                dialog.dismiss();
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void showDeleteAHistoryDialog(final String text) {
        // Confirming asks the presenter to delete this one keyword.
        new SimpleDialog.Builder(getContext()).title("删除该搜索记录？").withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delSearchHistoryWords(text);
                dialog.dismiss();
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void successDeleteHistory() {

        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_LONG).show();
        // Rebuilds the history tags from the presenter's updated list.
        updateResearchHistoryData();
    }

    @Override
    public void onBackPressed() {
        // In history view back leaves the screen; in result view it returns to history.
        if (isSearchResult) {
            finish();
        } else {
            toggleSearchMode(true);
        }
    }


    @Override
    public void showDifferentAreaDialog(final LocationData data) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        // Offers to switch to the located city. Only a confirm saves it through saveLocationData.
        builder.title(Html.fromHtml("当前定位城市是 <font color=\"#0052FF\">" + data.getCityName() + "</font><br/>是否切换地区")).titleGravity(Gravity.CENTER);
        builder.withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveLocationData(data);
            }
        });
        builder.show();
    }

    @Override
    public void saveLocationData(LocationData data) {
        // Persists the area, then updates the label if the view exists, shortened by
        // cityNameShear.
        SPUtils.getInstance().savePickAreaResult(data);
        if (mTvSearchLocation != null) {
            mTvSearchLocation.setText(cityNameShear(data.getCityName()));
        }
    }

    /**
     * Logs a keyword entry with its source code, 1, 2 or 3, on top of the current filter map.
     */
    private void takeBehaviorLog(Integer fromId, String keyWord) {
        Map<String, String> labelMap = getSearchFilterLabelMap();
        labelMap.put("keywordFrom", fromId + "");
        labelMap.put("keyword", keyWord);
        LogUtil.takeBehaviorLog("per:app:searchPos:keywordInput", labelMap);
    }

    /**
     * Logs the current filter map with the keyword after a filter change.
     */
    private void takeBehaviorLog() {
        Map<String, String> labelMap = getSearchFilterLabelMap();
        labelMap.put("keyword", getSearchKeyWord());
        LogUtil.takeBehaviorLog("per:app:searchPos:filter", labelMap);
        Log.e(TAG, "takeBehaviorLog: " + labelMap);
    }

    /**
     * Splits the filter string on "&" and then "=". Pairs without a value are dropped, a repeated
     * key keeps its last value, and anything after a second "=" is lost. Example: "sortBy=7&a=&"
     * gives only sortBy mapped to "7".
     */
    private Map<String, String> getSearchFilterLabelMap() {
        Map<String, String> labelMap = Maps.newHashMap();


        String label = getSearchFilterLabel();
        String[] filter = label.split("&");
        for (String s : filter) {
            if (!TextUtils.isEmpty(s)) {
                String[] item = s.split("=");
                if (item.length > 1) {
                    labelMap.put(item[0], item[1]);
                }
            }
        }
        return labelMap;
    }

    /**
     * Shows the load dialog, stops any earlier request and starts a new one. On success the dialog
     * closes and the presenter loads the current area, passing whether the request came from the
     * city pop. On failure the dialog only closes.
     */
    private void initPermission() {
        showLoadDialog();
        if (mLocationPermission != null) {
            mLocationPermission.stop();
        }
        mLocationPermission = new LocationPermission(this, mViewPop);
        mLocationPermission.setOnListener(new LocationPermission.OnListener() {
            @Override
            public void requestSuccess() {
                dismissLoadDialog();
                mPresenter.loadCurrentArea(isCityPop);
            }

            @Override
            public void requestFail() {
                dismissLoadDialog();
            }
        });
        mLocationPermission.request();
    }

    // Location permission callbacks for JobResearchActivityPermissionsDispatcher.
    public void applyLocation() {
        initPermission();
    }

    void showRationaleForPermission(final permissions.dispatcher.PermissionRequest request) {
        // Continues the request at once, without showing a rationale.
        request.proceed();
    }

    public void onPermissionAskAgain() {
        // The dialog cannot be cancelled by back or outside touch. Its positive button opens the
        // system settings screen.
        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("该功能需要【定位】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例应用>开启权限")
                .contentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        net.sollavan.zhitong.util.SettingUtil.GoToSetting(JobResearchActivity.this);
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(false);
    }


    @Override
    public void onPause() {
        // Leaving the screen cancels any pending location request.
        if (mLocationPermission != null) {
            mLocationPermission.stop();
        }
        super.onPause();
    }

    @Override
    public void updateComListDataFailed() {
        // On failure the company list is emptied and shows its empty layout.
        mIndexComRefreshLayout.finishRefresh();
        mComListAdapter.setNewData(null);
        toggleComResultEmptyMode(false);
    }

    @Override
    public void updateComListData() {
        mIndexComRefreshLayout.finishRefresh();
        if (mComListAdapter != null) {
            // Replaces the company list with the presenter's current items.
            mComListAdapter.setNewData(mPresenter.getSearchComItemList());
        }
    }

    @Override
    public void locationCallBack() {
        // Clears the city-pop origin flag, then lets an existing city pop refresh its location
        // display.
        isCityPop = false;
        if (mCitySelectionPop != null) {
            mCitySelectionPop.initLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the location picked on the map for the town pop. It acts only when both
        // coordinates are non-zero and the pop is showing. Coordinates exactly equal to the cached
        // GPS point reuse the cached city code. Others are resolved through getCurrentArea, which
        // also replaces the cached point and area.
        if (requestCode == TownSelectionPop.REQUEST_CODE_LOCATION && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult: " + data.getStringExtra("BUNDLE_KEY_LOCATION"));
            Log.e(TAG, "onActivityResult: lat:" + data.getDoubleExtra("BUNDLE_LAT", 0));
            Log.e(TAG, "onActivityResult: lng:" + data.getDoubleExtra("BUNDLE_LNG", 0));
            double lat = data.getDoubleExtra("BUNDLE_LAT", 0);
            double lng = data.getDoubleExtra("BUNDLE_LNG", 0);
            String address = data.getStringExtra("BUNDLE_ADDRESS");
            if (lat != 0 && lng != 0 && mTownSelectionPop != null && mTownSelectionPop.isShowing()) {
                if (lat == BaseApplication.gpsLat && lng == BaseApplication.gpsLng) {
                    mTownSelectionPop.changeLocation(BaseApplication.gpsLocationData.getCityCode(), lat, lng, address);
                } else {
                    ApiClient.getApiClientInstance(this).getCurrentArea(lat, lng, new SimpleCallBack<LocationData>(this, new ProcessCallBack<LocationData>() {

                        @Override
                        public void onProcessResult(LocationData item) {
                            BaseApplication.gpsLat = lat;
                            BaseApplication.gpsLng = lng;
                            BaseApplication.gpsLocationData = item;
                            mTownSelectionPop.changeLocation(item.getCityCode(), lat, lng, address);
                            Log.e(TAG, "onProcessResult: " + item.getCityName() + "---code:" + item.getCityCode());
                        }
                    }));
                }
            }
        }

    }


    public void cancleSelectState(boolean showTag) {
        // Clears the selection and returns to normal mode.
        cancleSelectState(showTag, true);
    }

    /**
     * showNormal true leaves selecting mode, hides the batch bar and shows the batch button; false
     * stays in selecting mode with the bar visible. showTag true empties stateMap, and redraws
     * rows only in normal mode. false takes the map returned by the adapter's cancelSelect. Either
     * way the chosen list, counter, select-all icon, submit button and isSelectedAll are reset.
     */
    public void cancleSelectState(boolean showTag, boolean showNormal) {
        if (mJobResultAdapter != null) {
            mJobResultAdapter.setSelecting(!showNormal, false);
            if (showTag) {
                stateMap.clear();
                if (showNormal) {
                    mJobResultAdapter.notifyDataSetChanged();
                }
            } else {
                stateMap = mJobResultAdapter.cancleSelect(true);
            }
        }
        if (posIdsForDelivery != null) {
            posIdsForDelivery.clear();
        }
        if (groupForPosDelivery != null) {
            groupForPosDelivery.setVisibility(showNormal ? View.GONE : View.VISIBLE);
        }
        if (btnPosDelivery != null) {
            btnPosDelivery.setVisibility(showNormal ? View.VISIBLE : View.GONE);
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

    /**
     * Keeps the load dialog up while it first fetches the default resume id, if none is cached,
     * and then delivers. A failed fetch closes the dialog and shows the incomplete-resume dialog.
     */
    private void getDefaultResumeAndDelivery() {

        showLoadDialog();
        if (defaultResumeId.isEmpty()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<>(this, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                @Override
                public void onProcessResult(ResumeItem.ResumeItemResult result) {
                    defaultResumeId = String.valueOf(result.getDefaultId());
                    deliveryPos();
                }

                @Override
                public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult result, String message) {
                    dismissLoadDialog();
                    if (code == HttpStatusCode.CODE_FAILED) {
                        showNoResumeDialog();
                    }
                    return super.onProcessOtherCode(code, result, message);
                }
            }));
        } else {
            deliveryPos();
        }
    }

    public void showNoResumeDialog() {
        // The dialog ignores outside touches. Its positive button opens the resume-completion
        // flow.
        new SimpleDialog.Builder(this).title("当前简历不完整，完善后再投递，面试机会更高哦~").titleGravity(Gravity.CENTER).withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect","from:","select");

                BaseApplication.getInstance().gotoComplete();
                dialog.dismiss();
            }
        }).withNegativeContent("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:wait","from:","select");
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Sends the chosen ids comma-joined with the cached resume id. On success every delivered id
     * becomes -1 so it cannot be chosen again, then chat users are requested with flag 2 and no
     * content. The load dialog stays up until that request answers.
     */
    private void deliveryPos() {
        String posId = "";
        for (int i = 0; i < posIdsForDelivery.size(); i++) {
            posId += posIdsForDelivery.get(i).getPosId();
            if (i != posIdsForDelivery.size() - 1) {
                posId += ",";
            }
        }
        String finalPosId = posId;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).batchApply(posId, defaultResumeId, new SimpleCallBack<String>(this, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String item) {
                for (int i = 0; i < posIdsForDelivery.size(); i++) {
                    stateMap.put(posIdsForDelivery.get(i).getPosId(), -1);
                    if (mJobResultAdapter != null) {
                        mJobResultAdapter.setStateMap(stateMap, true);
                    }
                }
                showToastTips("投递成功");
                getChatComUsers(finalPosId, null, 2);
            }

            @Override
            public boolean onProcessOtherCode(int code, String resultCode, String message) {
                dismissLoadDialog();
                if (code == HttpStatusCode.CODE_FAILED) {
                    // Two result codes open a dialog: one for a missing resume and one for a
                    // resume under review. Other codes only close the load dialog here.
                    switch (resultCode) {
                        case "apply_failure_non":
                            showNoResumeDialog();
                            break;
                        case "apply_failure_unaudit":
                            showOptimizeDialog(message);
                            break;
                    }
                }
                return super.onProcessOtherCode(code, resultCode, message);
            }
        }));
    }

    public void showOptimizeDialog(String message) {
        // The dialog cannot be cancelled. Its positive button opens the resume optimisation
        // screen.
        new SimpleDialog.Builder(getContext()).title("简历状态提醒").content(message).contentGravity(Gravity.CENTER).withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtil.startActivity(OptimizeActivity.class);
                dialog.dismiss();
            }
        }).withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show().setCancelable(false);
    }

    /**
     * Parses the response with Gson. For each company user it finds the matching chosen job by
     * posId and opens a chat through EaseUtil.straightTalk. posId and posNum are parsed as
     * integers, and users with no matching job are skipped.
     */
    public void getChatComUsers(String posIds, String content, int flag) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatComUsers(posIds, content, flag, defaultResumeId, new SimpleCallBack<String>(this, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String response) {
                Gson gson = new Gson();
                ChatComUsers users = gson.fromJson(response, ChatComUsers.class);
                for (int i = 0; i < users.getComUserList().size(); i++) {
                    ChatComUsersItem item = users.getComUserList().get(i);
                    ChatPosition position = new ChatPosition();
                    RecommendJobItem jobItem = getJobItem(String.valueOf(item.getPosId()));
                    if (jobItem != null) {
                        position.setPosName(jobItem.getPosName());
                        position.setPosId(Integer.parseInt(jobItem.getPosId()));
                        position.setPosNum(Integer.parseInt(jobItem.getPosNum()));
                        position.setCreateDate(jobItem.getCreateDate());
                        position.setReqWorkYear(jobItem.getReqWorkYear());
                        position.setReqDegree(jobItem.getReqDegree());
                        position.setReqWorkLocationCityAddr(jobItem.getReqWorkLocationCityAddr());
                        position.setSalaryStr(jobItem.getSalaryStr());
                        position.setPropertyStr(jobItem.getPropertyStr());
                        EaseUtil.straightTalk(item, position);
                    }
                }
                // The selection is cleared only after the loop, because getJobItem searches
                // posIdsForDelivery.
                cancleSelectState(false, false);
                dismissLoadDialog();
            }

            @Override
            public boolean onProcessOtherCode(int code, String errorCode, String message) {
                cancleSelectState(false, false);
                if (code == HttpStatusCode.CODE_FAILED) {
                    // A null code is mapped to "" because switching on a null String throws.
                    switch (errorCode == null ? "" : errorCode) {
                        case "notoptimized":
                            showOptimizeDialog(message);
                            break;
                        case "uncomplete":
                            showNoResumeDialog();
                            break;
                        default:
                            ToastUtil.showShort(message);
                    }
                } else {
                    ToastUtil.showShort(message);
                }
                return super.onProcessOtherCode(code, errorCode, message);
            }
        }, true));
    }

    /**
     * Linear search of the chosen positions by posId; returns null when none matches.
     */
    private RecommendJobItem getJobItem(String posCode) {
        for (RecommendJobItem item : posIdsForDelivery) {
            if (item.getPosId().equals(posCode)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Does nothing unless the batch button is visible. isOut true returns the button to its place
     * at full opacity. false slides it right and fades it to half opacity over 500 ms.
     */
    private void animationForPosDelivery(boolean isOut) {
        if (btnPosDelivery == null || clayoutBg == null || btnPosDelivery.getVisibility() != View.VISIBLE) {
            return;
        }
        Log.e(TAG, "animationForPosDelivery: " + isOut);

        if (distanceX == 0) {
            float buttonLeft = btnPosDelivery.getX();
            float buttonWidth = btnPosDelivery.getMeasuredWidth();
            float rootViewWidth = clayoutBg.getMeasuredWidth();
            // Moves the button so its left edge ends half a width inside the root's right edge.
            // Example: root 1080, left 800 and width 200 give 180, leaving half the button on
            // screen.
            distanceX = rootViewWidth - buttonLeft - buttonWidth / 2;
        }
        if (animator == null) {
            translate = PropertyValuesHolder.ofFloat("translationX", distanceX);
            alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.5f);

            translateBack = PropertyValuesHolder.ofFloat("translationX", 0f);
            alphaBack = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
        }
        if (isOut) {
            animator = ObjectAnimator.ofPropertyValuesHolder(btnPosDelivery, translateBack, alphaBack);
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(btnPosDelivery, translate, alpha);
        }
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.start();
    }
}
