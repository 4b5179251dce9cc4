/*
 * Adds a share action to the header of a web page screen that builds on WebLinkActivity. initView
 * puts a share icon on the header's right text view and shows it. A click on that view wraps the
 * page title and link in a ResumeShareResult and opens a bottom popup anchored to the
 * resume_out_pop view.
 */
package com.talvoto.zhitong.me;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ResumeShareResult;

public class WeiRecruitmentWebActivity extends WebLinkActivity {

    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;

    private ResumeOutPop mResumeOutPop;

    @Override
    public void initView() {
        // The parent's initView runs first, so the inherited page state and the bound header views
        // are in place before the share icon is added.
        super.initView();

        Drawable share = getResources().getDrawable(R.mipmap.icon_resume_share);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
        // set to the icon's own minimum size first.
        share.setBounds(0, 0, share.getMinimumWidth(), share.getMinimumHeight());
        mHeadTitleOther.setCompoundDrawables(share, null, null, null);
        mHeadTitleOther.setEnabled(true);
        mHeadTitleOther.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.head_title_other)
    public void onViewClicked(View view) {
        // The check keeps the method from acting on a view with any other id.
        if (view.getId() == R.id.head_title_other) {

            ResumeShareResult mShareResult = new ResumeShareResult();

            // webHeadTitle and link_url come from the parent class, so the share carries whatever
            // page the screen is showing when it is clicked.
            mShareResult.setName(webHeadTitle);
            mShareResult.setUrl(link_url);

            showResumeOutDialog(mShareResult);
        }
    }

    public void showResumeOutDialog(ResumeShareResult share) {
        // Each call builds a new popup, so the isShowing check below tests that fresh instance.
        mResumeOutPop = new ResumeOutPop(this, Gravity.BOTTOM, share);
        if (!mResumeOutPop.isShowing()) {
            mResumeOutPop.show(mRlHeadCommon);
        }
    }
}
