/*
 * Shows job fairs for the saved site as a row of tabs, one per fair name from the presenter, with
 * a searchable, paged list of positions below them. setPresenter stores the presenter and calls
 * bindPresenter at once, and updateAllJobFairData rebuilds the tabs from the presenter's fair name
 * list. Selecting a tab swaps in a JobFairPageFragment child for that fair, and this fragment is
 * registered as its change listener. onFairItemChange and the keyword search both ask the
 * presenter for position lists, and updateFairItemJobData pushes the results into the adapter.
 * Picking a new site saves it through SPUtils and calls bindPresenter again.
 */
package net.sollavan.zhitong.hire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.position.FilterJobFairPop;
import net.sollavan.zhitong.position.JobFairPageFragment;
import net.sollavan.zhitong.position.JobFairPickSiteActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.position.Presenter.JobFairPresenter;
import net.sollavan.zhitong.position.adapter.RecommendPositionListAdapter;
import net.sollavan.zhitong.position.contract.JobFairContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

/**
 * 招聘会页面.
 */
public class JobFairFragment extends BaseFragment implements JobFairContract.View,
		View.OnClickListener, JobFairPageFragment.JobFairItemChangeListener, TextView.OnEditorActionListener {

	/**
	 * Dim overlay made visible when the filter popup is prepared and hidden again by the popup's
	 * dismiss listener.
	 */
	private TextView mFilterPopShadow;
	private AppBarLayout mHeadAppBarLayout;
	private TabLayout mTabLayout;
	private TextView mPickSiteArea;
	private RecommendPositionListAdapter mJobPosAdapter;
	/**
	 * Fair header, container for the child page fragment, and search bar; toggleEmptyView shows or
	 * hides all three together.
	 */
	private View mJobFairHeadLayout,mJobContainerView,mJobResearchView;
	/**
	 * Loading status layout: hidden once fair data arrives in updateAllJobFairData and shown again
	 * when a new site is picked.
	 */
	private View mEmptyView;
	private FilterJobFairPop mFairFilterPop;
	private JobFairContract.Presenter mPresenter;
	/**
	 * Set from the fragment arguments in handleBundle; when true, initView restyles the header and
	 * makes the back button finish the activity.
	 */
	private Boolean mIsFromComDetail = false;
	private EditText mEditTextSearch;
	private TextView mTextViewSearch;
	private ImageButton mImageDeleteInput;
	/**
	 * Last trimmed search text; handed to the presenter with each search and to the adapter on
	 * each list refresh.
	 */
	private String keyword = "";
	/**
	 * Kept as a field so tab changes and fair reloads can scroll the list back to the top.
	 */
	private LinearLayoutManager layoutManager;
	private static String BUNDLE_KEY_IS_FROM_COM_DETAIL = "BUNDLE_KEY_IS_FROM_COM_DETAIL";

	@Override
	public int getLayoutId() {
		return R.layout.activity_job_fair_fragment_new;
	}

	/**
	 * Stores the flag in the fragment arguments, which Android keeps when it recreates the
	 * fragment.
	 */
	public static JobFairFragment newInstance(Boolean formDetail) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(BUNDLE_KEY_IS_FROM_COM_DETAIL, formDetail);
		JobFairFragment fragment = new JobFairFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static JobFairFragment newInstance() {
		return newInstance(false);
	}

	@Override
	protected void handleBundle(Bundle bundle) {
		super.handleBundle(bundle);
		// The bundle passed in is replaced by the arguments; with no arguments the flag keeps its
		// default of false.
		bundle = getArguments();
		if (bundle != null) {
			mIsFromComDetail = bundle.getBoolean(BUNDLE_KEY_IS_FROM_COM_DETAIL);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Rebinds the presenter when the fragment becomes visible again, so fair data is reloaded;
		// the null check covers a hide or show before any presenter is set.
		if (!hidden && mPresenter != null) {
			mPresenter.bindPresenter();
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The instance is not kept here; the only presenter reference stored is whatever
		// setPresenter receives.
		new JobFairPresenter(this);
	}

	@RequiresApi(api = Build.VERSION_CODES.P)
	@Override
	public void initView() {
		mJobFairHeadLayout = contentView.findViewById(R.id.job_fair_head_layout);
		mHeadAppBarLayout = contentView.findViewById(R.id.job_com_detail_appbar_layout);
		mJobContainerView = contentView.findViewById(R.id.job_fair_item_container);
		mJobResearchView = contentView.findViewById(R.id.job_research_head);
		mEmptyView = contentView.findViewById(R.id.loading_status_layout);
		mTabLayout = contentView.findViewById(R.id.job_fair_tabLayout);
		mPickSiteArea = contentView.findViewById(R.id.head_title_other);
		mFilterPopShadow = contentView.findViewById(R.id.job_fair_pop_shadow);
		RecyclerView recyclerView = contentView.findViewById(R.id.job_fair_recycleView);
		mEditTextSearch = contentView.findViewById(R.id.job_fair_search_input);
		mTextViewSearch = contentView.findViewById(R.id.job_fair_search_by_key);
		mImageDeleteInput = contentView.findViewById(R.id.job_research_input_delete);
		layoutManager = new LinearLayoutManager(getActivity());
		LinearLayout headerLayout = contentView.findViewById(R.id.header_layout);
		// Pads the header by the status bar height; if that lookup throws, the error is printed
		// and the header keeps its padding.
		try {
			headerLayout.setPadding(0, ResourceUtils.getStateBar(getActivity()), 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageButton backBtn = contentView.findViewById(R.id.head_title_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Default back action; in detail mode this listener is replaced by the fragment's
				// onClick, which finishes the activity instead.
				getActivity().onBackPressed();
			}
		});
		TextView titleContentTv = contentView.findViewById(R.id.head_title_content);
		//从详情页进入时调整头部样式
		if (mIsFromComDetail) {
			// Detail mode drops the status bar padding, uses a white header, centres a black 17sp
			// title and shows the site with a grey colour and an address icon on its right.
			headerLayout.setPadding(0, 0, 0, 0);
			headerLayout.setBackgroundResource(R.color.white);
			RelativeLayout layoutHead = contentView.findViewById(R.id.head_common_layout);
			layoutHead.setPadding(0, 0, (int) getResources().getDimension(R.dimen.dp_18), 0);
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(this);
			//设置标题样式
			titleContentTv.setTextColor(ResourceUtils.getColor(R.color.text_color_black));
			titleContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleContentTv.setLayoutParams(layoutParams);
			//设置地址样式
			mPickSiteArea.setTextColor(getResources().getColor(R.color.text_color_999999));
			Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_job_detail_address);
			mPickSiteArea.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
			mPickSiteArea.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_5));
		}

		// The label starts from the saved site; it changes only after a site is picked in
		// onActivityResult.
		mPickSiteArea.setText(getDefaultSite().getSiteName());
		mPickSiteArea.setOnClickListener(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Adds an 8dp gap below every list item.
				outRect.bottom = (int) getResources().getDimension(R.dimen.dp_8);
			}
		});
		mJobPosAdapter = new RecommendPositionListAdapter(true);
		// toggleEmptyView later flips this flag to match whether any fair exists.
		mJobPosAdapter.setHeaderAndEmpty(true);
		mJobPosAdapter.bindToRecyclerView(recyclerView);
		mJobPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The cast assumes the adapter only holds RecommendJobItem entries.
				RecommendJobItem jobItem = (RecommendJobItem) adapter.getItem(position);
				LogUtil.takeBehaviorLog("per:app:recruit:enterPosDetail", "posId", jobItem.getPosId());
				openToItemDetail(jobItem);
			}
		});
		mJobPosAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Asks the presenter for the next page; the adapter's load-more state is finished
				// through loadMoreComplete or loadMoreNoData.
				mPresenter.loadMoreFairPosList();
			}
		}, recyclerView);
		mTextViewSearch.setOnClickListener(this);
		mImageDeleteInput.setOnClickListener(this);
		mEditTextSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Text that is empty after trimming, such as "   ", hides the delete button and
				// turns the search button grey and disabled.
				boolean isEmpty = TextUtils.isEmpty(mEditTextSearch.getEditableText().toString().trim());
				mImageDeleteInput.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
				mTextViewSearch.setTextColor(isEmpty ? getResources().getColor(R.color.color_per_deep_gray) : getResources().getColor(R.color.color_per_blue));
				mTextViewSearch.setEnabled(!isEmpty);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// When the field becomes blank, the search runs again with an empty keyword so the
				// unfiltered list returns, and any leftover whitespace is cleared.
				if (TextUtils.isEmpty(mEditTextSearch.getEditableText().toString().trim())) {
					updateFairItemPosByKeyWord();
					mEditTextSearch.getEditableText().clear();
				}

			}
		});
		mEditTextSearch.setOnEditorActionListener(this);
		addTabLayoutListener();
	}

	private void showInputMethodManager(EditText editText) {
		// Asks the input method to show the keyboard for the given field without forcing it.
		InputMethodManager inputMethodManager = (InputMethodManager) mEditTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//软键盘
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	private FairSiteItem getDefaultSite() {
		// The site last saved through SPUtils; it feeds the site label, the area code and the
		// preselection in the site picker.
		return SPUtils.getInstance().getFairSiteResult();
	}

	/**
	 * Collects the posNum of every loaded position in order and the index of the clicked one, then
	 * opens JobItemListActivity with both. Example: posNums A, B, C and a click on B give the list
	 * [A, B, C] and position 1; with no match the position stays 0, and with duplicates the last
	 * match wins.
	 */
	public void openToItemDetail(RecommendJobItem detailItem) {
		//将列表中职位posNum放入数组
		ArrayList<String> posNumList = new ArrayList<>();
		//当前位置
		int position = 0;
		for (RecommendJobItem item : mPresenter.getFairJobPosList()) {
			posNumList.add(item.getPosNum());
			if (item.getPosNum().equals(detailItem.getPosNum())) {
				position = mPresenter.getFairJobPosList().indexOf(item);
			}
		}
		ActivityUtil.startActivity(JobItemListActivity.getBundle(posNumList, position, true, false), JobItemListActivity.class);
	}

	@Override
	public void setPresenter(JobFairContract.Presenter presenter) {
		// Binding happens as soon as the presenter is set, so this is where the first fair load is
		// started.
		mPresenter = presenter;
		mPresenter.bindPresenter();
	}

	@Override
	public String getCurrentAreaCode() {
		// Area code of the saved site, turned into a string.
		return String.valueOf(getDefaultSite().getIreArea());
	}

	private TabLayout.Tab getTab(String text) {
		// Each tab uses a custom view; the tab listener later looks up fair_date_item_text and
		// view_underLine inside it, so the layout must contain both ids.
		TabLayout.Tab tab = mTabLayout.newTab();
		tab.setCustomView(R.layout.ease_layout_fair_date_tab);
		TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.fair_date_item_text);
		tabText.setText(text);
		return tab;
	}


	@Override
	public void updateAllJobFairData() {
		mEmptyView.setVisibility(View.GONE);
		List<String> fairNameList = mPresenter.getJobFairNameList();
		// Scrolls the list to the top and drops all old tabs before rebuilding. Adding the first
		// tab to an empty TabLayout selects it, which fires onTabSelected and loads that fair's
		// page.
		layoutManager.scrollToPositionWithOffset(0,0);
		mTabLayout.removeAllTabs();
		if (fairNameList.size() > 0) {
			toggleEmptyView(false);
			for (String text : fairNameList) {
				mTabLayout.addTab(getTab(text));
			}
			// No outer margin on the strip ends, 8dp between neighbouring tabs.
			wrapTabIndicatorToTitle(mTabLayout, 0, (int) getResources().getDimension(R.dimen.dp_8));
		} else {
			// With no fairs, the content is hidden, the empty layout gets the "no fair in this
			// area" text and the list is cleared.
			toggleEmptyView(true);
			configJobDataEmptyView();
			mJobPosAdapter.setNewData(null);
		}
	}

	/**
	 * Shows or hides the header, page container and search bar together and keeps the adapter's
	 * header-and-empty flag in step.
	 */
	private void toggleEmptyView(boolean isEmpty) {
		mJobContainerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mJobResearchView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mJobFairHeadLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mJobPosAdapter.setHeaderAndEmpty(isEmpty);
	}

	private void configJobDataEmptyView() {
		// Reuses the current empty view if it is already the empty layout; otherwise, for example
		// after configJobLoadView, the empty layout is swapped in.
		if (mJobPosAdapter.getEmptyView() == null || mJobPosAdapter.getEmptyViewLayoutId() != R.layout.layout_status_empty) {
			mJobPosAdapter.setEmptyView(R.layout.layout_status_empty);
		}
		View jobEmptyView = mJobPosAdapter.getEmptyView();
		TextView tvTitle = jobEmptyView.findViewById(R.id.tv_empty_title);
		TextView tvContent = jobEmptyView.findViewById(R.id.tv_empty_cont);
		CollapsingToolbarLayout collapsingToolbarLayout=contentView.findViewById(R.id.job_fair_item_collapsingToolbarLayout);

		// With fairs but no matching positions, the collapsing area gets a fixed height of 386mm
		// converted to pixels and the text suggests other conditions; with no fairs at all it
		// wraps its content and says no fair is announced for this area yet.
		if (mPresenter.getJobFairNameList().size() > 0) {
			AppBarLayout.LayoutParams params=new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.mm2px(getContext(),386f));
			collapsingToolbarLayout.setLayoutParams(params);
			tvTitle.setText("没有找到符合条件的结果");
			tvContent.setText("建议换个条件再试试");
		} else {
			AppBarLayout.LayoutParams params=new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			collapsingToolbarLayout.setLayoutParams(params);
			tvTitle.setText("该地区暂时没有招聘会预告");
			tvContent.setText("敬请期待");
		}
	}

	/**
	 * Swaps in the loading layout as the adapter's empty view while the list is cleared and
	 * waiting for new positions.
	 */
	private void configJobLoadView() {
		if (mJobPosAdapter.getEmptyView() == null
				|| mJobPosAdapter.getEmptyViewLayoutId() != R.layout.layout_status_load) {
			mJobPosAdapter.setEmptyView(R.layout.layout_status_load);
		}
	}

	private void showFilterFairPop() {
		// With no tabs there is nothing to filter, so nothing is prepared.
		if (mTabLayout.getTabCount() == 0) {
			return;
		}
		// The popup is created once; choosing an entry selects the tab at that index, which runs
		// the tab listener and loads that fair.
		if (mFairFilterPop == null) {
			mFairFilterPop = new FilterJobFairPop(getActivity(), Gravity.TOP);
			mFairFilterPop.setOnFilterClickListener(new FilterJobFairPop.OnFilterClickListener() {
				@Override
				public void onFilterClick(int position) {
					mTabLayout.getTabAt(position).select();
				}
			});
		}
		// The name list is refreshed on every call, since bindPresenter may have replaced the
		// fairs.
		mFairFilterPop.setFilterNameList(mPresenter.getJobFairNameList());
		mFairFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mFilterPopShadow.setVisibility(View.GONE);
			}
		});
		mFilterPopShadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateFairItemJobData() {
		if (mJobPosAdapter != null) {
			// Keyword and list are set together, so the adapter always refreshes with the keyword
			// that produced the list.
			mJobPosAdapter.setKeyWord(keyword);
			mJobPosAdapter.setNewData(mPresenter.getFairJobPosList());
			// Turns load-more off when the first page does not fill the screen.
			mJobPosAdapter.disableLoadMoreIfNotFullPage();
		}
		// Switches the empty view back to the "no results" layout so an empty result no longer
		// shows the loading layout.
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
				// Selected tab: underline shown, title 18sp bold; the list scrolls to the top and
				// the app bar expands so the new fair starts at the top.
				TextView selectTab = (TextView) tab.getCustomView().findViewById(R.id.fair_date_item_text);
				View viewunderLine = tab.getCustomView().findViewById(R.id.view_underLine);
				viewunderLine.setVisibility(View.VISIBLE);
				selectTab.setTextSize(18);
				selectTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				layoutManager.scrollToPositionWithOffset(0,0);
				mHeadAppBarLayout.setExpanded(true);
				replaceFairItemData(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// Unselected tab: title back to 14sp normal; the underline goes INVISIBLE rather
				// than GONE, so it still takes up its space.
				TextView unSelectTab = (TextView) tab.getCustomView().findViewById(R.id.fair_date_item_text);
				View viewunderLine = tab.getCustomView().findViewById(R.id.view_underLine);
				viewunderLine.setVisibility(View.INVISIBLE);
				unSelectTab.setTextSize(14);
				unSelectTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	private void replaceFairItemData(int position) {
		// A detached fragment has no usable child manager, so nothing is replaced.
		if (isDetached()) {
			return;
		}
		try {
			if (mPresenter.getJobFairNameList() != null && mPresenter.getJobFairNameList().size() > 0) {
				FragmentManager childFragmentManager = getChildFragmentManager();
				// Runs pending transactions first so an earlier replace has finished before the
				// next one starts.
				childFragmentManager.executePendingTransactions();
				FragmentTransaction transaction = childFragmentManager.beginTransaction();
				// The tab's name is used as the key into getAllJobFairList to build the child page
				// for that fair.
				String fairId = mPresenter.getJobFairNameList().get(position);
				JobFairPageFragment pageFragment = JobFairPageFragment.newInstance(mPresenter.getAllJobFairList().get(fairId));
				pageFragment.setOnChangeFairItemChangeListener(this);
				transaction.replace(R.id.job_fair_item_container, pageFragment);
				// Allowing state loss keeps a commit made after the state is saved from throwing;
				// any other exception is printed and the current child stays.
				transaction.commitAllowingStateLoss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 修改tab的长度
	 */
	public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin, int internalMargin) {
		// The tab strip is the TabLayout's first child. Zero minimum width and horizontal padding
		// let each tab, and its indicator, wrap its title. The first tab gets external then
		// internal margin, the last internal then external, and middle tabs internal on both
		// sides. Example with external 0 and internal 8: three tabs get (0,8), (8,8) and (8,0),
		// while a single tab takes the first branch and gets (0,8).
		View tabStrip = tabLayout.getChildAt(0);
		if (tabStrip instanceof ViewGroup) {
			ViewGroup tabStripGroup = (ViewGroup) tabStrip;
			int childCount = tabStripGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View tabView = tabStripGroup.getChildAt(i);
				//set minimum width to 0 for instead for small texts, indicator is not wrapped as expected
				tabView.setBackgroundColor(getResources().getColor(R.color.transparent));
				tabView.setMinimumWidth(0);
				// set padding to 0 for wrapping indicator as title
				tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
				// setting custom margin between tabs
				if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
					if (i == 0) {
						// left
						settingMargin(layoutParams, externalMargin, internalMargin);
					} else if (i == childCount - 1) {
						// right
						settingMargin(layoutParams, internalMargin, externalMargin);
					} else {
						// internal
						settingMargin(layoutParams, internalMargin, internalMargin);
					}
				}
			}

			// Relayout so the changed margins and padding take effect.
			tabLayout.requestLayout();
		}
	}

	/**
	 * 设置间距
	 */
	private void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
		// Start and end margins respect right-to-left layouts on API 17 and later; older versions
		// only have left and right.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.setMarginStart(start);
			layoutParams.setMarginEnd(end);
		} else {
			layoutParams.leftMargin = start;
			layoutParams.rightMargin = end;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Reached only in detail mode, where initView points the back button at this listener.
			case R.id.head_title_back:
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;
			case R.id.head_title_other:
				// Opens the site picker preselected with the saved site; the choice comes back in
				// onActivityResult.
				ActivityUtil.startActivityForResult(this, JobFairPickSiteActivity.newBundle(getDefaultSite()), JobFairPickSiteActivity.class, JobFairPickSiteActivity.REQUEST_CODE_SITE);
				break;
			case R.id.job_fair_up_pop:
				showFilterFairPop();
				break;
			case R.id.job_fair_search_by_key:
				updateFairItemPosByKeyWord();
				break;
			case R.id.job_research_input_delete:
				// Clearing the text also fires the text watcher, which runs its own empty-keyword
				// search.
				mEditTextSearch.getEditableText().clear();
				updateFairItemPosByKeyWord();
				break;
		}
	}

	@Override
	public void onFairItemChange(String fairItemId) {
		// Resets the search text and empties the list, showing the loading layout until the new
		// fair's positions arrive, then requests them with no keyword.
		mEditTextSearch.getEditableText().clear();
		mJobPosAdapter.setNewData(null);
		configJobLoadView();
		mPresenter.getJobFairPosList(fairItemId, null, false);
	}

	public void updateFairItemPosByKeyWord() {
		// Trimmed keyword for the fair the presenter currently holds; an empty keyword is passed
		// as an empty string, not null.
		keyword = mEditTextSearch.getEditableText().toString().trim();
		mPresenter.getJobFairPosList(mPresenter.getFairItemId(), keyword, true);
	}

	@Override
	public boolean onEditorAction(TextView editView, int actionId, KeyEvent event) {
		// Only the keyboard's search action is handled: it hides the keyboard, drops focus, runs
		// the search and returns true to consume the event. Any other action returns false and is
		// left to default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) mEditTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			mEditTextSearch.clearFocus();
			updateFairItemPosByKeyWord();
			return true;
		}
		return false;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result that carries data and comes from the site request is handled.
		if (resultCode == Activity.RESULT_OK && data != null) {
			//切换地点
			if (requestCode == JobFairPickSiteActivity.REQUEST_CODE_SITE) {
				// The old list is cleared, the header is expanded and scrolled back, and the
				// loading view shows while the new site's fairs load.
				mJobPosAdapter.setNewData(null);
				mHeadAppBarLayout.setExpanded(true);
				mHeadAppBarLayout.scrollTo(0,0);
				mEmptyView.setVisibility(View.VISIBLE);
				FairSiteItem item = (FairSiteItem) data.getSerializableExtra("BUNDLE_KEY_FAIR_SITE");
				// The label changes only when the new site has a non-empty name, but the site is
				// saved either way.
				if (!TextUtils.isEmpty(item.getSiteName())) {
					mPickSiteArea.setText(item.getSiteName());
				}
				// The site must be saved before bindPresenter, because getDefaultSite and
				// getCurrentAreaCode read the saved site.
				SPUtils.getInstance().saveFairSiteResult(item);
				mPresenter.bindPresenter();
			}
		}
	}
}
