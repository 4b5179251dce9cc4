/*
 * Shows one company's profile (name, industry, ownership type, staff count, homepage, introduction
 * and address) in a scroll view. handleIntent stores any GetComInfoResult passed in the bundle
 * from newBundle, and the first onResume displays it directly; any other resume asks the presenter
 * to load instead. The presenter is created in initData and reaches this class only through
 * setPresenter. The title-bar icon opens ModifyComInfoActivity with the current result, and the
 * show-all row switches the introduction between seven lines and unlimited.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.MessageFormat;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ComInfoBean;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.me.contract.CompanyInfoContract;
import net.sollavan.zhitong.me.presenter.CompanyInfoPresenter;
import net.sollavan.zhitong.util.ActivityUtil;

public class CompanyInfoActivity extends BaseActivity implements CompanyInfoContract.View {

    /**
     * Key that newBundle writes and handleIntent reads, so both sides must use this constant.
     */
    public static final String BUNDLE_KEY_COM_INFO = "BUNDLE_KEY_COM_INFO";

    /**
     * A null result is allowed; handleIntent then leaves isPreLoadResult false and onResume loads
     * through the presenter instead.
     */
    public static Bundle newBundle(GetComInfoResult mComInfoResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_COM_INFO, mComInfoResult);
        return bundle;
    }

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
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollview;

    /**
     * Assigned only in setPresenter, so onResume needs setPresenter to have run before it.
     */
    private CompanyInfoContract.Presenter mPresenter;
    private GetComInfoResult mComInfoResult;

    @Override
    public void initData(Bundle savedInstanceState) {
        new CompanyInfoPresenter(this);
    }

    @Override
    public void setPresenter(CompanyInfoContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * True only while a bundle-supplied result is waiting to be shown; onResume clears it after
     * the first display.
     */
    private boolean isPreLoadResult;

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // getSerializable yields null when the key is absent, but the bundle itself is
        // dereferenced and must not be null.
        mComInfoResult = (GetComInfoResult) bundle.getSerializable(BUNDLE_KEY_COM_INFO);
        isPreLoadResult = (mComInfoResult != null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("企业信息");
        mHeadTitleRightIcon.setImageResource(R.mipmap.icon_edit_blue);
        // Hidden until displayComInfo runs, so the edit screen cannot open before a result exists.
        mHeadTitleRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: opened with a result, the first onResume shows it without a request; returning
        // from ModifyComInfoActivity takes the else branch and reloads, so edits appear.
        if (isPreLoadResult && mComInfoResult != null) {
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

    /**
     * False while the introduction is collapsed; onViewClicked flips it each time the show-all row
     * is tapped.
     */
    private boolean mIsShowAll;

    @Override
    public void displayComInfo(GetComInfoResult result) {
        // Skips view updates once the activity is finishing, such as a load that completes after
        // the user has left.
        if (!isFinishing()) {
            mHeadTitleRightIcon.setVisibility(View.VISIBLE);
            this.mComInfoResult = result;
            mNestedScrollview.setVisibility(View.VISIBLE);
            ComInfoBean bean = result.getComInfo();
            // The line count is known only after layout, so it is checked just before drawing;
            // every branch removes the listener so it runs once, and returning false cancels that
            // one frame. Example: 12 lines shows the show-all row, 3 lines hides it, 0 lines
            // (empty text) hides the introduction.
            mTvIntroduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (mTvIntroduction.getLineCount() > 0 && mTvIntroduction.getLineCount() <= 7) {
                        mTvIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                        mLlShowAll.setVisibility(View.GONE);
                    } else if (mTvIntroduction.getLineCount() > 7) {
                        mLlShowAll.setVisibility(View.VISIBLE);
                        mTvIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                    } else {
                        mTvIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                        mTvIntroduction.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
            // Agent-recruit results hide the edit icon, overriding the VISIBLE set above.
            if (result.isAgentRecruitFlag()) {
                mHeadTitleRightIcon.setVisibility(View.GONE);
            } else {
                mHeadTitleRightIcon.setVisibility(View.VISIBLE);
            }
            mTvComName.setText(bean.getComName());
            mTvIndustry.setText(MessageFormat.format("行业：{0}", bean.getIndustryStr()));
            mTvProperty.setText(MessageFormat.format("性质：{0}", bean.getPropertyStr()));
            // MessageFormat prints a null argument as "null", so a missing value shows as, for
            // example, "规模：null人".
            mTvScale.setText(MessageFormat.format("规模：{0}人", bean.getEmployeeNumberStr()));
            mTvHomepage.setText(MessageFormat.format("官网：{0}", bean.getHomePage()));
            mTvIntroduction.setText(bean.getCompanyIntroduction());
            // Both the contact and its address object must be non-null, or this throws.
            mTvAddress.setText(result.getContact().getAddressVo().getAddress());
        }
    }

    @OnClick({R.id.head_title_back, R.id.head_title_right_icon, R.id.ll_show_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_right_icon:
                // Passes the result last shown, which displayComInfo keeps in mComInfoResult.
                ActivityUtil.startActivity(ModifyComInfoActivity.newBundle(mComInfoResult), ModifyComInfoActivity.class);
                break;
            case R.id.ll_show_all:
                // Collapsing back to 7 lines matches the threshold onPreDraw uses to decide
                // whether the row is needed.
                if (mIsShowAll) {
                    mIsShowAll = false;
                    mTvIntroduction.setMaxLines(7);
                    mIvShowAll.setImageResource(R.mipmap.icon_arrows_down_blue);
                } else {
                    mIsShowAll = true;
                    mTvIntroduction.setMaxLines(Integer.MAX_VALUE);
                    mIvShowAll.setImageResource(R.mipmap.icon_arrows_down_selected);
                }
                break;
        }
    }
}
