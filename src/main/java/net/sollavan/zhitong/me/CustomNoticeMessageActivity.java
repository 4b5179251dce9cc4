/*
 * Screen with three switches for notification types: recommended positions you may like, related
 * positions, and interaction messages. Building the presenter in initData leads to setPresenter,
 * which binds it and starts loading the settings. When onNoticeSettingCallBack fires, command is
 * fetched from the presenter and the switches are synced to it. After that, each switch change
 * writes 1 or 0 into the shared command and sends the whole command back through
 * modifyNoticeTimerSetting.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.me.contract.NoticeTimerContract;
import net.sollavan.zhitong.me.presenter.NoticeTimePresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.SwitchTypeButton;

@Deprecated

public class CustomNoticeMessageActivity extends BaseActivity implements NoticeTimerContract.View {
    @BindView(R.id.notice_manager_recommend_like)
    SwitchTypeButton mSwitchTypeButtonRecommendLike;
    @BindView(R.id.notice_manager_recommend_related)
    SwitchTypeButton mSwitchTypeButtonRecommendRelated;
    @BindView(R.id.notice_manager_interact)
    SwitchTypeButton mSwitchTypeButtonInteract;
    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;
    @BindView(R.id.head_title_back)
    View mTextViewBack;


    /**
     * Shared by all three switch listeners and null until the first settings callback.
     */
    private NoticeTimerCommand command;

    private NoticeTimerContract.Presenter mPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_notice_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

       new NoticeTimePresenter(this);
    }

    @Override
    public void initView() {
        mTextViewTitle.setText("个性化通知设置");

        mSwitchTypeButtonRecommendLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Toggles made before the settings arrive are not logged or sent.
                if (command != null) {
                    LogUtil.takeBehaviorLog("per:app:CustomNoticeMessage:like", "type", isChecked ? "1" : "0");
                    command.setRecommendYourLikePosMsgFlag(isChecked ? 1 : 0);
                    // The whole command is sent, so the other two flags go out with their current
                    // values too.
                    mPresenter.modifyNoticeTimerSetting(command);
                }
            }
        });

        mSwitchTypeButtonRecommendRelated.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (command != null) {
                    LogUtil.takeBehaviorLog("per:app:CustomNoticeMessage:relevant", "type", isChecked ? "1" : "0");
                    command.setRecommendRelatedPosMsgFlag(isChecked ? 1 : 0);
                    mPresenter.modifyNoticeTimerSetting(command);
                }
            }
        });

        mSwitchTypeButtonInteract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (command != null) {
                    LogUtil.takeBehaviorLog("per:app:CustomNoticeMessage:news", "type", isChecked ? "1" : "0");
                    command.setInteractMsgFlag(isChecked ? 1 : 0);
                    mPresenter.modifyNoticeTimerSetting(command);
                }
            }
        });
    }

    @Override
    public void onNoticeSettingCallBack() {
        // Replaces the local command with the presenter's copy; later toggles mutate that object.
        command = mPresenter.getNoticeTimerCommand();
        configNoticeLocalSetting();
    }

    private void configNoticeLocalSetting() {
        // Only a flag of exactly 1 counts as on, so 0 and any other value show the switch as off.
        mSwitchTypeButtonRecommendLike.setCheckedNoEvent(command.getRecommendYourLikePosMsgFlag() == 1 ? true : false);
        mSwitchTypeButtonRecommendRelated.setCheckedNoEvent(command.getRecommendRelatedPosMsgFlag() == 1 ? true : false);
        mSwitchTypeButtonInteract.setCheckedNoEvent(command.getInteractMsgFlag() == 1 ? true : false);

    }

    @Override
    public void setPresenter(NoticeTimerContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Binding comes before the load request, and both happen during initData because the
        // presenter constructor leads here.
        this.mPresenter.bindPresenter();
        presenter.loadNoticeTimerSetting();
    }



    @OnClick(R.id.head_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
        }
    }
}
