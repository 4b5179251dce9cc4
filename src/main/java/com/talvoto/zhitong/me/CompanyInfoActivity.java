/*
 * Shows a company's profile from a GetComInfoResult that is either passed in the launch bundle or
 * requested through the presenter. handleIntent reads the bundle before the activity resumes. The
 * first onResume after a bundled result renders it directly and clears isPreLoadResult. Any later
 * resume, such as coming back from the edit screen, calls bindPresenter instead. displayComInfo is
 * the view callback that fills the text rows, reveals the edit icon when allowed, and decides
 * whether the introduction needs the seven-line expand row. Clicks on that row toggle mIsShowAll.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ComInfoBean;
import com.talvoto.zhitong.data.result.GetComInfoResult;
import com.talvoto.zhitong.me.contract.CompanyInfoContract;
import com.talvoto.zhitong.me.presenter.CompanyInfoPresenter;
import com.talvoto.zhitong.util.ActivityUtil;

import java.text.MessageFormat;

public class CompanyInfoActivity extends BaseActivity implements CompanyInfoContract.View {

    /**
     * Key under which newBundle stores the result and handleIntent reads it back.
     */
    public static final String BUNDLE_KEY_COM_INFO = "BUNDLE_KEY_COM_INFO";

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_right_icon)
    ImageButton mHeadTitleRightIcon;
    @BindView(R.id.tv_com_name)
    TextView mTvComName;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.tv_property)
    TextView mTvProperty;
    @BindView(R.id.tv_scale)
    TextView mTvScale;
    @BindView(R.id.tv_homepage)
    TextView mTvHomepage;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.iv_show_all)
    ImageView mIvShowAll;
    @BindView(R.id.ll_show_all)
    LinearLayout mLlShowAll;
    private CompanyInfoContract.Presenter mPresenter;
    /**
     * Whether the introduction is expanded past seven lines; starts false and changes only on
     * ll_show_all clicks.
     */
    private boolean mIsShowAll;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollview;

    /**
     * Passing null stores a null value under the key, so handleIntent leaves isPreLoadResult false
     * and onResume falls back to the presenter.
     */
    public static Bundle newBundle(GetComInfoResult comInfoResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_COM_INFO, comInfoResult);
        return bundle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; mPresenter is assigned only when setPresenter is called
        // with it.
        new CompanyInfoPresenter(this);
    }

    @Override
    public void setPresenter(CompanyInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Last result rendered, which is also what the edit screen receives when the right icon is
     * clicked.
     */
    private GetComInfoResult mComInfoResult;
    /**
     * True only between handleIntent receiving a non-null result and the first onResume, so the
     * bundled data is shown once without a request.
     */
    private boolean         isPreLoadResult;

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        mComInfoResult = (GetComInfoResult) bundle.getSerializable(BUNDLE_KEY_COM_INFO);
        isPreLoadResult = null != mComInfoResult;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("企业信息");
        mHeadTitleRightIcon.setImageResource(R.mipmap.icon_edit_blue);
        // The icon stays hidden until displayComInfo has a result, so the edit screen is not
        // opened before mComInfoResult is set.
        mHeadTitleRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a bundled result, the first resume renders it and clears the flag. A second resume
        // finds the flag false and takes the presenter path.
        if (isPreLoadResult && null != mComInfoResult) {
            isPreLoadResult = false;
            displayComInfo(mComInfoResult);
        } else {
            mPresenter.bindPresenter();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    public void displayComInfo(GetComInfoResult result) {
        // Views are not touched when the activity is already finishing, for example when a result
        // arrives after the user has left.
        if (isFinishing()) {
            return;
        }
        // Shown here, but then re-decided by the recruit flag below.
        mHeadTitleRightIcon.setVisibility(View.VISIBLE);

        mComInfoResult = result;
        mNestedScrollview.setVisibility(View.VISIBLE);
        ComInfoBean comInfoVo = result.getComInfo();
        // The line count is known only after layout, so the decision to show the expand row waits
        // for a pre-draw pass after setText below.
        mTvIntroduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                .OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // 只要line数量大于0和行数不高于7这里除去mTvIntroduction已经画好的情况
                if (mTvIntroduction.getLineCount() > 0 && mTvIntroduction.getLineCount() <= 7) {
                    mTvIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                    mLlShowAll.setVisibility(View.GONE);
                } else if (mTvIntroduction.getLineCount() > 7) {
                    mLlShowAll.setVisibility(View.VISIBLE);
                    mTvIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                } else {
                    // A zero line count means nothing has been laid out or the text is empty. The
                    // introduction is hidden, and the listener stays registered for later passes.
                    mTvIntroduction.setVisibility(View.GONE);
                }
                // Returning false cancels the current draw, so the frame is drawn again with the
                // visibility just set.
                return false;
            }
        });

        // When isAgentRecruitFlag is true, the edit icon stays hidden even though data is present.
        if (result.isAgentRecruitFlag()) {
            mHeadTitleRightIcon.setVisibility(View.GONE);
        } else {
            mHeadTitleRightIcon.setVisibility(View.VISIBLE);
        }

        mTvComName.setText(comInfoVo.getComName());
        mTvIndustry.setText(MessageFormat.format("行业：{0}", comInfoVo.getIndustryStr()));
        mTvProperty.setText(MessageFormat.format("性质：{0}", comInfoVo.getPropertyStr()));
        mTvScale.setText(MessageFormat.format("规模：{0}人", comInfoVo.getEmployeeNumberStr()));
        mTvHomepage.setText(MessageFormat.format("官网：{0}", comInfoVo.getHomePage()));
        mTvIntroduction.setText(comInfoVo.getCompanyIntroduction());
        mTvAddress.setText(result.getContact().getAddressVo().getAddress());
    }

    @OnClick({R.id.head_title_back, R.id.head_title_right_icon, R.id.ll_show_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_right_icon:
                // Passes the currently shown result so the edit screen starts from the same data.
                ActivityUtil.startActivity(ModifyComInfoActivity.newBundle(mComInfoResult),
                        ModifyComInfoActivity.class);
                break;
            case R.id.ll_show_all:
                if (mIsShowAll) {
                    mIsShowAll = false;
                    // Collapses to seven lines, the same threshold onPreDraw uses to decide
                    // whether the row is needed.
                    mTvIntroduction.setMaxLines(7);
                    mIvShowAll.setImageResource(R.mipmap.icon_arrows_down_blue);
                } else {
                    mIsShowAll = true;
                    // Integer.MAX_VALUE removes the line cap so the whole introduction is shown.
                    mTvIntroduction.setMaxLines(Integer.MAX_VALUE);
                    mIvShowAll.setImageResource(R.mipmap.icon_arrows_down_selected);
                }
                break;
        }
    }
}
