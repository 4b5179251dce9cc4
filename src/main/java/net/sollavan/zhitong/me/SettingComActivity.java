/*
 * Runs the settings screen of SettingComActivity. It shows the title and app version, a
 * message-push switch and rows that open sub-screens, cancel the account or log out. The presenter
 * is created in initData and stored in setPresenter. Switch changes go to the presenter through
 * the listener set in initView, and the presenter reports the stored setting back through
 * updateMsgPushSetting. Account cancellation asks for confirmation first, while logout acts at
 * once.
 */
package net.sollavan.zhitong.me;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.contract.SettingComContract;
import net.sollavan.zhitong.me.presenter.SettingComPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.BadgeUtil;
import net.sollavan.zhitong.widget.SwitchTypeButton;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class SettingComActivity extends BaseActivity implements SettingComContract.View {
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.btn_msg_push)
    SwitchTypeButton mBtnMsgPush;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Null until setPresenter runs; the switch listener and the click handlers assume it has been
     * set.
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
        mTvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));
        // Each user toggle sends the new state to the presenter; this screen does not revert the
        // switch if that request fails.
        mBtnMsgPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.modifyMsgPushSetting(isChecked);
            }
        });
    }

    /**
     * Reached through the debouncing listeners in SettingComActivity_ViewBinding for each listed
     * id, the back button included.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_cancel_account, R.id.ll_alter_pwd, R.id.ll_set_greet,
            R.id.ll_law_agreement, R.id.ll_about_us, R.id.head_title_back, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel_account:
                // Cancelling the account goes through a centered confirm dialog; only the confirm
                // button calls the presenter, then dismisses.
                new SimpleDialog.Builder(getContext()).title("提示")
                        .titleGravity(Gravity.CENTER)
                        .content("确认注销当前账户？")
                        .contentGravity(Gravity.CENTER)
                        .withPositiveContent("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.cancelAccount();
                                dialog.dismiss();
                            }
                        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build().show();
                break;
            case R.id.ll_set_greet:
                ActivityUtil.startActivity(SettingGreetActivity.class);
                break;
            case R.id.ll_alter_pwd:
                ActivityUtil.startActivity(ResetPwdComActivity.class);
                break;
            case R.id.ll_law_agreement:
                ActivityUtil.startActivity(LawAgreementActivity.class);
                break;
            case R.id.ll_about_us:
                ActivityUtil.startActivity(AboutActivity.class);
                break;
            case R.id.tv_logout:
                // Logout has no confirmation here. The badge count is reset before the presenter
                // logs the account out.
                BadgeUtil.resetBadgeCount(getContext());
                mPresenter.logOutAccount();
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void updateMsgPushSetting(boolean isOpen) {
        // Enables the switch and sets it to the value the presenter reported, through
        // setCheckedNoEvent rather than the user-toggle path from initView.
        mBtnMsgPush.setEnabled(true);
        mBtnMsgPush.setCheckedNoEvent(isOpen);
    }
}
