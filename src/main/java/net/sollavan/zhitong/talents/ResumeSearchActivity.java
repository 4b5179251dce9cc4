/*
 * Drives a resume search screen: a keyword box with a sliding suggestion/history overlay, a row of
 * filter pop-ups (city, district, degree, work experience, sort, more), and a paged list of
 * resumes. Text, filter and list events go to an IndexTalentsContract presenter, which calls back
 * into the view methods here to fill the overlay and the list. The presenter reads the current
 * query through getSearchKeyWord and getSearchFilterLabel. That label is built from fields the
 * pop-ups write: gender, age, sortBy and mPickAddressResult. Every search path resets or sets
 * those fields, logs a behavior event, then asks the presenter to query again.
 */
package net.sollavan.zhitong.talents;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.CurrentPositionItem;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.SearchLinkResult;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.position.PostJobActivity;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.position.adapter.JobLinkAdapter;
import net.sollavan.zhitong.position.adapter.ResearchHistoryAdapter;
import net.sollavan.zhitong.talents.adapter.DegreeAdapter;
import net.sollavan.zhitong.talents.adapter.OtherAdapter;
import net.sollavan.zhitong.talents.adapter.TalentsAdapter;
import net.sollavan.zhitong.talents.contract.IndexTalentsContract;
import net.sollavan.zhitong.talents.presenter.IndexTalentsPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.KeyboardUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.LetterLayout;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.LineItemMarginDecorator;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

/**
 * Activity that is also the presenter's view and the IME action listener of the search box, so
 * pressing the keyboard's search key goes to onEditorAction.
 */
