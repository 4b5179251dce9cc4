/*
 * Adds a share button to the header of the web link page. Tapping it builds a ResumeShareResult
 * from the logged-in company's name and logo and the page's link_url, then shows a bottom
 * ResumeOutPop anchored to the resume_out_pop view. The company name and logo are read once, in
 * the constructor, so the stored login company must exist when the activity is instantiated. Later
 * changes to that stored company are not seen by this page.
 */
package net.sollavan.zhitong.me;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.util.SPUtils;

public class WeiRecruitmentWebActivity extends WebLinkActivity {
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;

    private String comName;
    private String comLogo;
    private ResumeOutPop mResumeOutPop;

    public WeiRecruitmentWebActivity() {
        // Runs at construction, before any lifecycle callback. The same name and logo are reused
        // for every share from this page.
        this.comName = SPUtils.getInstance().getLoginResultCom().getComName();
        this.comLogo = SPUtils.getInstance().getLoginResultCom().getPhotoUrl();
    }

    @Override
    public void initView() {
        super.initView();
        // setCompoundDrawables draws nothing unless bounds are set, so the following lines size
        // the icon to its minimum width and height before placing it at the start of the text.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_resume_share);
        //设置图片宽高
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //可以在上下左右绘制,Drawable
        //放在前边是左边，后边是右边，上下就是上下
        mHeadTitleOther.setCompoundDrawables(drawable, null, null, null);
        // The header view is both enabled and made visible, so the icon shows and the view
        // receives the click bound to onViewClicked.
        mHeadTitleOther.setEnabled(true);
        mHeadTitleOther.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.head_title_other})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.head_title_other) {
            // The company name fills both name and title. link_url is the field inherited from
            // WebLinkActivity.
            ResumeShareResult result = new ResumeShareResult();
            result.setName(comName);
            result.setUrl(link_url);
            result.setTitle(comName);
            result.setDescription("微招聘");
            result.setLogoUrl(comLogo);
            showResumeOutDialog(result);
        }
    }

    public void showResumeOutDialog(ResumeShareResult result) {
        // A new popup is built with the current result for each share, then shown from the bottom,
        // anchored to mRlHeadCommon.
        mResumeOutPop = new ResumeOutPop(this, Gravity.BOTTOM, result);
        if (!mResumeOutPop.isShowing()) {
            mResumeOutPop.show(mRlHeadCommon);
        }
    }
}
