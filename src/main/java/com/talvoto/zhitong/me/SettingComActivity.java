/*
 * A compact settings screen with a message-push switch, a version label, and click targets that
 * are wired by annotation through SettingComActivity_ViewBinding. The presenter built in initData
 * attaches itself through setPresenter. Switch changes go to the presenter with their new state,
 * and its answer returns through updateMsgPushSetting.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.me.contract.SettingComContract;
import com.talvoto.zhitong.me.presenter.SettingComPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.BadgeUtil;
import com.talvoto.zhitong.widget.SwitchTypeButton;

public class SettingComActivity extends BaseActivity implements SettingComContract.View {
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.btn_msg_push)
    SwitchTypeButton mBtnMsgPush;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * This is set only by setPresenter, which also binds the presenter. The switch listener and
     * the logout click rely on it.
     */
    private SettingComContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_com;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new SettingComPresenter(this);
    }

    @Override
    public void setPresenter(SettingComContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("设置");
        // The version name gets a "V" prefix, so "1.2.0" displays as "V1.2.0".
        mTvVersion.setText(String.format("V%s",AppUtils.getAppVersionName()));
        mBtnMsgPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike a plain toggle, the requested state is handed to the presenter, which
                // confirms it through updateMsgPushSetting.
                mPresenter.modifyMsgPushSetting(isChecked);
            }
        });
    }

    /**
     * Each id listed here must also be a case below. The binding class attaches a click listener
     * to every one of them.
     */
    @OnClick({R.id.head_title_back, R.id.ll_alter_pwd, R.id.ll_about_us, R.id.tv_logout,R.id.ll_set_greet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.ll_alter_pwd:
                ActivityUtil.startActivity(ResetPwdComActivity.class);
                break;
            case R.id.ll_about_us:
                ActivityUtil.startActivity(AboutActivity.class);
                break;
            // Logging out from this screen has no confirmation dialog. The badge is reset before
            // the presenter call.
            case R.id.tv_logout:
                //重置桌面Badge数字
                BadgeUtil.resetBadgeCount(getContext());
                mPresenter.logOutAccount();
                break;
            case R.id.ll_set_greet:
                ActivityUtil.startActivity(SettingGreetActivity.class);
                break;
        }
    }

    @Override
    public void updateMsgPushSetting(boolean isPushMsg) {
        mBtnMsgPush.setEnabled(true);
        // setCheckedNoEvent sets the switch state from the presenter's result.
        mBtnMsgPush.setCheckedNoEvent(isPushMsg);
    }
}
