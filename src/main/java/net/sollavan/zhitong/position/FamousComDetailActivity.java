/*
 * Shows one company's details in a collapsing app bar, with the name and a label line, above a tab
 * row and a ViewPager whose pages come from ComPageAdapter. initData builds a
 * JobComDetailPresenter for the company id from the launch bundle, and setPresenter stores
 * whatever presenter it is given and binds it. When data is ready, setComDetailsData hides the
 * loading view, sets up the pages and fills the header. Tabs and pages keep each other in step
 * through onTabSelected and onPageSelected, and onNewIntent can switch to another company or tab.
 */
package net.sollavan.zhitong.position;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ComDetailBean;
import net.sollavan.zhitong.data.result.ComDetailResult;
import net.sollavan.zhitong.position.Presenter.ComPageAdapter;
import net.sollavan.zhitong.position.Presenter.JobComDetailPresenter;
import net.sollavan.zhitong.position.contract.JobComDetailContract;
import net.sollavan.zhitong.util.LogUtil;

public class FamousComDetailActivity extends BaseActivity implements JobComDetailContract.View, TabLayout.OnTabSelectedListener {

	private static final String BUNDLE_KEY_TAB_INDEX = "BUNDLE_KEY_TAB_INDEX";
	private static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";

	/**
	 * Each factory puts only one key into the bundle; onNewIntent reads both keys from whatever
	 * bundle arrives.
	 */
	public static Bundle newBundle(String comId) {
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_KEY_COM_ID, comId);
		return bundle;
	}

	/**
	 * Only onNewIntent reads the tab key, because initData ignores it, so a first launch always
	 * starts on tab 0.
	 */
	public static Bundle newBundle(int tabIndex) {
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_KEY_TAB_INDEX, tabIndex);
		return bundle;
	}

	@BindView(R.id.loading_status_layout)
	View mLoadStatusView;
	@BindView(R.id.mTabLayout)
	TabLayout mTabLayout;
	@BindView(R.id.job_com_detail_viewPager)
	ViewPager mViewPager;
	@BindView(R.id.job_com_detail_appbar_layout)
	AppBarLayout mAppbarLayout;
	@BindView(R.id.job_com_detail_toolbar_layout)
	CollapsingToolbarLayout mToolbarLayout;
	@BindView(R.id.job_com_detail_name)
	TextView mTextViewComName;
	@BindView(R.id.job_com_detail_company_label)
	TextView mTextViewComLabel;
	@BindView(R.id.head_title_back)
	ImageButton mHeadTitleBack;

	private JobComDetailContract.Presenter presenter;
	private String comId;
	/**
	 * Applied to the ViewPager in setComDetailsData, and in onNewIntent once tabs exist, so a tab
	 * asked for before the data arrives is not lost.
	 */
	private int tabIndex = 0;

	@Override
	protected int getStatusBarColor() {
		return R.color.color_transparent;
	}

	@Override
	protected boolean isFitSystemWindow() {
		return false;
	}

	@Override
	protected boolean isLightMode() {
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String comId = extras.getString(BUNDLE_KEY_COM_ID);
			if (comId != null) {
				this.comId = comId;
				// Reloads the detail for the new id, and the loading view stays visible until
				// setComDetailsData hides it again.
				this.presenter.updateComDetailParams(comId);
				mLoadStatusView.setVisibility(View.VISIBLE);
			}
			// A missing tab key gives 0, so an intent carrying only a company id also goes back to
			// the first tab.
			tabIndex = extras.getInt(BUNDLE_KEY_TAB_INDEX, 0);
		}

		// Paging happens only once tabs exist; otherwise setComDetailsData applies the kept tabIndex.
		if (mTabLayout.getTabCount() > 0) {
			mViewPager.setCurrentItem(tabIndex);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_com_famous;
	}

	@Override
	public void initData(Bundle bundle) {
		LogUtil.takeBehaviorLog(null, "/FamousComDetail", null, null);
		if (bundle != null) {
			this.comId = bundle.getString(BUNDLE_KEY_COM_ID);
		}
		// The instance is not kept here; the presenter field is set only through setPresenter.
		new JobComDetailPresenter(this, this.comId);
	}

	@Override
	public void initView() {
		//选中Tab时切换ViewPager页面
		mTabLayout.addOnTabSelectedListener(this);
		//设置AppBar滚动监听,AppBar滚动时ToolbarLayout 状态
		mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// An offset of 0 means the bar is fully expanded: the large name view shows, the
				// collapsing title is off, and the back icon turns white through its selected
				// state. Any other offset hides the name, shows the toolbar title and tints the
				// icon gray.
				if (verticalOffset == 0) {
					mTextViewComName.setVisibility(View.VISIBLE);
					mToolbarLayout.setTitleEnabled(false);
					mHeadTitleBack.setSelected(true);
				} else {
					mTextViewComName.setVisibility(View.INVISIBLE);
					mToolbarLayout.setTitleEnabled(true);
					mHeadTitleBack.setSelected(false);
				}
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Selects the matching tab after a swipe, which in turn calls onTabSelected with
				// the same position.
				mTabLayout.getTabAt(position).select();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		wrapTabIndicatorToTitle(mTabLayout);
		configHeadBackIcon();
	}

	private void configHeadBackIcon() {
		// mutate() gives this button its own drawable state, so the tint does not change other
		// uses of the same icon resource.
		Drawable drawable = getResources().getDrawable(R.mipmap.icon_back_left).mutate();
		int activeColor = getResources().getColor(R.color.white);
		int nomalColor = getResources().getColor(R.color.text_color_666666);
		// The first state set that matches wins: selected gives white, and unselected or any other
		// state gives the gray text color.
		DrawableCompat.setTintList(drawable, new ColorStateList(new int[][]{
				new int[]{android.R.attr.state_selected},
				new int[]{-android.R.attr.state_selected},
				new int[]{}
		}, new int[]{
				activeColor,
				nomalColor,
				nomalColor
		}));
		mHeadTitleBack.setImageDrawable(drawable);
	}

	@Override
	public void setPresenter(JobComDetailContract.Presenter presenter) {
		this.presenter = presenter;
		// The field is assigned before bindPresenter, so methods called while binding can already
		// reach this.presenter.
		this.presenter.bindPresenter();
	}

	@Override
	public void setComDetailsData() {
		mLoadStatusView.setVisibility(View.GONE);
		ComDetailResult comDetailResult = this.presenter.getComDetailResult();
		ComPageAdapter adapter = new ComPageAdapter(getSupportFragmentManager(), comDetailResult.getComDetail(), true);
		mViewPager.setAdapter(adapter);
		// Opens the tab kept in tabIndex, which may have come from onNewIntent before any tabs
		// existed.
		mViewPager.setCurrentItem(tabIndex);

		ComDetailBean comDetail = comDetailResult.getComDetail();

		mToolbarLayout.setTitle(comDetail.getComName());
		mTextViewComName.setText(comDetail.getComName());

		mTextViewComLabel.setText(getComLabel(comDetail));
	}

	@Override
	public void loadMorePosHasNoData() {
	}

	//拼接公司标签 (行业 \ 公司规模 \ 人) 一级标签
	private String getComLabel(ComDetailBean bean) {
		if (bean != null) {
			final String LABEL_LINE = "丨";
			StringBuilder text = new StringBuilder();
			if (!TextUtils.isEmpty(bean.getIndustryStr())) {
				text.append(bean.getIndustryStr()).append(LABEL_LINE);
			}
			if (!TextUtils.isEmpty(bean.getEmployeeNumber())) {
				text.append(bean.getEmployeeNumber()).append("人").append(LABEL_LINE);
			}
			// Text that is not empty always ends with the separator, so this check only stops the
			// trim on an empty builder.
			if (text.length() > LABEL_LINE.length()) {
				return text.substring(0, text.length() - LABEL_LINE.length());
			}
			return text.toString();
		}
		return "";
	}

	@Override
	public void loadPosDataCallBack() {
	}

	@Override
	public void loadPosDataCallBackFirst() {
	}

	@Override
	public void loadNoComDetailsData() {
	}

	@Override
	public void setComAttention(boolean followStatus) {
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// A tap on a tab pages the ViewPager to the same position.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@OnClick({R.id.head_title_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_title_back:
				finish();
				break;
			default:
				break;
		}
	}

	//设置指示器下划线与标题宽度相同（带有分割线的状态）
	public void wrapTabIndicatorToTitle(TabLayout tabLayout) {
		// Expects the TabLayout's first child to be the strip that holds the tab views; with any
		// other layout nothing changes.
		View tabStrip = tabLayout.getChildAt(0);
		if (tabStrip instanceof LinearLayout) {
			LinearLayout tabStripLayout = (LinearLayout) tabStrip;
			// SHOW_DIVIDER_MIDDLE draws the divider only between tabs, not at either end.
			tabStripLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_linea_divider_portal_marign_large));
			tabStripLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			//设置Tab文字背景
			int tabChildCount = tabStripLayout.getChildCount();
			// Only tabs already in the strip when this runs get the transparent background.
			for (int i = 0; i < tabChildCount; i++) {
				View child = tabStripLayout.getChildAt(i);
				child.setBackgroundColor(getResources().getColor(R.color.transparent));
			}

			tabLayout.requestLayout();
		}
	}


}
