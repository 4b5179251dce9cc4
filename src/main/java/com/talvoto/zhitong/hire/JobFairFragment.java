/*
 * Shows on-site job fairs for the region stored in SPUtils: one tab per fair name, a swappable
 * page fragment for the selected fair's items, and a paged, keyword-searchable list of positions
 * below. Data comes from a JobFairContract presenter, and the overridden View methods refresh the
 * tabs and the list. Building the tabs selects the first one, which puts a JobFairPageFragment in
 * the item container. Picking an item there calls onFairItemChange, which loads that item's
 * positions into the adapter. The presenter is rebound on setPresenter, when the fragment is
 * unhidden, and after a new region is picked.
 */
package com.talvoto.zhitong.hire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.FairSiteItem;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.position.FilterJobFairPop;
import com.talvoto.zhitong.position.JobFairPageFragment;
import com.talvoto.zhitong.position.JobFairPickSiteActivity;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.position.Presenter.JobFairPresenter;
import com.talvoto.zhitong.position.adapter.IndexPosAdapter;
import com.talvoto.zhitong.position.contract.JobFairContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.LineItemSpaceDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 招聘会 acitivity fragment
 */

public class JobFairFragment extends BaseFragment implements JobFairContract.View, View.OnClickListener, JobFairPageFragment.JobFairItemChangeListener, TextView.OnEditorActionListener {
    //招聘会招聘会头部
    private View mJobFairHeadLayout;
    //现场招商会招聘会Item
    private View mJobContainerView;
    //底部列表顶部Tab(title)
    private TabLayout mTabLayout;
    //顶部AppBarLayout
    private AppBarLayout mHeadAppBarLayout;
    //选择地区
    private TextView mPickSiteArea;
    //搜索输入框
    private EditText mEditTextSearch;
    //根据关键字搜索
    private TextView mTextViewSearch;
    //清除搜索输入
    private ImageButton mImageDeleteInput;
    //搜索头部
    private View mJobResearchView;
    //加载状态布局
    private View mEmptyView;
    //上拉弹出筛选框按钮
    private ImageView mImageUpPop;
    //现场招聘会工作数据Adapter
    private IndexPosAdapter mJobPosAdapter;
    //筛选框
    private FilterJobFairPop mFairFilterPop;
    //半透明阴影
    private TextView mFilterPopShadow;

    //RecyclerView Linear Layout Manager
    private LinearLayoutManager layoutManager;
    //Presenter
    private JobFairContract.Presenter mPresenter;

