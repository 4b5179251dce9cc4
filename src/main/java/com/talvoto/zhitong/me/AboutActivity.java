/*
 * Shows the About screen: the app version, a support phone row, a version-check row and a
 * user-management entry. initData builds an AboutPresenter with this view, and setPresenter stores
 * the presenter and calls bindPresenter. Clicks on the rows open a dial confirmation, ask the
 * presenter for an update check, or start UserManageActivity. The presenter answers through two
 * callbacks: loadVersionInfoCallBack only updates the status label and the red dot, while
 * checkVersionCallBack opens the update dialog when a newer edition exists. When SPUtils reports
 * the company version type, the phone number turns blue and the user-management row is hidden.
 */
package com.talvoto.zhitong.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.VersionResult;
import com.talvoto.zhitong.me.contract.AboutContract;
import com.talvoto.zhitong.me.presenter.AboutPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.PhoneUtils;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.widget.dialog.VersionUpdateDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener, AboutContract.View {

    /**
     * Bound through the ButterKnife annotation instead of findViewById; initView both hides it for
     * the company version type and attaches the click listener.
     */
    @BindView(R.id.mine_user_manage)
    LinearLayout mUserLinearLayout;

    private TextView mTextViewVersion;
    private TextView mTextViewVersionStatus;
    /**
     * Red dot beside the version status, visible only while the last loadVersionInfoCallBack
     * reported a newer edition.
     */
    private View mViewRedTips;
    private View mViewCallNumber;
    private View mViewCheckVersion;

    /**
     * Its displayed text is the number that showDialDialog offers to call, so the number comes
     * from the layout rather than from code.
     */
    private TextView mTextViewPhoneNumber;

    private AboutContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new AboutPresenter(this);
    }

    /**
     * mPresenter is assigned only here, so the version-check click depends on this having run
     * before the row is tapped.
     */
    @Override
    public void setPresenter(AboutContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mTextViewVersion = findViewById(R.id.about_version_code);
        mTextViewVersionStatus = findViewById(R.id.about_version_status);
        mViewCallNumber = findViewById(R.id.about_call_phone_layout);
        mViewCheckVersion = findViewById(R.id.about_check_version_layout);

        mTextViewPhoneNumber = findViewById(R.id.about_phone_number);
        mViewRedTips = findViewById(R.id.about_version_tips);

        mViewCallNumber.setOnClickListener(this);
        mViewCheckVersion.setOnClickListener(this);

        //设置版本内容
        mTextViewVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));

        // For other version types the user-management row stays visible; GONE also removes the
        // row's space from the layout.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            mTextViewPhoneNumber.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            mUserLinearLayout.setVisibility(View.GONE);
        }
        TextView mTextViewHeadTitle = findViewById(R.id.head_title_content);
        ImageButton back = findViewById(R.id.head_title_back);
        mTextViewHeadTitle.setText("关于我们");
        back.setOnClickListener(this);
        mUserLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_call_phone_layout:
                showDialDialog();
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.about_check_version_layout:
                mPresenter.checkVersionUpdate();
                break;
            case R.id.mine_user_manage:
                ActivityUtil.startActivity(UserManageActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the phone label is empty; otherwise it asks for confirmation, and only the
     * positive button dials, after dismissing the dialog.
     */
    private void showDialDialog() {
        final String telString = mTextViewPhoneNumber.getText().toString();
        if (!TextUtils.isEmpty(telString)) {
            final SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
            // Picks the same blue as the phone label for the company version type, so the dialog
            // text matches the label.
            int contentColor = SPUtils.getInstance().getVersionTypeIsCom() ? R.color.color_blue : R.color.btn_color;

            builder.title("立即拨打?").titleGravity(Gravity.CENTER).content(telString).contentGravity(Gravity.CENTER)
                    .contentColor(getResources().getColor(contentColor))
                    .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            PhoneUtils.dial(telString);
                        }
                    }).show();
        }
    }

    @Override
    public void checkVersionCallBack(VersionResult versionResult) {
        // Nothing is shown when no newer edition exists, so a manual check that finds none opens
        // no dialog here.
        if (versionResult.isHasNewEdition()) {
            VersionUpdateDialog.newInstance(versionResult, false).show(getSupportFragmentManager(), "checkVersion");
        }
    }

    @Override
    public void loadVersionInfoCallBack(VersionResult versionResult) {
        // Either branch sets both the label and the red dot, so the two agree after each refresh.
        if (versionResult.isHasNewEdition()) {
            mTextViewVersionStatus.setText("有版本更新");
            mViewRedTips.setVisibility(View.VISIBLE);
        } else {
            mTextViewVersionStatus.setText("已是最新版本");
            mViewRedTips.setVisibility(View.GONE);
        }
    }

}
