/*
 * Shows one company's detail page. initData takes the company id from saved state or from a
 * deep-link `comId` query parameter, and constructs the presenter with this view and that id.
 * setPresenter stores the presenter and binds it. setComDetailsData then fills the header views,
 * the logo and a tabbed ViewPager from the presenter's result. Tabs and pages select each other.
 * App-bar scrolling switches the title between the fixed label and the company name. onNewIntent
 * reuses the same screen for another company by reloading through the presenter.
 */
package com.talvoto.zhitong.position;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ComDetailBean;
import com.talvoto.zhitong.data.result.ComDetailResult;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.position.Presenter.ComPageAdapter;
import com.talvoto.zhitong.position.Presenter.JobComDetailPresenter;
import com.talvoto.zhitong.position.contract.JobComDetailContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * Acts as the contract view, the click handler for back, VR and follow, the tab listener, and the
 * listener that relabels the positions tab.
 */
public class JobComDetailActivity extends BaseActivity implements View.OnClickListener,
                                                                  JobComDetailContract.View, TabLayout.OnTabSelectedListener,
                                                                  ComPosFragment.UpdatePosNumListener {

    /**
     * Assigned only in setPresenter. onNewIntent, setComDetailsData and onClick dereference it, so
     * they depend on setPresenter having run first.
     */
    private JobComDetailContract.Presenter presenter;

    private TextView mComNameTV;
    private TextView mComTypeTV;
    private TextView mComPropertiesTV;
    private TextView mComNumTV;
    private TextView mTextViewFairName;
    private CheckedTextView mComAttentionCTV;
    private ImageView mImageViewLog;
    private TextView mTextViewAgentRecruit;

    private TextView mTextViewTitle;

    private TextView mVRQuanjing; // VR全景

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    private View mLoadStatusView;

    /**
     * These keys are shared by both newBundle overloads, onNewIntent and the saved-state read in
     * initData.
     */
    private static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";
    private static final String BUNDLE_KEY_IS_SHOW_POS_LIST = "BUNDLE_KEY_IS_SHOW_POS_LIST";

    private String comId;
    /**
     * When true, setComDetailsData selects tab index 1 once data has loaded.
     */
    private boolean isShowPosList  = false ;//用于判断是否显示职位列表信息

    private AppBarLayout mAppbarLayout;
    private FrameLayout mFlLogo;
    /**
     * These are filled in initView and compared with the company name's screen position in the
     * app-bar offset listener.
     */
    private int heightTvComName;    //公司名高度
    private int heightFlComLogo;    //Logo信息高度
    /**
     * Zero means the starting screen position of the company name has not been recorded yet.
     */
    private int heightStart;

    /**
     * The flag is left out here, so getBoolean in onNewIntent reads false for bundles built by
     * this overload.
     */
    public static Bundle newBundle(String comId){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_COM_ID, comId);
        return bundle;
    }

    public static Bundle newBundle(String comId, boolean isShowPosList) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_COM_ID, comId);
        bundle.putBoolean(BUNDLE_KEY_IS_SHOW_POS_LIST, isShowPosList);
        return bundle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The id and flag are overwritten only when the new intent carries extras. A bundle
        // without the flag resets isShowPosList to false.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            comId =  extras.getString(BUNDLE_KEY_COM_ID);
            isShowPosList = extras.getBoolean(BUNDLE_KEY_IS_SHOW_POS_LIST);
        }
        // The loading view is shown again before the reload. setComDetailsData hides it when the
        // new data arrives.
        mLoadStatusView.setVisibility(View.VISIBLE);
        presenter.updateComDetailParams(comId);
        // Selecting the first tab also moves the pager back to page 0 through onTabSelected.
        if(mTabLayout.getTabCount() > 0){
            mTabLayout.getTabAt(0).select();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (savedInstanceState != null){
            comId = savedInstanceState.getString(BUNDLE_KEY_COM_ID);
            isShowPosList = savedInstanceState.getBoolean(BUNDLE_KEY_IS_SHOW_POS_LIST);
        }

        // 通过链接打开时，从链接参数中读取公司ID
        Uri data = getIntent().getData();
        // A deep link takes precedence over any id restored from saved state.
        if (data != null) {
            comId = data.getQueryParameter("comId");
        }

        // The presenter is built here, but the field is set only when setPresenter is called.
        new JobComDetailPresenter(this, comId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_detail;
    }

    @Override
    public void initView() {
        mAppbarLayout = findViewById(R.id.job_com_detail_appbar_layout);
        mComNameTV = findViewById(R.id.job_detail_com_name);
        mComTypeTV = findViewById(R.id.job_detail_com_type);
        mComPropertiesTV = findViewById(R.id.job_detail_com_properties);
        mComNumTV = findViewById(R.id.job_detail_com_num);
        mTextViewFairName = findViewById(R.id.job_detail_com_fairName);
        mComAttentionCTV = findViewById(R.id.job_detail_com_attention);
        mTabLayout = findViewById(R.id.mTabLayout);
        mImageViewLog = findViewById(R.id.job_detail_com_log);
        mTextViewAgentRecruit = findViewById(R.id.job_detail_com_agent);
        mViewPager = findViewById(R.id.job_com_detail_viewPager);
        mLoadStatusView = findViewById(R.id.loading_status_layout);
        mFlLogo = findViewById(R.id.fl_logo);
        mTextViewTitle = findViewById(R.id.head_title_content);
        mTextViewTitle.setText("企业详情页");

        mVRQuanjing = (TextView) findViewById(R.id.vr_quanjing);
        mVRQuanjing.setOnClickListener(this);


        ImageButton imageButton = (ImageButton) findViewById(R.id.head_title_back);
        imageButton.setOnClickListener(this);

        mComAttentionCTV.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);

        // Both heights are measured once, when the views are set up, through ScreenUtils.
        heightTvComName = ScreenUtils.getViewHeight(mComNameTV);
        heightFlComLogo = ScreenUtils.getViewHeight(mFlLogo);

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //获取距离顶部的测量尺寸
                int[] location = new int[2];
                // The name's vertical screen position is read on every offset change, so the title
                // follows the scroll.
                mComNameTV.getLocationOnScreen(location);
                int y = location[1];

                //获取开始时距离顶部的测量尺寸
                if (heightStart == 0) {
                    heightStart = y;
                }

                //公司名上移超过Logo高度、15dp间距与公司名高度之和时，标题栏显示公司名
                if (y <= (heightStart - heightFlComLogo - ScreenUtils.dip2px(JobComDetailActivity.this,15) - heightTvComName)) {
                    mTextViewTitle.setText(mComNameTV.getText().toString());
                } else {
                    mTextViewTitle.setText("企业详情页");
                }
            }
        });

        // Together with onTabSelected this keeps tabs and pages in step both ways. Selecting the
        // tab that is already current counts as a reselect, which does nothing here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //选中联动indicator
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the listeners are attached. Only the strip's layout and backgrounds change.
        wrapTabIndicatorToTitle(mTabLayout);
    }

    /**
     * An empty or null prodName hides the line. Otherwise the fair name becomes a link after a
     * fixed prefix.
     */
    private void buildComJoinFairName(ComDetailResult result){
        String prodName = result.getProdName();
        if (!TextUtils.isEmpty(prodName)) {
            mTextViewFairName.setVisibility(View.VISIBLE);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append("该企业参与");
            // The span starts right after the prefix. With the 5-character prefix and a
            // 4-character fair name, the span covers offsets 5 to 9.
            int startSelection = spanBuilder.length();
            spanBuilder.append(prodName);
            spanBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Opens the job fair screen without passing any extras.
                    ActivityUtil.startActivity(JobFairActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    // Draws the link in the button colour with an underline, on top of the default
                    // link style.
                    ds.setColor(getResources().getColor(R.color.btn_color));
                    ds.setUnderlineText(true);
                }
            },startSelection,spanBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTextViewFairName.setText(spanBuilder);
            // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan.
            mTextViewFairName.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            mTextViewFairName.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(JobComDetailContract.Presenter presenter) {
        this.presenter = presenter;
        // The presenter is bound immediately after it is stored.
        this.presenter.bindPresenter();
    }

    @Override
    public void setComDetailsData() {
        // Expects the presenter to already hold a loaded result. A new adapter replaces any
        // earlier one, so onNewIntent reloads rebuild the pages.
        mLoadStatusView.setVisibility(View.GONE);
        ComDetailResult comDetailResult = presenter.getComDetailResult();
        ComPageAdapter fragmentPagerAdapter = new ComPageAdapter(getSupportFragmentManager(),comDetailResult.getComDetail());
        mViewPager.setAdapter(fragmentPagerAdapter);

        ComDetailBean comDetail = comDetailResult.getComDetail();
        mComNameTV.setText(comDetail.getComName());
        mComTypeTV.setText(comDetail.getIndustryStr());
        mComPropertiesTV.setText(comDetail.getPropertyStr());
        // Worked example: an employee number of "50-99" is shown as "50-99人".
        mComNumTV.setText(String.format("%s人", comDetail.getEmployeeNumber()));
        if (TextUtils.isEmpty(comDetail.getAgentRecruitRemark())){
            mTextViewAgentRecruit.setVisibility(View.GONE);
        }else {
            mTextViewAgentRecruit.setText(comDetail.getAgentRecruitRemark());
            mTextViewAgentRecruit.setVisibility(View.VISIBLE);
        }

        // The VR entry is visible only when a VR URL exists. onClick reads the same URL.
        if(TextUtils.isEmpty(comDetail.getVrUrl())){
            mVRQuanjing.setVisibility(View.GONE);
        }else{
            mVRQuanjing.setVisibility(View.VISIBLE);
        }
        GlideApp.with(getContext())
                .load(comDetailResult.getLogoUrl())
                .loadCompanyLog()
                .into(mImageViewLog);

        buildComJoinFairName(comDetailResult);

        // Sets the position count on tab 1, using the same labelling path that this class's
        // UpdatePosNumListener callback uses.
        onUpdatePosNumListener(comDetailResult.getComNetPosCount());

        //是否显示职位列表信息
        if(isShowPosList){
            // Index 1 is the positions tab, the same tab that onUpdatePosNumListener relabels.
            mTabLayout.getTabAt(1).select();
        }
    }

    @Override
    public void setComAttention(boolean isAttention) {
        // Icon, text and checked state change together. onClick passes the checked state to
        // postComAttention as the current follow state.
        Drawable drawable = getResources().getDrawable(isAttention
                ? R.mipmap.icon_job_com_care : R.mipmap.icon_job_com_un_care);
        mComAttentionCTV.setText(isAttention ? "已关注" : "关注");
        mComAttentionCTV.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        mComAttentionCTV.setChecked(isAttention);
    }

    public void wrapTabIndicatorToTitle(TabLayout tablayout) {
        //TabLayout 的第一个子View 是承载各个tab的LinearLayout
        View tabStrip = tablayout.getChildAt(0);
        // Depends on the tab strip being TabLayout's first child and a LinearLayout. If it is not,
        // nothing changes.
        if (tabStrip instanceof LinearLayout) {
            LinearLayout tabStripLayout = (LinearLayout) tabStrip;
            tabStripLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_linea_divider_portal_marign_large));
            // Draws dividers only between tabs, not before the first tab or after the last.
            tabStripLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            int count = tabStripLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View tabview = tabStripLayout.getChildAt(i);
                // Transparent backgrounds remove the per-tab fill so the divider spacing stays
                // visible.
                tabview.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            tablayout.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_title_back:
                finish();
                break;
            case R.id.vr_quanjing:
                // The click is always logged. The VR screen opens only if the result and its
                // detail are present.
                LogUtil.takeBehaviorLog("per:app:VRpanorama:click", "comId", comId);
                if (presenter.getComDetailResult() != null){
                    if(presenter.getComDetailResult().getComDetail() != null){
                        String url = presenter.getComDetailResult().getComDetail().getVrUrl();
                        ActivityUtil.startActivity(VRPanoramaActivity.newBundle(getContext(),
                                url), VRPanoramaActivity.class);
                    }

                }
                break;
            case R.id.job_detail_com_attention:
                LogUtil.takeBehaviorLog("per:app:com:favor", "comId", comId);
                // Sends the current checked state, the displayed name and the id. Updating the
                // button is left to setComAttention.
                presenter.postComAttention(mComAttentionCTV.isChecked(),
                        mComNameTV.getText().toString(), comId);
            default:
                break;
        }
    }

    //TabSelectedListener implements
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager fires onPageSelected, which selects this same tab again. That counts as
        // a reselect and is ignored.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onUpdatePosNumListener(int posNum) {
        // Worked example: posNum 12 gives "招聘职位(12)". Zero or less gives the plain label. With
        // fewer than two tabs, getTabAt returns null and nothing changes.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(1);
        if (tabAt != null && posNum > 0){
            tabAt.setText("招聘职位(" + posNum + ")");
        }else if (tabAt != null) {
            tabAt.setText("招聘职位");
        }
    }
}
