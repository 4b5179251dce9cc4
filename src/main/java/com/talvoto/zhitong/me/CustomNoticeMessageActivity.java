/*
 * Lets the user turn three kinds of notification on or off, backed by a NoticeTimerCommand held by
 * the presenter. setPresenter triggers bindPresenter immediately. onNoticeSettingCallBack then
 * takes the command from the presenter and sets each switch through setCheckedNoEvent. Each toggle
 * writes 1 or 0 into its own flag on the shared command and sends the whole command to
 * modifyNoticeTimerSetting.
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
import com.talvoto.zhitong.data.result.NoticeTimerCommand;
import com.talvoto.zhitong.me.contract.NoticeTimerContract;
import com.talvoto.zhitong.me.presenter.NoticeTimePresenter;
import com.talvoto.zhitong.widget.SwitchTypeButton;

public class CustomNoticeMessageActivity extends BaseActivity implements NoticeTimerContract.View {

    @BindView(R.id.notice_manager_recommend_like)
    SwitchTypeButton mSwitchTypeButtonRecommendLike;
    @BindView(R.id.notice_manager_recommend_related)
    SwitchTypeButton mSwitchTypeButtonRecommendRelated;
    @BindView(R.id.notice_manager_interact)
    SwitchTypeButton mSwitchTypeButtonInteract;
    @BindView(R.id.head_title_content)
    TextView         mTextViewTitle;
    @BindView(R.id.head_title_back)
    View             mTextViewBack;

    private NoticeTimerContract.Presenter mPresenter;

    /**
     * Assigned in onNoticeSettingCallBack. Every toggle edits this same instance, so each request
     * carries all three flags.
     */
    private NoticeTimerCommand command;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_notice_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; mPresenter is assigned in setPresenter.
        new NoticeTimePresenter(this);
    }

    @Override
    public void initView() {
        mTextViewTitle.setText("个性化通知设置");

        mSwitchTypeButtonRecommendLike.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flags use 1 for on and 0 for off, matching the == 1 test in
                // configNoticeLocalSetting.
                command.setRecommendYourLikePosMsgFlag(isChecked ? 1 : 0);
                mPresenter.modifyNoticeTimerSetting(command);
            }
        });
        mSwitchTypeButtonRecommendRelated.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                command.setRecommendRelatedPosMsgFlag(isChecked ? 1 : 0);
                mPresenter.modifyNoticeTimerSetting(command);
            }
        });
        mSwitchTypeButtonInteract.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                command.setInteractMsgFlag(isChecked ? 1 : 0);
                mPresenter.modifyNoticeTimerSetting(command);
            }
        });
    }

    @Override
    public void onNoticeSettingCallBack() {
        // The command is read from the presenter, so later toggles modify the presenter's copy.
        this.command = mPresenter.getNoticeTimerCommand();
        configNoticeLocalSetting();
    }

    private void configNoticeLocalSetting() {
        // Only a value of exactly 1 shows a switch as on; for example, both 0 and 2 show it as
        // off.
        mSwitchTypeButtonRecommendLike.setCheckedNoEvent(command.getRecommendYourLikePosMsgFlag() == 1);
        mSwitchTypeButtonRecommendRelated.setCheckedNoEvent(command.getRecommendRelatedPosMsgFlag() == 1);
        mSwitchTypeButtonInteract.setCheckedNoEvent(command.getInteractMsgFlag() == 1);
    }

    @Override
    public void setPresenter(NoticeTimerContract.Presenter presenter) {
        mPresenter = presenter;
        // The presenter is bound as soon as it is attached, which happens during initData.
        mPresenter.bindPresenter();
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked(View view) {
        // The back button is the only view bound to this handler.
        if (view.getId() == R.id.head_title_back) {
            finish();
        }
    }
}
