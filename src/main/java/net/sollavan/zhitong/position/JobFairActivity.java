/*
 * Lists the on-site job fairs for a stored site, with the work split between this activity and a
 * presenter. The presenter loads the fairs, and each name in its name list becomes a tab;
 * selecting a tab swaps in a JobFairPageFragment that pages through the fair items under that
 * name. When that fragment reports a fair id, the activity clears the search box and asks the
 * presenter for the fair's positions, which come back through updateFairItemJobData into a paged
 * RecyclerView. The keyword search, the filter popup and the site picker all feed the same
 * presenter calls, and the picked site is kept in SPUtils. mPresenter must be set through
 * setPresenter before any tab, list or search callback runs, since each of them dereferences it.
 */
package net.sollavan.zhitong.position;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.hire.JobFairFragment;
import net.sollavan.zhitong.position.Presenter.JobFairPresenter;
import net.sollavan.zhitong.position.adapter.IndexPosAdapter;
import net.sollavan.zhitong.position.contract.JobFairContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.LineItemSpaceDecorator;

public class JobFairActivity extends BaseActivity implements View.OnClickListener, JobFairContract.View,
        JobFairPageFragment.JobFairItemChangeListener, TextView.OnEditorActionListener {

    /**
     * Arrow image handed to the filter popup when it is shown, next to the tab bar it drops from.
     */
    private ImageView mImageUpPop;
    private TabLayout mTabLayout;
    /**
     * Shadow overlay, visible only while the filter popup is open and hidden again by the popup's
     * dismiss listener.
     */
    private TextView mFilterPopShadow;
    private TextView mTextViewSearch;
    private ImageButton mImageDeleteInput;
    /**
     * Filter popup, created lazily on first use and reused afterwards.
     */
    private FilterJobFairPop mFairFilterPop;
    private EditText mEditTextSearch;
    private AppBarLayout mHeadAppBarLayout;
    private LinearLayoutManager layoutManager;
    private IndexPosAdapter mJobPosAdapter;
    private View mJobContainerView;
    /**
     * Loading layout: shown when a new site is picked and hidden once updateAllJobFairData
     * receives the fair list.
     */
    private View mEmptyView;
    private View mJobResearchView;
    private View mJobFairHeadLayout;
    /**
     * Assigned only in setPresenter; it is null until then.
     */
    private JobFairContract.Presenter mPresenter;
    private TextView mPickSiteArea;

    public JobFairActivity() {
    }

    /**
     * Builds a JobFairFragment with an empty argument bundle.
     */
    public static JobFairFragment newInstance() {
        Bundle arg = new Bundle();
        JobFairFragment fragment = new JobFairFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built with this view; mPresenter itself is only assigned when
        // setPresenter is called.
        JobFairPresenter presenter = new JobFairPresenter(this);
    }

    @Override
    public void initView() {
        mJobFairHeadLayout = findViewById(R.id.job_fair_head_layout);
        mHeadAppBarLayout = (AppBarLayout) findViewById(R.id.job_com_detail_appbar_layout);
        mJobContainerView = findViewById(R.id.job_fair_item_container);
        mJobResearchView = findViewById(R.id.job_research_head);
        mEmptyView = findViewById(R.id.loading_status_layout);
        mTabLayout = (TabLayout) findViewById(R.id.job_fair_tabLayout);
        mPickSiteArea = (TextView) findViewById(R.id.head_title_other);
        mImageUpPop = (ImageView) findViewById(R.id.job_fair_up_pop_image);
        mFilterPopShadow = (TextView) findViewById(R.id.job_fair_pop_shadow);
        TextView titleContent = (TextView) findViewById(R.id.head_title_content);
        ImageButton imageButtonBack = (ImageButton) findViewById(R.id.head_title_back);
        LinearLayout upPop = (LinearLayout) findViewById(R.id.job_fair_up_pop);
        RecyclerView mRecycleView = (RecyclerView) findViewById(R.id.job_fair_recycleView);
        mEditTextSearch = (EditText) findViewById(R.id.job_fair_search_input);
        mTextViewSearch = (TextView) findViewById(R.id.job_fair_search_by_key);
        mImageDeleteInput = (ImageButton) findViewById(R.id.job_research_input_delete);

        titleContent.setText("现场招聘会");
        // The title bar's extra text acts as the site picker: it shows the stored site name with
        // an address icon on its right, and a click opens JobFairPickSiteActivity for a result.
        mPickSiteArea.setEnabled(true);
        mPickSiteArea.setText(getDefaultSite().getSiteName());
        mPickSiteArea.setTextSize(15f);
        mPickSiteArea.setTextColor(getResources().getColor(R.color.text_color_999999));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_job_detail_address);
        mPickSiteArea.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mPickSiteArea.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_5));
        mPickSiteArea.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        LineItemSpaceDecorator spaceDecorator = new LineItemSpaceDecorator();
        mRecycleView.addItemDecoration(spaceDecorator);

        mJobPosAdapter = new IndexPosAdapter(true);
        // Lets the adapter show its empty or loading view even while a header is present.
        mJobPosAdapter.setHeaderAndEmpty(true);
        mJobPosAdapter.bindToRecyclerView(mRecycleView);
        mJobPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendJobItem posItem = (RecommendJobItem) adapter.getItem(position);
                openToItemDetail(position);
            }
        });

        // Paging is driven by the presenter, which answers through loadMoreComplete or
        // loadMoreNoData.
        mJobPosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreFairPosList();
            }
        }, mRecycleView);

        imageButtonBack.setOnClickListener(this);
        upPop.setOnClickListener(this);
        mTextViewSearch.setOnClickListener(this);
        mImageDeleteInput.setOnClickListener(this);
        // Every edit updates the search controls: a trimmed, non-empty keyword shows the delete
        // button and enables the search label in the button color, and blank input hides the
        // button and greys the label out.
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = mEditTextSearch.getEditableText().toString().trim();
                boolean isEmpty = TextUtils.isEmpty(keyWord);
                mImageDeleteInput.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                mTextViewSearch.setTextColor(!isEmpty ? getResources().getColor(R.color.btn_color) : getResources().getColor(R.color.text_color_999999));
                mTextViewSearch.setEnabled(!isEmpty);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = mEditTextSearch.getEditableText().toString().trim();
                // Blank or whitespace-only input reloads the list with an empty keyword and strips
                // the leftover spaces from the box.
                if (TextUtils.isEmpty(keyWord)) {
                    updateFairItemPosByKeyWord();
                    mEditTextSearch.getEditableText().clear();
                }
            }
        });
        mEditTextSearch.setOnEditorActionListener(this);
        addTabLayoutListener();
    }

    private void showInputMethodManager(final EditText mEditTextSearch) {
        InputMethodManager inputMethodManager = (InputMethodManager) mEditTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEditTextSearch,
                InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Reads the site saved in SPUtils; onActivityResult overwrites it when the user picks another
     * site.
     */
    private FairSiteItem getDefaultSite() {
        return SPUtils.getInstance().getFairSiteResult();
    }

    /**
     * Passes the posNum of every loaded position, in list order, together with the clicked index,
     * so the detail screen can page through all of them starting at the tapped one.
     */
    public void openToItemDetail(int i) {
        ArrayList<String> posNumList = new ArrayList();
        for (RecommendJobItem recommendJobItem : mPresenter.getFairJobPosList()) {
            posNumList.add(recommendJobItem.getPosNum());
        }
        ActivityUtil.startActivity(JobItemListActivity.getBundle(posNumList, i, true, false), JobItemListActivity.class);

    }

    @Override
    public void setPresenter(JobFairContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public String getCurrentAreaCode() {
        return String.valueOf(getDefaultSite().getIreArea());
    }

    @Override
    public void updateAllJobFairData() {
        mEmptyView.setVisibility(View.GONE);
        List<String> datas = mPresenter.getJobFairNameList();

        layoutManager.scrollToPositionWithOffset(0, 0);
        mTabLayout.removeAllTabs();
        if (datas.size() > 0) {
            toggleEmptyView(false);
            for (String name : datas) {
                mTabLayout.addTab(mTabLayout.newTab().setText(name));
            }
            // 40 px margins on both sides, so each indicator hugs its title with even spacing.
            wrapTabIndicatorToTitle(mTabLayout, 40, 40);

        } else {
            toggleEmptyView(true);
            configJobDataEmptyView();
            mJobPosAdapter.setNewData(null);
        }

    }

    /**
     * true hides the fair header, search bar and fair container for the empty state, and false
     * shows them; the adapter's header-and-empty flag follows the same value.
     */
    private void toggleEmptyView(boolean setVisible) {
        mJobContainerView.setVisibility(setVisible ? View.GONE : View.VISIBLE);
        mJobResearchView.setVisibility(setVisible ? View.GONE : View.VISIBLE);
        mJobFairHeadLayout.setVisibility(setVisible ? View.GONE : View.VISIBLE);
        mJobPosAdapter.setHeaderAndEmpty(setVisible);
    }

    private void configJobDataEmptyView() {
        // The layout id is compared so the empty layout is only inflated when a different status
        // view, or none, is currently set.
        if (mJobPosAdapter.getEmptyView() == null
                || mJobPosAdapter.getEmptyViewLayoutId() != R.layout.layout_status_empty) {
            mJobPosAdapter.setEmptyView(R.layout.layout_status_empty);
        }
    }

    private void configJobLoadView() {
        // Same check as configJobDataEmptyView, for the loading layout.
        if (mJobPosAdapter.getEmptyView() == null
                || mJobPosAdapter.getEmptyViewLayoutId() != R.layout.layout_status_load) {
            mJobPosAdapter.setEmptyView(R.layout.layout_status_load);
        }
    }


    private void showFilterFairPop() {
        int tabCount = mTabLayout.getTabCount();
        // Without tabs there are no fair names to filter, so no popup opens.
        if (tabCount == 0) {
            return;
        }
        if (mFairFilterPop == null) {
            mFairFilterPop = new FilterJobFairPop(this, Gravity.TOP);
            mFairFilterPop.setOnFilterClickListener(new FilterJobFairPop.OnFilterClickListener() {
                @Override
                public void onFilterClick(int position) {
                    // Selecting the tab runs the tab listener, which swaps in that tab's fair
                    // page.
                    mTabLayout.getTabAt(position).select();
                }
            });
        }
        // The name list and dismiss listener are set again on every show, so the popup always
        // matches the current tabs.
        List<String> datalist = mPresenter.getJobFairNameList();
        mFairFilterPop.setFilterNameList(datalist);
        mFairFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterPopShadow.setVisibility(View.GONE);
            }
        });
        // The current tab position is passed in, presumably so the popup can mark the matching
        // entry.
        mFairFilterPop.show(mTabLayout, mImageUpPop, mTabLayout.getSelectedTabPosition());
        mFilterPopShadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFairItemJobData() {
        if (mJobPosAdapter != null) {
            mJobPosAdapter.setNewData(mPresenter.getFairJobPosList());
            mJobPosAdapter.disableLoadMoreIfNotFullPage();
        }
        configJobDataEmptyView();
    }

    @Override
    public void loadMoreComplete() {
        if (mJobPosAdapter != null) {
            mJobPosAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreNoData() {
        if (mJobPosAdapter != null) {
            mJobPosAdapter.loadMoreEnd();
        }
    }

    private void addTabLayoutListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab scrolls the list back to the top and expands the app bar before its
                // fair page is swapped in.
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
        // position indexes the presenter's name list, and that name is the key into the
        // presenter's full fair collection, so both must line up. Running pending transactions
        // first lets any earlier replace finish before this one. commitAllowingStateLoss still
        // works after the state has been saved. Registering this activity as the listener lets the
        // new page report its first fair id. Any exception, such as an index out of range, is only
        // printed.
        try {
            if (mPresenter.getJobFairNameList() != null && mPresenter.getJobFairNameList().size() > 0) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.executePendingTransactions();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                String key = mPresenter.getJobFairNameList().get(position);
                JobFairPageFragment jobFairPageFragment = JobFairPageFragment.newInstance(mPresenter.getAllJobFairList().get(key));
                jobFairPageFragment.setOnChangeFairItemChangeListener(this);
                transaction.replace(R.id.job_fair_item_container, jobFairPageFragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_fair_new;
    }


    /**
     * Expects the TabLayout's first child to be the strip that holds the tab views; otherwise
     * nothing changes. Each tab gets a transparent background, no minimum width, 10 px horizontal
     * padding and pixel margins. The first tab gets externalMargin at its start, the last gets it
     * at its end, and all others use internalMargin on both sides. With a single tab, only the
     * first-tab branch applies.
     */
    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin,
                                        int internalMargin) {
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = ((ViewGroup) tabStrip).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);
                tabView.setBackgroundColor(getResources().getColor(R.color.transparent));
                tabView.setMinimumWidth(0);
                tabView.setPadding(10, tabView.getPaddingTop(), 10,
                        tabView.getPaddingBottom());
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView
                            .getLayoutParams();
                    if (i == 0) {
                        settingMargin(layoutParams, externalMargin, internalMargin);
                    } else if (i == childCount - 1) {
                        settingMargin(layoutParams, internalMargin, externalMargin);
                    } else {
                        settingMargin(layoutParams, internalMargin, internalMargin);
                    }
                }
            }

            tabLayout.requestLayout();
        }
    }

    /**
     * On API 17 and above, relative start and end margins are set so right-to-left layouts mirror
     * correctly; older versions fall back to left and right.
     */
    private void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.job_fair_up_pop:
                showFilterFairPop();
                break;
            case R.id.head_title_other:
                // The current site is passed to the picker, and the chosen one returns in
                // onActivityResult under REQUEST_CODE_SITE.
                ActivityUtil.startActivityForResult(this, JobFairPickSiteActivity.newBundle(getDefaultSite()),
                        JobFairPickSiteActivity.REQUEST_CODE_SITE, JobFairPickSiteActivity.class);
                break;
            case R.id.job_fair_search_by_key:
                updateFairItemPosByKeyWord();
                break;
            case R.id.job_research_input_delete:
                // Clears the box, then reloads the current fair's positions with an empty keyword.
                mEditTextSearch.getEditableText().clear();
                updateFairItemPosByKeyWord();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFairItemChange(String jfId) {
        mEditTextSearch.getEditableText().clear();
        mJobPosAdapter.setNewData(null);
        configJobLoadView();
        mPresenter.getJobFairPosList(jfId, null, false);
    }

    /**
     * Searches inside the fair the presenter currently holds, using the trimmed text, which may be
     * empty.
     */
    public void updateFairItemPosByKeyWord() {
        String keyWord = mEditTextSearch.getEditableText().toString().trim();
        mPresenter.getJobFairPosList(mPresenter.getFairItemId(), keyWord, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 9: request code for picking the job fair site
            if (requestCode == JobFairPickSiteActivity.REQUEST_CODE_SITE) {
                // The old list is cleared, the header is expanded and reset, and the loading
                // layout stays up until the new fair list arrives.
                mJobPosAdapter.setNewData(null);
                mHeadAppBarLayout.setExpanded(true);
                mHeadAppBarLayout.scrollTo(0, 0);
                mEmptyView.setVisibility(View.VISIBLE);
                FairSiteItem serializableExtra = (FairSiteItem) data.getSerializableExtra("BUNDLE_KEY_FAIR_SITE");
                // An empty site name keeps the current label, but the site is saved and reloaded
                // either way.
                if (!TextUtils.isEmpty(serializableExtra.getSiteName())) {
                    mPickSiteArea.setText(serializableExtra.getSiteName());
                }
                // The site is saved before bindPresenter so that getDefaultSite and
                // getCurrentAreaCode already return the new site during the reload.
                SPUtils.getInstance().saveFairSiteResult(serializableExtra);
                mPresenter.bindPresenter();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the keyboard's search action, the keyboard is hidden, focus leaves the box and the
        // search runs; returning true consumes the action. Any other action returns false and gets
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) mEditTextSearch.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),//关闭键盘
                    InputMethodManager.HIDE_NOT_ALWAYS);
            mEditTextSearch.clearFocus();
            updateFairItemPosByKeyWord();
            return true;
        }

        return false;
    }

}