public class ResumeSearchActivity extends BaseActivity implements IndexTalentsContract.View, TextView.OnEditorActionListener {

    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_input_delete)
    ImageButton mIvInputDelete;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_icon_search)
    ImageView mIvIconSearch;
    @BindView(R.id.rl_input)
    LinearLayout mRlInput;

    @BindView(R.id.tab_layout)
    TagFlowLayoutCompact mTabFlowLayout;
    @BindView(R.id.ll_search_history)
    LinearLayout mLlSearchHistory;
    @BindView(R.id.ll_has_serach_history)
    LinearLayout mLlHasSearchHistory;
    @BindView(R.id.tv_warning_empty_history)
    TextView mTvEmptyHistory;

    @BindView(R.id.fl_association_and_history)
    FrameLayout mFlAssociationAndHistory;
    @BindView(R.id.recyclerview_assocition)
    RecyclerView mRvAssocition;

    @BindView(R.id.ll_locate)
    LinearLayout mLlLocate;
    @BindView(R.id.tv_locate)
    TextView mTvLocate;
    @BindView(R.id.iv_arrows_locate)
    ImageView mIvLocate;

    @BindView(R.id.ll_district)
    LinearLayout mLlDistrict;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.iv_district)
    ImageView mIvDistrict;

    // 学历要求
    @BindView(R.id.ll_degree_required)
    LinearLayout mLlDegreeRequired;
    @BindView(R.id.tv_degree_required)
    TextView mTvDegreeRequired;
    @BindView(R.id.iv_degree_required)
    ImageView mIvDegreeRequired;

    @BindView(R.id.ll_work_experience)
    LinearLayout mLlWorkExperience;
    @BindView(R.id.tv_work_experience)
    TextView mTvWorkExperience;
    @BindView(R.id.iv_work_experience)
    ImageView mIvWorkExperience;

    // 排序
    @BindView(R.id.ll_sort_filter)
    LinearLayout mLlSortFilter;
    @BindView(R.id.tv_sort_filter)
    TextView mTvSortFilter;
    @BindView(R.id.iv_sort_filter)
    ImageView mIvSortFilter;

    // 更多
    @BindView(R.id.ll_more_filter)
    LinearLayout mLlMoreFilter;
    @BindView(R.id.tv_more_filter)
    TextView mTvMoreFilter;
    @BindView(R.id.iv_more_filter)
    ImageView mIvMoreFilter;

    @BindView(R.id.ll_options)
    LinearLayout mLlOptions;

    @BindView(R.id.recycleview_talents)
    RecyclerView mRvTalents;
    @BindView(R.id.iv_scroll_top)
    ImageView mIvScrollTop;

    /**
     * History tags adapter, created lazily on the first displaySearchHistory call, so it is null
     * until the presenter first delivers history.
     */
    private ResearchHistoryAdapter mResearchHistoryAdapter;
    /**
     * Suggestion adapter for the keyword overlay; it is created in initAllRecyclerView, which must
     * run before any show/hide of the overlay touches it.
     */
    private JobLinkAdapter mAssociationAdapter;
    private TalentsAdapter mTalentsAdapter;

    /**
     * City read from saved preferences at start-up; mPickAddressResult starts as a separate copy
     * of it and is replaced by later picks.
     */
    private CityData mDefaultAddressResult;             // 定位信息
    /**
     * Currently chosen city, optionally with one chosen district as its first child;
     * getPickCityCode turns it into the locationList query value.
     */
    private CityData mPickAddressResult;                // 地址信息

    /**
     * Gender filter as the id text from the more-filter pop; null means no gender filter and keeps
     * it out of the query label.
     */
    private String gender;
    /**
     * Age filter value from the more-filter pop, or null when no age is chosen.
     */
    private String age;

    private IndexTalentsContract.Presenter mPresenter;

    private FilterCityPop mFilterCityPop;
    private FilterAreaPop mFilterAreaPop;

    private DegreeRequirementsPop mDegreePop;
    private WorkExperiencePop mWorkExperiencePop;

    private OtherDataPop mFilterSortPop;
    /**
     * Sort id chosen in the sort pop; 0 means the default order, which adds no sortBy to the query
     * and lets the sort tab lose its highlight on dismiss.
     */
    private int sortBy;

    private FilterConditionPop mMoreFilterPop;

    /**
     * Resume ids the user has opened; item clicks add to it directly and updateHasReadData merges
     * or replaces ids sent by the presenter.
     */
    private ArrayList<Integer> hasReadList = new ArrayList<>();
    /**
     * Never assigned in this class, so getRecommendId reports the int default of 0.
     */
    private int recommendId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_talents;
    }

    /**
     * Order matters: filter icons and the city label are set up first, then the lists and
     * adapters, then the pop-ups, and only then are the search-box listeners attached and the
     * overlay shown.
     */
    @Override
    public void initView() {
        configAllFilter();
        configLocateText();

        initAllRecyclerView();

        initFilterPop();

        mEtInput.setOnFocusChangeListener(mOnFocusChangeListener);
        mEtInput.addTextChangedListener(mTextWatcher);
        mEtInput.setOnEditorActionListener(this);

        // The box starts focused so the history overlay is showing when the screen opens; with an
        // empty keyword the show path only toggles views and does not call the presenter.
        mEtInput.requestFocus();
        showLinkLayoutAnimation(true);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mPresenter is assigned only in setPresenter, so the presenter built here is expected to
        // pass itself back through that method.
        new IndexTalentsPresenter(this);
    }

    @Override
    public void setPresenter(IndexTalentsContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Binding happens as soon as the reference is stored, before any view event can call into
        // the presenter.
        this.mPresenter.bindPresenter();
    }

    /**
     * Builds the degree, work-experience and sort pop-ups once. Each one re-queries on selection,
     * and on dismiss it clears its tab highlight only when nothing is chosen.
     */
    private void initFilterPop() {
        mDegreePop = new DegreeRequirementsPop(this);
        mDegreePop.setOnPositionSeletedListener(new DegreeAdapter.OnPositionSelectedListener() {
            @Override
            public void onSelected(SimpleBean bean) {
                // The pop is closed before querying, so its dismiss listener sees the new
                // selection when it decides whether the tab stays highlighted.
                mDegreePop.dismiss();
                takeBehaviorLog();
                onFilterQueryTalentsList();
            }
        });
        mDegreePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // An empty request fragment means no degree filter is active, so the tab loses its
                // selected (blue) tint; otherwise it stays highlighted.
                if (TextUtils.isEmpty(mDegreePop.getRequeseParams())) {
                    mLlDegreeRequired.setSelected(false);
                }
            }
        });

        mWorkExperiencePop = new WorkExperiencePop(this);
        mWorkExperiencePop.setOnButtonClickListener(new WorkExperiencePop.OnButtonClickListener() {
            @Override
            public void onClick() {
                takeBehaviorLog();
                onFilterQueryTalentsList();
            }
        });
        mWorkExperiencePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(mWorkExperiencePop.getRequestParams())) {
                    mLlWorkExperience.setSelected(false);
                }
            }
        });

        mFilterSortPop = new OtherDataPop(this);
        mFilterSortPop.setData(Dictionaries.getResumeSort());
        // Index 0 of the resume sort dictionary is preselected, matching sortBy's starting value
        // of 0.
        mFilterSortPop.setDefaultSelected(0);
        mFilterSortPop.setOnPositionSelectedListener(new OtherAdapter.OnPositionSelectedListener() {
            @Override
            public void onSelected(ItemData bean) {
                mFilterSortPop.dismiss();
                // The chosen item's id becomes the sortBy query value; choosing the id 0 item
                // removes sortBy from the label again.
                sortBy = bean.getId();
                takeBehaviorLog();
                onFilterQueryTalentsList();
            }
        });
        mFilterSortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (sortBy == 0) {
                    mLlSortFilter.setSelected(false);
                }
            }
        });
    }

    /**
     * Focus on the box shows the overlay and fades its dark background in; losing focus slides the
     * content out and fades back, and the fade's end listener then hides everything.
     */
    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The overlay is made visible before the slide starts, because an animation on a
                // child of a GONE container would not be seen.
                mTvCancel.setVisibility(View.VISIBLE);
                mFlAssociationAndHistory.setVisibility(View.VISIBLE);
                showLinkLayoutAnimation(true);
                showAnimator().start();
            } else {
                showLinkLayoutAnimation(false);
                dismissAnimator().start();
            }
            // 显示隐藏右侧清空按钮
            mIvInputDelete.setVisibility(TextUtils.isEmpty(getSearchKeyWord()) || !mEtInput.hasFocus() ? View.GONE : View.VISIBLE);
        }
    };

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Each edit while focused either asks for suggestions for the trimmed keyword or, when the
        // keyword is blank, swaps back to history and empties the suggestion list.
        @Override
        public void afterTextChanged(Editable s) {
            // Programmatic setText calls made after clearFocus fail this check, so choosing a
            // suggestion, a history tag or pressing search does not trigger a suggestion request.
            if (mEtInput.hasFocus()) {
                if (!TextUtils.isEmpty(getSearchKeyWord()) && mEtInput.hasFocus()) {
                    mPresenter.getAssociationList(getSearchKeyWord());
                } else {
                    mRvAssocition.setVisibility(View.GONE);
                    mLlSearchHistory.setVisibility(View.VISIBLE);
                    mAssociationAdapter.updateLinkData("", null);
                }
            }
            // 显示隐藏右侧清空按钮
            mIvInputDelete.setVisibility(TextUtils.isEmpty(s) || !mEtInput.hasFocus() ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Fades the overlay background in over 360 ms by stepping an int from 0 to 50 and using its
     * two decimal digits as the alpha byte of a black color; for example 50 becomes "#50000000".
     */
    private ValueAnimator showAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 50);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aInt = (int) animation.getAnimatedValue();
                // String.format("%02d") pads small steps, so 7 becomes "07" and yields
                // "#07000000", keeping the color string eight hex digits long.
                mFlAssociationAndHistory.setBackgroundColor(Color.parseColor("#" + String.format("%02d", aInt) + "000000"));
            }
        });
        valueAnimator.setDuration(360);
        return valueAnimator;
    }

    private ValueAnimator dismissAnimator() {
        // Fades from 50 back down to 1 over 320 ms; the overlay is only hidden when the animation
        // ends, so it stays visible and clickable during the fade.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(50, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aInt = (int) animation.getAnimatedValue();
                mFlAssociationAndHistory.setBackgroundColor(Color.parseColor("#" + String.format("%02d", aInt) + "000000"));
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the container, the suggestion list and the history block together means
                // the next focus starts from a fully hidden state that showLinkLayoutAnimation
                // then sets up again.
                mFlAssociationAndHistory.setVisibility(View.GONE);
                mRvAssocition.setVisibility(View.GONE);
                mLlSearchHistory.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setDuration(320);
        return valueAnimator;
    }

    /**
     * Slides either the history block or the suggestion list vertically: in from one own height
     * above when showing, out upward when hiding. Which child moves depends on the keyword (when
     * showing) or on which child is visible (when hiding).
     */
    private void showLinkLayoutAnimation(boolean show) {

        // 创建平移动画
        TranslateAnimation appearAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 1, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        // 不保持动画结束时的状态
        appearAnimation.setFillAfter(false);
        appearAnimation.setDuration(360);

        TranslateAnimation disAppearAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        // 不保持动画结束时的状态
        disAppearAnimation.setFillAfter(false);
        disAppearAnimation.setDuration(360);

        if (show) {
            // Empty keyword shows history; the suggestion list is set INVISIBLE rather than GONE
            // so the frame keeps its size while the history slides in.
            if (TextUtils.isEmpty(getSearchKeyWord())) {
                mLlSearchHistory.setVisibility(View.VISIBLE);
                mRvAssocition.setVisibility(View.INVISIBLE);
                mLlSearchHistory.startAnimation(appearAnimation);
            } else {
                mRvAssocition.setVisibility(View.VISIBLE);
                mLlSearchHistory.setVisibility(View.INVISIBLE);
                // A non-empty keyword, for example after returning focus to a box that still holds
                // a search term, refreshes suggestions for it while the list slides in.
                mPresenter.getAssociationList(getSearchKeyWord());
                mRvAssocition.startAnimation(appearAnimation);
            }

        } else {
            if (mLlSearchHistory.getVisibility() == View.VISIBLE) {
                mLlSearchHistory.startAnimation(disAppearAnimation);
            } else {
                mRvAssocition.startAnimation(disAppearAnimation);
                // Clearing the suggestion data on hide means stale suggestions are not shown the
                // next time the list appears before a new response arrives.
                mAssociationAdapter.setNewData(null);
            }
        }

    }

    /******************************** 初始化titlebar ********************************/

    private void configLocateText() {
        // 初始定位城市信息
        LocationData locationData = SPUtils.getInstance().getPickAreaCode();
        if (locationData != null) {
            mTvLocate.setText(locationData.getCityName());
            // 配置Result
            mDefaultAddressResult = CityData.generateEmptyData(locationData.getCityName(), locationData.getCityCode());
            mPickAddressResult = CityData.generateEmptyData(locationData.getCityName(), locationData.getCityCode());
        } else {
            mTvLocate.setText("城市");
        }
    }

    /**
     * The city arrow uses a different icon from the other filter tabs; all six get the same
     * selected/unselected tint.
     */
    private void configAllFilter() {
        configFilterCondition(mIvLocate, getResources(), R.mipmap.icon_arrows_down_default);
        configFilterCondition(mIvDistrict, getResources(), R.mipmap.icon_search_triangle);

        configFilterCondition(mIvDegreeRequired, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(mIvWorkExperience, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(mIvSortFilter, getResources(), R.mipmap.icon_search_triangle);

        configFilterCondition(mIvMoreFilter, getResources(), R.mipmap.icon_search_triangle);
    }

    /**
     * Tints the icon blue while its parent tab is selected and gray otherwise. The empty state set
     * at the end matches any state and acts as the fallback, so the icon follows the tab's
     * setSelected calls.
     */
    public void configFilterCondition(ImageView view, Resources resources, int drawableId) {
        Drawable drawable = resources.getDrawable(drawableId);
        int select = resources.getColor(R.color.color_blue);
        int unselect = resources.getColor(R.color.text_color_666666);
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                {android.R.attr.state_selected},
                {-android.R.attr.state_selected},
                {}
        }, new int[]{select, unselect, unselect});
        DrawableCompat.setTintList(drawable, colorStateList);
        view.setImageDrawable(drawable);
    }


    /******************************** 初始化Recyclerview ********************************/

    private void initAllRecyclerView() {
        // Pull-to-refresh reloads the list through the presenter; finishRefreshView,
        // updateTalentsList or updateTalentsListNoData end the spinner.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.onRefreshTalentsList();
            }
        });

        mAssociationAdapter = new JobLinkAdapter();
        LinearLayoutManager associationLayoutManager = new LinearLayoutManager(this);
        mRvAssocition.setLayoutManager(associationLayoutManager);
        mRvAssocition.addItemDecoration(new LineItemMarginDecorator(this));
        mRvAssocition.setAdapter(mAssociationAdapter);
        mAssociationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Suggestion items are plain strings; the chosen text becomes the keyword, all
                // filters are reset, the search is logged with keywordFrom 2, and history is
                // reloaded so the new term can appear.
                String msg = (String) adapter.getData().get(position);
                // Focus is cleared before setText so the text watcher skips fetching suggestions
                // and the focus listener hides the overlay.
                mEtInput.clearFocus();
                mEtInput.setText(msg);
                configOptions(null);
                takeBehaviorLog(2, msg);
                onFilterQueryTalentsList();
                mPresenter.getSearchHistoryData();
            }
        });

        // Uses the package's own FastScrollLinearLayoutManager, which the scroll-to-top button
        // relies on through smoothScrollToPosition.
        FastScrollLinearLayoutManager fastScrollLayoutManager = new FastScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvTalents.setLayoutManager(fastScrollLayoutManager);
        mRvTalents.addItemDecoration(new LineItemAllSpaceDecorator());
        mTalentsAdapter = new TalentsAdapter();
        mTalentsAdapter.bindToRecyclerView(mRvTalents);
        // The loading layout starts as the empty view, and several paths reset to it before a
        // query; updateTalentsEmptyView only replaces it when the result is empty.
        mTalentsAdapter.setEmptyView(R.layout.layout_status_com_load);
        mTalentsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.onLoadMoreTalentsList();
            }
        });
        mTalentsAdapter.setOnChatListener(new TalentsAdapter.OnChatListener() {
            @Override
            public void onEaseListener(TalentsItem item) {
                // The chat button passes type 1 and the apply button type 2; easeChat keeps the
                // type so the conversation callback knows whether to open chat or show the invite
                // toast.
                easeChat(item, 1);
            }

            @Override
            public void onApplyListener(TalentsItem item) {
                easeChat(item, 2);
            }
        });
        mTalentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field so the presenter's later callbacks can still refer to the opened
                // item.
                clickTalentsItem = mTalentsAdapter.getData().get(position);
                hasReadList.add(clickTalentsItem.getResumeId());
                // The row is redrawn right away so its read state shows without waiting for the
                // presenter.
                mTalentsAdapter.notifyItemChanged(position);
                mPresenter.checkResume(clickTalentsItem.getResumeId() + "", clickTalentsItem.getUserName());
                // add resume index
                Map<String, String> queryParams = getSearchFilterLabelMap();
                queryParams.put("keyword", getSearchKeyWord());
                queryParams.put("resumeId", clickTalentsItem.getResumeId() + "");
                queryParams.put("index", position + "");
                queryParams.put("freDate", clickTalentsItem.getFreDate()+"");
                queryParams.put("liveness", clickTalentsItem.getLiveness()+"");
                LogUtil.takeBehaviorLog("search:res:enterResDetail", ResumeDetailActivity.class.getName(), ResumeSearchActivity.class.getName() + "?" + mPresenter.getQueryParams(), queryParams);
            }
        });

        mRvTalents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Cast assumes a LinearLayoutManager, which FastScrollLinearLayoutManager is
                // expected to extend.
                int fistPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // 滑动停止状态
                if (newState == 0 && mIvScrollTop != null) {
                    if (fistPosition <= 2) {
                        mIvScrollTop.setVisibility(View.INVISIBLE);
                    } else {
                        mIvScrollTop.setVisibility(View.VISIBLE);
                    }
                }
                // 触摸滑动状态
                else if (newState == 1 && mIvScrollTop != null) {
                    mIvScrollTop.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.fl_association_and_history, R.id.ll_district, R.id.ll_locate, R.id.iv_input_delete, R.id.tv_cancel,
            R.id.tv_clear_search_history, R.id.ll_degree_required, R.id.ll_work_experience,
            R.id.ll_sort_filter, R.id.ll_more_filter, R.id.iv_scroll_top, R.id.ll_search_history})
    public void onViewClicked(View view) {
        // Dispatches taps from the bound views. The location tabs and the more tab only ask the
        // presenter to load data, and their pop-ups open later from the showFilter… callbacks,
        // whereas the degree, experience and sort pops open at once.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // Tapping the dark area around the suggestions closes the overlay without running a
            // search.
            case R.id.fl_association_and_history:
                hideSearchLayoutByClick();
                break;
            case R.id.iv_input_delete:
                // Setting empty text runs the text watcher, which swaps back to history if the box
                // is focused.
                mEtInput.setText("");
                break;
            case R.id.tv_clear_search_history:
                mPresenter.deleteResumeNameHistory();
                break;

            case R.id.ll_district:
                // Passing false asks for the district pop rather than the city pop;
                // showFilterAreaPop is the callback that opens it.
                mPresenter.loadAllCityData(false);
                break;
            case R.id.ll_locate:
                mPresenter.loadAllCityData();
                break;
            case R.id.ll_degree_required:
                // The tab is highlighted before showing so its icon turns blue; the pop's dismiss
                // listener decides whether it stays that way.
                mLlDegreeRequired.setSelected(true);
                mDegreePop.show(mLlOptions, mIvDegreeRequired);
                break;
            case R.id.ll_work_experience:
                mLlWorkExperience.setSelected(true);
                mWorkExperiencePop.show(mLlOptions, mIvWorkExperience);
                break;
            case R.id.ll_sort_filter:
                mLlSortFilter.setSelected(true);
                mFilterSortPop.show(mLlOptions, mIvSortFilter);
                break;
            case R.id.ll_more_filter:
                mPresenter.getOtherData();
                break;
            // 滚动到顶部
            case R.id.iv_scroll_top:
                mRvTalents.smoothScrollToPosition(0);
                break;

        }
    }

    @Override
    public void deleteHistorySuccess() {
        // A fresh empty list replaces the tags and the empty-history hint appears, without another
        // history request.
        mResearchHistoryAdapter.updateTagDataList(Lists.<String>newLinkedList());
        mTvEmptyHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Built on first use only, so its option data comes from the presenter's other-data result at
     * that time and later loads do not refresh it.
     */
    @Override
    public void showMoreFilterPop() {
        if (mMoreFilterPop == null) {
            mMoreFilterPop = new FilterConditionPop(this, Gravity.TOP, true);
            mMoreFilterPop.setFilterPopData(mPresenter.getOtherResult());
            mMoreFilterPop.setOnConditionListener(new FilterConditionPop.OnConditionListener() {
                @Override
                public void onFilterConCallBack(FilterConditionPop.ConFilter conFilter) {
                    // A null filter, or a gender or age entry with id 0, clears that field;
                    // otherwise gender keeps the id as text and age keeps the entry's value.
                    if (conFilter != null) {
                        if (conFilter.getGender() == null || conFilter.getGender().getId() == 0) {
                            gender = null;
                        } else {
                            gender = "" + conFilter.getGender().getId();
                        }
                        if (conFilter.getAge() == null || conFilter.getAge().getId() == 0) {
                            age = null;
                        } else {
                            age = conFilter.getAge().getValue();
                        }
                    }else{
                        gender = null;
                        age = null;
                    }
                    takeBehaviorLog();
                    onFilterQueryTalentsList();
                }
            });
            mMoreFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The more tab stays highlighted while gender or age is set.
                    if (gender == null && age == null) {
                        mLlMoreFilter.setSelected(false);
                    }
                }
            });
        }
        mLlMoreFilter.setSelected(true);
        mMoreFilterPop.show(mLlOptions, mIvMoreFilter);
    }

    private void hideSearchLayoutByClick() {
        showLinkLayoutAnimation(false);
        dismissAnimator().start();
        mEtInput.clearFocus();
    }

    @Override
    public void finishRefreshView() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void refreshViewToTop() {
        mRvTalents.smoothScrollToPosition(0);
    }

    /**
     * Null input is ignored. With reset the stored ids are replaced, otherwise they are added to
     * the ids already read, and the merged list is handed to the adapter.
     */
    @Override
    public void updateHasReadData(ArrayList<Integer> ids, boolean reset) {
        if (ids == null) {
            return;
        }
        if (reset) {
            hasReadList.clear();
        }
        hasReadList.addAll(ids);
        mTalentsAdapter.setHasReadList(hasReadList);
    }

    /**
     * An empty or null result switches the empty view before setNewData, so the adapter shows the
     * no-resume message instead of the loading layout.
     */
    @Override
    public void updateTalentsList() {
        mRefreshLayout.finishRefresh();
        if (mPresenter.getResumeListData() == null || mPresenter.getResumeListData().size() == 0) {
            updateTalentsEmptyView();
        }
        mTalentsAdapter.setNewData(mPresenter.getResumeListData());
    }

    private void updateTalentsEmptyView() {
        // Only the loading view is replaced, so a net-error view set by showNetErrorView survives
        // an empty result.
        if (mTalentsAdapter.getEmptyView() == null || mTalentsAdapter.getEmptyViewLayoutId() == R.layout.layout_status_com_load) {
            mTalentsAdapter.setEmptyView(R.layout.layout_status_talents_empty);
            TextView textEmpty = mTalentsAdapter.getEmptyView().findViewById(R.id.tv_empty);
            textEmpty.setText("一份简历也没有");
        }
    }

    @Override
    public void updateTalentsListNoData() {
        mRefreshLayout.finishRefresh();
        if (mTalentsAdapter != null) {
            mTalentsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void notifyRecyclerView() {
        mTalentsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh net-error view each time. Its retry button puts the loading view back before
     * refreshing, so the user sees progress and not the old error.
     */
    @Override
    public void showNetErrorView() {
        if (mTalentsAdapter != null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_status_net_error, null);
            Button button = emptyView.findViewById(R.id.net_error_retry);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentsAdapter.setEmptyView(R.layout.layout_status_com_load);
                    mPresenter.onRefreshTalentsList();
                }
            });
            mTalentsAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        if (mTalentsAdapter != null) {
            mTalentsAdapter.loadMoreFail();
        }
    }

    @Override
    public void turnToResumeDetail(String resumeId) {
        // Opens the detail screen in SEARCH mode; this is reached through the presenter after
        // checkResume from an item click.
        ActivityUtil.startActivity(ResumeDetailActivity.newBundle(resumeId, ModeType.SEARCH, 0, ""), ResumeDetailActivity.class);
    }

    @Override
    public void showShieldDialog(String message) {
        new SimpleDialog.Builder(this).title(message).withPositiveContent("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The empty-history hint follows the list size, where null counts as empty. The adapter and
     * its tag click listener are created on the first call and then reused.
     */
    @Override
    public void displaySearchHistory(List<String> data) {
        if (data != null && data.size() > 0) {
            mTvEmptyHistory.setVisibility(View.GONE);
        } else {
            mTvEmptyHistory.setVisibility(View.VISIBLE);
        }
        if (mResearchHistoryAdapter == null) {
            mResearchHistoryAdapter = new ResearchHistoryAdapter(this);
            mTabFlowLayout.setAdapter(mResearchHistoryAdapter);

            mTabFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                    // Tag clicks read the adapter's current list, so positions follow the latest
                    // updateTagDataList; the search is logged with keywordFrom 3.
                    String key = mResearchHistoryAdapter.getTagDataList().get(position);
                    configOptions(null);
                    takeBehaviorLog(3, key);
                    queryResumeListDataByKey(key);
                    return true;
                }
            });
        }
        mResearchHistoryAdapter.updateTagDataList(data);
    }

    /**
     * Focus is cleared before setText so no suggestion request fires; the cursor goes to the end
     * and the list shows loading while the presenter refreshes.
     */
    private void queryResumeListDataByKey(String key) {
        mEtInput.clearFocus();
        mEtInput.setText(key);
        mEtInput.setSelection(key.length());

        mTalentsAdapter.setEmptyView(R.layout.layout_status_com_load);
        mPresenter.onRefreshTalentsList();
    }

    /**
     * With an empty keyword, or a response with neither history words nor hot words, history is
     * shown and suggestions are cleared; otherwise the suggestion list replaces history.
     */
    @Override
    public void displayAssociationList(SearchLinkResult responseBodyModel) {
        // Checked first because a response can arrive after the user has cleared the box, and then
        // it must not reopen suggestions.
        if (TextUtils.isEmpty(getSearchKeyWord())) {
            mAssociationAdapter.updateLinkData(getSearchKeyWord(), null);
            mRvAssocition.setVisibility(View.INVISIBLE);
            mLlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            if ((responseBodyModel.getHistoryWords() != null && responseBodyModel.getHistoryWords().size() != 0)
                    || (responseBodyModel.getHotWords() != null && responseBodyModel.getHotWords().size() != 0)) {
                mRvAssocition.setVisibility(View.VISIBLE);
                mLlSearchHistory.setVisibility(View.INVISIBLE);
                mAssociationAdapter.updateLinkData(getSearchKeyWord(), responseBodyModel);
            } else {
                mAssociationAdapter.updateLinkData(getSearchKeyWord(), null);
                mRvAssocition.setVisibility(View.INVISIBLE);
                mLlSearchHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Getter
     */
    @Override
    public String getSearchKeyWord() {
        // Trimmed text, so a box of spaces gives an empty keyword; null only before the view is
        // bound.
        return mEtInput != null ? mEtInput.getEditableText().toString().trim() : null;
    }

    @Override
    public int getRecommendId() {
        return recommendId;
    }

    @Override
    public void postCheckStatusCallback(boolean allowed, String message) {
        // When allowed the job-posting screen opens; otherwise the presenter's message is shown as
        // a toast.
        if (allowed) {
            ActivityUtil.startActivity(PostJobActivity.class);
        } else {
            showToastTips(message);
        }
    }

    /**
     * Only the search action is consumed: the keyboard hides, filters reset, focus clears before
     * logging (keywordFrom 1) and querying. Other actions return false so default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtil.getInstance().hideSoftInputFromWindow(this);
            configOptions(null);
            mEtInput.clearFocus();
            takeBehaviorLog(1, getSearchKeyWord());
            onFilterQueryTalentsList();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the filter part of the presenter's query as '&key=value' pieces. With gender "1",
     * sortBy 2 and no degree, experience or city it gives "&gender=1&sortBy=2&locationList=". The
     * age value and both pop fragments are appended as they stand.
     */
    @Override
    public String getSearchFilterLabel() {
        StringBuilder searchFilterLabelBuilder = new StringBuilder();
        // 性别
        if (!TextUtils.isEmpty(gender)) {
            searchFilterLabelBuilder.append("&gender=");
            searchFilterLabelBuilder.append(gender);
        }

        // 年龄
        if (!TextUtils.isEmpty(age)) {
            searchFilterLabelBuilder.append(age);
        }
        // 排序
        if (sortBy != 0) {
            searchFilterLabelBuilder.append("&sortBy=");
            searchFilterLabelBuilder.append(sortBy);
        }
        searchFilterLabelBuilder.append(mDegreePop.getRequeseParams());
        searchFilterLabelBuilder.append(mWorkExperiencePop.getRequestParams());
        // locationList is always present, even when empty, so the query always carries the key.
        searchFilterLabelBuilder.append("&locationList=");
        if (getPickCityCode() != null) {
            searchFilterLabelBuilder.append(getPickCityCode());
        }
        return searchFilterLabelBuilder.toString();
    }

    /**
     * A chosen district, stored as the first child, takes priority over the city; with no district
     * the city's own id is used, and with no pick the result is null.
     */
    private String getPickCityCode() {
        if (mPickAddressResult != null) {
            if (mPickAddressResult.getChild() != null && mPickAddressResult.getChild().size() != 0) {
                return String.valueOf(mPickAddressResult.getChild().get(0).getId());
            }
            return String.valueOf(mPickAddressResult.getId());
        }
        return null;
    }

    /**
     * 返回城市列表索引栏
     */
    @Override
    public String[] getLetterContent() {
        return LetterLayout.getLetterStr();
    }

    private TalentsItem clickTalentsItem;
    private TalentsItem selectItem;
    private int initiateChatMsgType;

    /**
     * Null resets every filter to its default: degree index 0, more-filter cleared, work
     * experience -1 to 11 with the flag true. A position item copies its required work years,
     * degree and city into the pops instead.
     */
    private void configOptions(CurrentPositionItem item) {
        if (item == null) {
            mDegreePop.setDefaultSelected(0);
            if (mMoreFilterPop != null) {
                mMoreFilterPop.cleanPickResult();
            }
            mWorkExperiencePop.setValue(-1, 11, true);
        } else {
            // A required work year of 99 is handled the same way as the reset branch; any other
            // value sets the range to that single year.
            if (item.getReqWorkYear() == 99) {
                mWorkExperiencePop.setValue(-1, 11, true);
            } else {
                mWorkExperiencePop.setValue(item.getReqWorkYear(), item.getReqWorkYear(), false);
            }

            mDegreePop.setDefaultSelected(item.getReqDegree());

            // The city label falls back to the placeholder when the item's city name is empty.
            mPickAddressResult = CityData.generateEmptyData(item.getReqWorkLocationCityAddr(), item.getReqWorkLocation());
            mTvLocate.setText(TextUtils.isEmpty(mPickAddressResult.getName()) ? "城市" : mPickAddressResult.getName());
        }
    }

    /**
     * A second request while the city pop is open is ignored; otherwise a new pop is built from
     * the presenter's letter-index and hot-city data.
     */
    @Override
    public void showFilterCityPop() {
        if (mFilterCityPop != null) {
            if (mFilterCityPop.isShowing()) {
                return;
            }
        }
        mLlLocate.setSelected(true);
        showFilterCityPop(mPresenter.getPickLetterData(), mPresenter.getHotCityData());
    }

    @Override
    public void showFilterAreaPop() {
        showFilterAreaPop(mPresenter.getPickAreaListData(mPickAddressResult));
    }

    /**
     * A new district pop is built on every call from the presenter's areas for the current city,
     * with that city passed in so the current choice can be marked.
     */
    private void showFilterAreaPop(List<AreaData> areaList) {
        mLlDistrict.setSelected(true);
        mFilterAreaPop = new FilterAreaPop(this, Gravity.TOP);
        mFilterAreaPop.setFilterAreaDataList(areaList, mPickAddressResult);
        mFilterAreaPop.setOnAreaItemPickListener(new FilterAreaPop.OnAreaItemPickListener() {
            @Override
            public void onAreaItemPick(CityData pickData) {
                // The picked city data carries the chosen district as its first child, or no child
                // for the whole city, which switches the label back to the default.
                mPickAddressResult = pickData;
                mFilterAreaPop.dismiss();

                if (mPickAddressResult.getChild().size() > 0) {
                    mTvDistrict.setText(mPickAddressResult.getChild().get(0).getName());
                } else {
                    mTvDistrict.setText("所在地区");
                }
                takeBehaviorLog();
                onFilterQueryTalentsList();
            }
        });
        mFilterAreaPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The district tab stays highlighted only while a district is chosen.
                if (mPickAddressResult.getChild().size() == 0) {
                    mLlDistrict.setSelected(false);
                }
            }
        });
        mFilterAreaPop.show(mLlOptions, mIvDistrict);
    }

    /**
     * Picking a city replaces the whole address with no district, so the district label and
     * highlight are reset before the query runs.
     */
    private void showFilterCityPop(List<PickCityLetterData> letterDataList, List<CityData> hotDataList) {
        mFilterCityPop = new FilterCityPop(this, Gravity.TOP);
        mFilterCityPop.setFilterCityDataList(letterDataList, hotDataList, mPickAddressResult);
        mFilterCityPop.setOnCityItemPickListener(new FilterCityPop.OnCityItemPickListener() {
            @Override
            public void onCityItemPick(CityData pickData) {
                // Errors while applying the pick are printed and ignored, so the pop still closes
                // and the query still runs.
                try {
                    mPickAddressResult = pickData;
                    mPickAddressResult.setPick(true);
                    mTvLocate.setText(pickData.getName());
                    mTvDistrict.setText(R.string.locate_district);
                    mLlDistrict.setSelected(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mFilterCityPop.dismiss();
                takeBehaviorLog();
                onFilterQueryTalentsList();
            }
        });
        mFilterCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The city tab always loses its highlight on close, since the chosen city is
                // already shown in its label.
                mLlLocate.setSelected(false);
            }
        });
        mFilterCityPop.show(mRlTitle, mIvLocate);
    }


    /**
     * The loading view is shown only when no results are on screen, so an existing list stays
     * visible while a new filter query runs.
     */
    private void onFilterQueryTalentsList() {
        if (mPresenter.getResumeListData() == null || mPresenter.getResumeListData().size() == 0) {
            mTalentsAdapter.setEmptyView(R.layout.layout_status_com_load);
        }
        mPresenter.onFilterQueryTalentsList();
    }

    /**
     * Turns the filter label back into a map for logging. For "&gender=1&sortBy=2&locationList="
     * it gives {gender=1, sortBy=2}; "locationList=" splits into one piece and is skipped. Only
     * the text before a second '=' is kept as the value.
     */
    private Map<String, String> getSearchFilterLabelMap() {
        Map<String, String> params = Maps.newHashMap();
        String[] array = getSearchFilterLabel().split("&");
        for (String item : array) {
            if (!TextUtils.isEmpty(item)) {
                String[] query = item.split("=");
                if (query.length > 1) {
                    params.put(query[0], query[1]);
                }
            }
        }
        return params;
    }

    /**
     * Keyword-search log: filters plus keywordFrom (1 search key, 2 suggestion, 3 history tag) and
     * the keyword used.
     */
    private void takeBehaviorLog(Integer keywordFrom, String keyword) {
        Map<String, String> params = getSearchFilterLabelMap();
        params.put("keywordFrom", keywordFrom + "");
        params.put("keyword", keyword);
        LogUtil.takeBehaviorLog("com:app:searchRes:byKeyword", params);
    }

    /**
     * Filter-change log: filters plus the keyword currently in the box.
     */
    private void takeBehaviorLog() {
        Map<String, String> params = getSearchFilterLabelMap();
        params.put("keyword", getSearchKeyWord());
        LogUtil.takeBehaviorLog("com:app:searchRes:filter", params);
    }

    /**
     * The item and type are kept in fields because the InitiateChat callbacks read them later; a
     * second tap before a callback arrives replaces them.
     */
    private void easeChat(TalentsItem item, int type) {
        selectItem = item;
        initiateChatMsgType = type;
        // A position must be picked first when the candidate has not applied and no chat position
        // is set yet (id 0).
        boolean showPickPop = !item.isApplyChatFlag() && item.getChatPosId() == 0;
        initiateChat(showPickPop);
    }

    private void initiateChat(boolean showPickPop) {
        InitiateChat initiate = new InitiateChat(this, getContext());
        initiate.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
            @Override
            public void onPickPosListener(PosManageItem item) {
                // The picked position is written back onto the item, so later taps on it skip the
                // picker.
                selectItem.setChatPosId(item.getPosId());
            }

            @Override
            public void onSuccessListener(CreateConversationResult convertItem) {
                // Type 1 opens a chat whose user id is "per_" followed by the candidate's user id;
                // type 2 only confirms the invitation with a toast.
                if (initiateChatMsgType == 1) {
                    try {
                        ActivityUtil.startActivity(EaseChatActivity.newBundle("per_" + selectItem.getPerUserId(), selectItem.getUserName(), selectItem.getPerUserPhotoUrl(), selectItem.getGender()), EaseChatActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastTips("已邀请投递");
                }
            }
        });

        // Both paths send the same request; pickPos first asks for a position, while apply uses
        // the item's stored chatPosId.
        if (showPickPop) {
            initiate.pickPos(getChatPointReq(selectItem, initiateChatMsgType), false);
        } else {
            initiate.apply(getChatPointReq(selectItem, initiateChatMsgType));
        }
    }

    /**
     * Wraps a single candidate in the list form the request expects, with the mod type fixed to
     * "search" and the chat position id sent as text.
     */
    private VerifyChatPointReq getChatPointReq(TalentsItem item, int type) {
        List<ComInitiatePerUserVo> users = Lists.newArrayList();
        ComInitiatePerUserVo vo = new ComInitiatePerUserVo();
        vo.setResumeId(item.getResumeId());
        vo.setPerUserId(item.getPerUserId());
        vo.setChatPosId(String.valueOf(item.getChatPosId()));
        users.add(vo);

        VerifyChatPointReq pointReq = new VerifyChatPointReq();
        // ModType
        pointReq.setModType("search");
        // InitiateChatType
        pointReq.setInitiateChatMsgType(type);
        // ComInitiatePerUserVoList
        pointReq.setComInitiatePerUserVoList(users);

        return pointReq;
    }
}