    public static JobFairFragment newInstance() {
        Bundle args = new Bundle();
        JobFairFragment fragment = new JobFairFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebinding when the fragment becomes visible again refreshes its data; the null check
        // covers being shown before setPresenter has run.
        if (!hidden && mPresenter != null) {
            mPresenter.bindPresenter();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The presenter is built with this view but not kept here; mPresenter is only assigned in
        // setPresenter and stays null until that call.
        new JobFairPresenter(this);
    }

    @Override
    public void initView() {
        mJobFairHeadLayout = contentView.findViewById(R.id.job_fair_head_layout);
        mHeadAppBarLayout = (AppBarLayout) contentView.findViewById(R.id.job_com_detail_appbar_layout);
        mJobContainerView = contentView.findViewById(R.id.job_fair_item_container);
        mJobResearchView = contentView.findViewById(R.id.job_research_head);
        mEmptyView = contentView.findViewById(R.id.loading_status_layout);
        mTabLayout = (TabLayout) contentView.findViewById(R.id.job_fair_tabLayout);
        mPickSiteArea = (TextView) contentView.findViewById(R.id.head_title_other);
        mImageUpPop = (ImageView) contentView.findViewById(R.id.job_fair_up_pop_image);
        mFilterPopShadow = (TextView) contentView.findViewById(R.id.job_fair_pop_shadow);
        TextView titleContent = (TextView) contentView.findViewById(R.id.head_title_content);
        ImageButton backButton = (ImageButton) contentView.findViewById(R.id.head_title_back);
        LinearLayout filterLayout = (LinearLayout) contentView.findViewById(R.id.job_fair_up_pop);
        //list
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.job_fair_recycleView);
        //search Input
        mEditTextSearch = (EditText) contentView.findViewById(R.id.job_fair_search_input);
        //search
        mTextViewSearch = (TextView) contentView.findViewById(R.id.job_fair_search_by_key);
        //delete search Key
        mImageDeleteInput = (ImageButton) contentView.findViewById(R.id.job_research_input_delete);
        //header title
        titleContent.setText("现场招聘会");
        //选择地区
        mPickSiteArea.setEnabled(true);
        // The label comes from the site stored in SPUtils; onActivityResult replaces it after a
        // new pick.
        mPickSiteArea.setText(getDefaultSite().getSiteName());
        mPickSiteArea.setTextSize(15);
        mPickSiteArea.setTextColor(getResources().getColor(R.color.text_color_999999));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_job_detail_address);
        mPickSiteArea.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mPickSiteArea.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_5));
        mPickSiteArea.setOnClickListener(this);
        backButton.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LineItemSpaceDecorator());

        mJobPosAdapter = new IndexPosAdapter(true);
        // Starts with header and empty view allowed together; toggleEmptyView later sets this flag
        // to match whether the empty state is shown.
        mJobPosAdapter.setHeaderAndEmpty(true);
        mJobPosAdapter.bindToRecyclerView(recyclerView);

        mJobPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to RecommendJobItem, so the adapter's data must hold that type.
                RecommendJobItem recommendJobItem = (RecommendJobItem) adapter.getItem(position);
                openToItemDetail(recommendJobItem);
            }
        });

        // Paging goes through the presenter; loadMoreComplete and loadMoreNoData below close each
        // request on the adapter.
        mJobPosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //Load More
                mPresenter.loadMoreFairPosList();
            }
        }, recyclerView);
        backButton.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        mTextViewSearch.setOnClickListener(this);
        mImageDeleteInput.setOnClickListener(this);
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Input is trimmed, so text of only spaces counts as empty: the delete button
                // hides and the search action is greyed out and disabled.
                String input = mEditTextSearch.getEditableText().toString().trim();
                boolean empty = TextUtils.isEmpty(input);
                mImageDeleteInput.setVisibility(empty ? View.GONE : View.VISIBLE);
                mTextViewSearch.setTextColor(!empty ? getResources().getColor(R.color.btn_color) : getResources().getColor(R.color.text_color_999999));
                mTextViewSearch.setEnabled(!empty);


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the box ends up blank, for example after the last character is deleted, the
                // list is queried again with an empty keyword, and clear removes any leftover
                // whitespace.
                String input = mEditTextSearch.getEditableText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    updateFairItemPosByKeyWord();
                    mEditTextSearch.getEditableText().clear();
                }
            }
        });

        mEditTextSearch.setOnEditorActionListener(this);
        // Added last, once layoutManager and mHeadAppBarLayout exist, because the tab listener
        // uses both.
        addTabLayoutListener();
    }

    private void showInputMethodManager(EditText editText) {
        // SHOW_IMPLICIT makes this an implicit request for the keyboard rather than a forced one.
        InputMethodManager inputMethodManager = (InputMethodManager) mEditTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private FairSiteItem getDefaultSite() {
        // Read anew on every call, so the label, the area code and the pick-site bundle all follow
        // the last saved site.
        return SPUtils.getInstance().getFairSiteResult();
    }

    public void openToItemDetail(RecommendJobItem recommendJobItem) {
        // getFairItemId must return a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        Bundle mBundle = JobItemDetailActivity.newBundle(Integer.parseInt(mPresenter.getFairItemId()),recommendJobItem.getComId(), recommendJobItem.getPosNum(),true);
        ActivityUtil.startActivity(mBundle, JobItemDetailActivity.class);
    }

    @Override
    public void setPresenter(JobFairContract.Presenter presenter) {
        // The reference is stored before bindPresenter runs, so View callbacks that use mPresenter
        // find it set.
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public String getCurrentAreaCode() {
        // Turns the stored site's area value into text; for example, an area of 12 gives "12".
        return String.valueOf(getDefaultSite().getIreArea());
    }

    @Override
    public void updateAllJobFairData() {
        // Hides the loading layout and scrolls to the top before the tabs are rebuilt, so the new
        // data does not open partway down.
        mEmptyView.setVisibility(View.GONE);
        List<String> jobFairNameList = mPresenter.getJobFairNameList();
        layoutManager.scrollToPositionWithOffset(0, 0);
        mTabLayout.removeAllTabs();
        if (jobFairNameList.size() > 0) {
            toggleEmptyView(false);
            for (String name : jobFairNameList) {
                // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected
                // and loads page 0 through replaceFairItemData.
                mTabLayout.addTab(mTabLayout.newTab().setText(name));
            }
            // Runs only after every tab exists, because it walks the current tab views.
            wrapTabIndicatorToTitle(mTabLayout, 40, 40);
        } else {
            //加载空View
            toggleEmptyView(true);
            configJobDataEmptyView();
            // Null empties the list so that the empty view set up just above is shown.
            mJobPosAdapter.setNewData(null);
        }
    }

    private void toggleEmptyView(boolean showEmptyView) {
        // All three sections hide together when there are no fairs, leaving only the list's empty
        // view.
        mJobContainerView.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        mJobResearchView.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        mJobFairHeadLayout.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        mJobPosAdapter.setHeaderAndEmpty(showEmptyView);
    }

    /**
     * Inflates the empty layout only when none is set or the loading layout is in place, so
     * repeated calls reuse the same view.
     */
    private void configJobDataEmptyView() {
        //设置空View
        if (mJobPosAdapter.getEmptyView() == null || mJobPosAdapter.getEmptyViewLayoutId() != R.layout.layout_status_empty) {
            mJobPosAdapter.setEmptyView(R.layout.layout_status_empty);
        }
        View emptyView = mJobPosAdapter.getEmptyView();
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        TextView tvEmptyCont = (TextView) emptyView.findViewById(R.id.tv_empty_cont);
        // The text depends on whether fairs exist: with fairs, an empty list means the item or
        // keyword matched nothing; without fairs, the region has no upcoming fair.
        if (mPresenter.getJobFairNameList().size() > 0) {
            tvEmptyTitle.setText("没有找到符合条件的结果");
            tvEmptyCont.setText("建议换个条件再试试");
        } else {
            tvEmptyTitle.setText("该地区暂时没有招聘会预告");
            tvEmptyCont.setText("敬请期待");
        }
    }

    /**
     * Uses the same reuse rule as configJobDataEmptyView, but with the loading layout, which shows
     * while positions for a new fair item are fetched.
     */
    private void configJobLoadView() {
        //设置加载View
        if (mJobPosAdapter.getEmptyView() == null || mJobPosAdapter.getEmptyViewLayoutId() != R.layout.layout_status_load) {
            mJobPosAdapter.setEmptyView(R.layout.layout_status_load);
        }
    }

    /**
     * 现场招聘会筛选框
     */
    private void showFilterFairPop() {
        // There is nothing to filter before any tabs are built.
        if (mTabLayout.getTabCount() == 0) {
            return;
        }
        // Created once and reused; picking a row selects that tab, and onTabSelected does the
        // rest.
        if (mFairFilterPop == null) {
            mFairFilterPop = new FilterJobFairPop(getActivity(), Gravity.TOP);
            mFairFilterPop.setOnFilterClickListener(new FilterJobFairPop.OnFilterClickListener() {
                @Override
                public void onFilterClick(int position) {
                    mTabLayout.getTabAt(position).select();
                }
            });

        }
        // Names are set on every show, because the fair list changes after a region pick.
        mFairFilterPop.setFilterNameList(mPresenter.getJobFairNameList());
        mFairFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterPopShadow.setVisibility(View.GONE);
            }
        });
        // Anchored to the tab bar with the current tab marked; the shadow covers the content until
        // the dismiss listener hides it.
        mFairFilterPop.show(mTabLayout, mImageUpPop, mTabLayout.getSelectedTabPosition());
        mFilterPopShadow.setVisibility(View.VISIBLE);
    }


    /**
     * 更新下方职位列表数据
     */
    @Override
    public void updateFairItemJobData() {

        if (mJobPosAdapter != null) {
            // disableLoadMoreIfNotFullPage turns paging off when the first page does not fill the
            // screen, so a short list never triggers load more.
            mJobPosAdapter.setNewData(mPresenter.getFairJobPosList());
            mJobPosAdapter.disableLoadMoreIfNotFullPage();
        }
        // Called even when there is data, because the adapter shows this view only when the list
        // is empty.
        configJobDataEmptyView();
    }


    @Override
    public void loadMoreComplete() {
        // Ends the current load-more so the next scroll to the bottom can request another page.
        if (mJobPosAdapter != null)
            mJobPosAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreNoData() {
        // loadMoreEnd marks the list as fully loaded and stops further requests.
        if (mJobPosAdapter != null)
            mJobPosAdapter.loadMoreEnd();
    }

    /**
     * 添加TabLayout事件监听
     */
    private void addTabLayoutListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected fair starts at the top, with the collapsing header expanded
                // again.
                layoutManager.scrollToPositionWithOffset(0, 0);
                mHeadAppBarLayout.setExpanded(true);
                replaceFairItemData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void replaceFairItemData(int position) {
        // Fragment transactions need an attached host; after detachment the call is ignored.
        if (isDetached()) {
            return;
        }
        try {
            if (mPresenter.getJobFairNameList() != null && mPresenter.getJobFairNameList().size() > 0) {
                FragmentManager fragmentManager = getChildFragmentManager();
                // Runs any queued transactions first, so this replace lands on top of earlier
                // pending ones.
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // position indexes the name list, and the name then keys the fair map; a position
                // past the list throws and is caught below.
                String currentFairName = mPresenter.getJobFairNameList().get(position);
                // That fair's items go to a new page fragment, and this fragment registers as its
                // item-change listener.
                JobFairPageFragment jobFairPageFragment = JobFairPageFragment.newInstance((List) mPresenter.getAllJobFairList().get(currentFairName));
                jobFairPageFragment.setOnChangeFairItemChangeListener(this);
                fragmentTransaction.replace(R.id.job_fair_item_container, jobFairPageFragment);
                // commitAllowingStateLoss avoids IllegalStateException when a tab changes after
                // the host state was saved, but such a transaction is not restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the previous page stays in the container.
            e.printStackTrace();
        }

    }

    /**
     * 包装TabLayout宽度
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int leftDip, int rightDip) {
        // Child 0 of a TabLayout is its internal strip, and each child of that strip is one tab
        // view.
        View tabStripView = tabLayout.getChildAt(0);
        if (tabStripView instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStripView;
            int tabStripChildCount = tabStripGroup.getChildCount();
            View tabView;
            for (int i = 0; i < tabStripChildCount; i++) {
                tabView = tabStripGroup.getChildAt(i);
                // A transparent background, zero minimum width and 10 px side padding let each tab
                // shrink to its title.
                tabView.setBackgroundColor(getResources().getColor(R.color.transparent));
                //设置最小宽度为0
                tabView.setMinimumWidth(0);
                // 设置内边距
                tabView.setPadding(10, tabView.getPaddingTop(), 10, tabView.getPaddingBottom());
                // The margins are applied as given, in pixels. The first tab gets start=leftDip
                // and end=rightDip, the last gets start=rightDip and end=leftDip, and the rest get
                // rightDip on both sides. With 40 and 40, every tab gets 40 on each side; with one
                // tab, only the first-tab branch runs.
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    //setMarginStart，setMarginEnd实现效果
                    if (i == 0) {
                        settingMargin(layoutParams, leftDip, rightDip);
                    } else if (i == tabStripChildCount - 1) {
                        settingMargin(layoutParams, rightDip, leftDip);
                    } else {
                        settingMargin(layoutParams, rightDip, rightDip);
                    }
                }
            }
            // Changed layout params take effect only after a new layout pass.
            tabLayout.requestLayout();
        }
    }

    private void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {

        // API 17 added start and end margins, which follow right-to-left layout; older versions
        // fall back to fixed left and right margins.
        if (Build.VERSION.SDK_INT >= 17) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_job_fair_fragment_new;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.job_fair_up_pop:
                showFilterFairPop();
                break;
            // Request code 9 is the one onActivityResult checks to apply the picked site, and the
            // current site is passed to the picker.
            case R.id.head_title_other:
                //打开地区选择页面
                ActivityUtil.startActivityForResult(this, JobFairPickSiteActivity.newBundle(getDefaultSite()), JobFairPickSiteActivity.class, 9);
                break;
            case R.id.job_fair_search_by_key:
                updateFairItemPosByKeyWord();
                break;
            case R.id.job_research_input_delete:
                mEditTextSearch.getEditableText().clear();
                updateFairItemPosByKeyWord();
                break;
        }
    }

    @Override
    public void onFairItemChange(String key) {
        // Listener callback set on each JobFairPageFragment in replaceFairItemData. The old
        // keyword is dropped and the list is emptied, so the loading layout shows until results
        // for key arrive. The keyword argument is null here.
        mEditTextSearch.getEditableText().clear();
        mJobPosAdapter.setNewData(null);
        configJobLoadView();
        mPresenter.getJobFairPosList(key, null, false);
    }

    public void updateFairItemPosByKeyWord() {
        // Searches within the current fair item using the trimmed keyword; an empty string is
        // passed as is.
        String key = mEditTextSearch.getEditableText().toString().trim();
        mPresenter.getJobFairPosList(mPresenter.getFairItemId(), key, true);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Handles only the keyboard search action: it hides the keyboard, drops focus and runs the
        // keyword search, then returns true to consume the event; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            /*隐藏软键盘*/
            InputMethodManager imm = (InputMethodManager) mEditTextSearch.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken()
                    , InputMethodManager.HIDE_NOT_ALWAYS);
            mEditTextSearch.clearFocus();
            updateFairItemPosByKeyWord();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results with data are used; cancelling the pick keeps the current site.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Before reloading for the new site, the list is cleared, the header is expanded and
            // the loading layout is shown.
            if (requestCode == 9) {
                //选择地址
                mJobPosAdapter.setNewData(null);
                mHeadAppBarLayout.setExpanded(true);
                mHeadAppBarLayout.scrollTo(0, 0);
                mEmptyView.setVisibility(View.VISIBLE);
                FairSiteItem fairSiteItem = (FairSiteItem) data.getSerializableExtra("BUNDLE_KEY_FAIR_SITE");
                // A blank site name keeps the old label, but the site is still saved and used.
                if (!TextUtils.isEmpty(fairSiteItem.getSiteName())) {
                    mPickSiteArea.setText(fairSiteItem.getSiteName());
                }
                // 保存地区内容
                SPUtils.getInstance().saveFairSiteResult(fairSiteItem);
                // Runs after the site is saved, so getCurrentAreaCode, which reads the stored
                // site, already reports the new area.
                mPresenter.bindPresenter();
            }
        }
    }
}
